/*
 * Application subclass that initialises the image loader once at process start and holds app-wide
 * static state. That state covers shared bitmaps, screen size defaults, sticker drawables and file
 * extension constants, alongside a connectivity check. The fields are public and mutable, so any
 * component can read or replace them.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class StickerApplication extends Application {

    public static final String PNG_EXTENSION = ".PNG";
    public static final String PNG_EXTENSION_LOWER = ".png";
    /**
     * These static bitmap references outlive any activity, so they keep their pixel memory until
     * they are replaced or cleared.
     */
    public static Bitmap cachedBitmap;
    public static String currentFilter;

    public static Boolean adShown = false;
    public static int selectedStickerIndex = 0;

      public static float screenScale;
    public static Bitmap sourceBitmap;
    public static int pageIndex = 0;
    public static int scaleFactor = 1;


    public static String imagePath = "";
    public static String encodedValueA = "AiCv3/w5rKDu/w1o+aIzf6kRC3vfhTWYrPOZwMXm7pMZQoyk2vhl6A==";
    public static String encodedValueB = "AiCv3/w5rKDu/w1o+aIzf6kRC3vfhTWYY5wip2VhxP0rqjGsLyh06A==";
    /**
     * Fixed defaults of 1920 by 1080 pixels; nothing in this class measures the real display.
     */
    public static int screenHeight = 1920;
    public static int screenWidth =  1080 ;
    public static int columnCount = 2;
    public static String userKey = "u";
    public static String tempName = "temp_Name";
    public static String moreAppsUrl = "market://search?q=pub:Example+Studio";

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageListAdapter's displayImage throws until the loader is initialised, once for the app.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }


    /**
     * Returns true only when a network is active and connected or connecting, and false when there
     * is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Nine sticker drawables in display order, so an index into this array must stay between 0 and
     * 8.
     */
    public static final int[] stickerResIds = {
            R.drawable.dumsnlstricker1,
            R.drawable.dumsnlstricker2,
            R.drawable.dumsnlstricker3,
            R.drawable.dumsnlstricker4,
            R.drawable.dumsnlstricker5,
            R.drawable.dumsnlstricker6,
            R.drawable.dumsnlstricker7,
            R.drawable.dumsnlstricker8,
            R.drawable.dumsnlstricker9
    };


    
}
