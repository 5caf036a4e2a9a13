/*
 * Lists the folder's files in sorted name order and keeps those ending in .jpg, .jpeg or .png in
 * any letter case. It adds each one as a square thumbnail, a third of the stored screen width
 * wide, with the image loaded scaled to that size. Tapping a thumbnail passes that file's path to
 * the listener.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

/**
 * Fills a layout with one thumbnail per photo of PathConfig.folderPath and reports the one tapped.
 * A missing or empty folder leaves the layout empty.
 */
public class GalleryLoader {

    public interface Listener {
        void onImageSelected(String path);
    }

    public GalleryLoader(Activity activity, LinearLayout layout, final Listener listener) {
        File[] files = new File(PathConfig.folderPath).listFiles();
        // listFiles returns null for a path that is not a readable folder, and the for-each below
        // would throw on it.
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        // Example: a screenWidth of 1080 gives 360 px squares, three across the screen.
        int side = StickerApplication.screenWidth / 3;
        for (final File file : files) {
            String name = file.getName().toLowerCase();
            if (!name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".png")) {
                continue;
            }
            ImageView thumbnail = new ImageView(activity);
            thumbnail.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setImageBitmap(BitmapLoader.loadScaledBitmap(file.getPath(), new Point(side, side)));
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageSelected(file.getPath());
                }
            });
            layout.addView(thumbnail);
        }
    }
}
