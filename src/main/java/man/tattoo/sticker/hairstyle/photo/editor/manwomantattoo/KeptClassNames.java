/*
 * Holds a public static array of 24 fully qualified class names. They come from Android framework
 * classes, AndroidX annotation, core, view pager and RecyclerView packages, and the Play services
 * advertising ID client.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

public class KeptClassNames {
    /**
     * The array is mutable and shared by reference, so any write changes it for every reader. The
     * entries are plain strings, so a renamed or removed class causes no compile error here.
     */
    public static String[] keptClassNames = {
            "android.annotation.SuppressLint",
            "android.annotation.TargetApi",
            "android.security.NetworkSecurityPolicy",
            "androidx.annotation.AnyThread",
            "androidx.annotation.FloatRange",
            "androidx.annotation.IntRange",
            "androidx.annotation.Keep",
            "androidx.annotation.NonNull",
            "androidx.annotation.Nullable",
            "androidx.annotation.RequiresApi",
            "androidx.annotation.UiThread",
            "androidx.annotation.VisibleForTesting",
            "androidx.annotation.WorkerThread",
            "androidx.localbroadcastmanager.content.LocalBroadcastManager",
            "androidx.core.graphics.ColorUtils",
            "androidx.core.view.MotionEventCompat",
            "androidx.viewpager.widget.PagerAdapter",
            "androidx.viewpager.widget.ViewPager",
            "androidx.recyclerview.widget.LinearLayoutManager",
            "androidx.recyclerview.widget.LinearSmoothScroller",
            "androidx.recyclerview.widget.PagerSnapHelper",
            "androidx.recyclerview.widget.RecyclerView",
            "androidx.recyclerview.widget.SnapHelper",
            "com.google.android.gms.ads.identifier.AdvertisingIdClient"
    };
}
