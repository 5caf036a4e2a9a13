/*
 * Application subclass that only declares three static fields, which nothing here sets or reads.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.app.Application;

public class TattooApplication extends Application {
    public static String appKey;
    public static int appCount;
    public static String appLabel;
}
