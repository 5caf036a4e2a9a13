/*
 * Binds a list of text/path pairs to list rows: each row shows the pair's first string as a
 * caption and loads the second as a local image file through the shared Universal Image Loader.
 * The adapter reads its own items field for both the count and the rows, so setItems swaps what is
 * shown and refreshes the list. clearImageCache empties the loader's memory and disk caches and
 * stops it.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageListAdapter extends ArrayAdapter<StringPair> {

    Context context;
    private ArrayList<StringPair> items;
    private int layoutResId;
    private Context appContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    public int getCount() {
        return items.size();
    }

    public ImageListAdapter(Context context, int resource, ArrayList<StringPair> objects) {
        super(context, resource, objects);

        this.context = context;
        layoutResId = resource;
        appContext = context;
        items = objects;

        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loder_img1)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
                .showImageOnFail(android.R.drawable.ic_menu_gallery)
                .build();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, which is why the
        // ViewHolder lint warning is suppressed.
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.aciopaetrr, parent, false);

        ImageView imageView = convertView.findViewById(R.id.ImgviewLinasa);
        TextView textView = convertView.findViewById(R.id.ImgviewLinasv);

        // Thumbnails are square, with each side set to the screen width over 2.5 and truncated; a
        // width of 1080 gives 432 by 432 pixels.
        imageView.getLayoutParams().width = (int) (Lopatrsdaiol1.screenWidth / 2.5);
        imageView.getLayoutParams().height = (int) (Lopatrsdaiol1.screenWidth / 2.5);

        StringPair pair = items.get(position);
        textView.setText(pair.getFirst());

        // The stored value is a bare file path, so the file scheme is prepended for the loader.
        String imageUrl = "file://" + pair.getSecond();
        imageLoader.displayImage(imageUrl, imageView, displayOptions);

        return convertView;
    }

    public void clearImageCache() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        imageLoader.stop();
    }

    public void setItems(ArrayList<StringPair> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
