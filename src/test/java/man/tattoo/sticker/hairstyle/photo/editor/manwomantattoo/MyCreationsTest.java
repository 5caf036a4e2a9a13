/*
 * Drives the home screen's My Creations button through its three outcomes, which depend on the
 * folder at external storage plus the storepath_name string. Saved images open Lopatrsdaioy1
 * listing them, an empty folder opens Lopatrsdaios1 whose button returns home, and a plain file in
 * the folder's place gives a toast. Each test prepares the folder first, then taps. Started
 * activities are only recorded, so the test builds the next one itself from the captured intent.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsTest {

    private final File dir = new File(Environment.getExternalStorageDirectory(),
            RuntimeEnvironment.getApplication().getString(R.string.storepath_name));

    /**
     * Storage permissions and a mounted state are set before the home activity is built and
     * clicked.
     */
    private Lopatrsdaiol1 tapMyCreations() {
        TestPhotos.allowStorage();
        Lopatrsdaiol1 home = Robolectric.buildActivity(Lopatrsdaiol1.class).setup().get();
        home.findViewById(R.id.Imgmycrations).performClick();
        return home;
    }

    @Test
    public void creationsAreListedWithNameAndThumbnail() throws Exception {
        TestPhotos.write(new File(dir, "one.png"), 200, 100);
        TestPhotos.write(new File(dir, "two.png"), 200, 100);
        Intent next = shadowOf(tapMyCreations()).getNextStartedActivity();
        assertEquals(Lopatrsdaioy1.class.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(Lopatrsdaioy1.class, next).setup().get().findViewById(R.id.Mycreatlists);
        // Runs pending main-thread work before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        assertEquals("one.png", ((TextView) list.getChildAt(0).findViewById(R.id.ImgviewLinasv)).getText().toString());
        assertEquals("two.png", ((TextView) list.getChildAt(1).findViewById(R.id.ImgviewLinasv)).getText().toString());
        Bitmap thumb = null;
        // The thumbnail arrives later, so this polls for up to 100 × 50 ms, idling the looper each
        // round, and accepts only a bitmap shaped 2:1 like the 200x100 photo.
        for (int i = 0; i < 100 && thumb == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Drawable d = ((ImageView) list.getChildAt(0).findViewById(R.id.ImgviewLinasa)).getDrawable();
            Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            if (b != null && b.getWidth() == 2 * b.getHeight()) thumb = b;
        }
        assertNotNull(thumb);
        // x = 1 at mid-height lies in the photo's red left half.
        assertEquals(Color.RED, thumb.getPixel(1, thumb.getHeight() / 2));
    }

    @Test
    public void emptyFolderOpensNoCreationsScreenWhoseButtonGoesHome() {
        dir.mkdirs();
        Intent next = shadowOf(tapMyCreations()).getNextStartedActivity();
        assertEquals(Lopatrsdaios1.class.getName(), next.getComponent().getClassName());
        Lopatrsdaios1 empty = Robolectric.buildActivity(Lopatrsdaios1.class, next).setup().get();
        empty.findViewById(R.id.Nocreationsstras).performClick();
        assertEquals(Lopatrsdaiol1.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        // Besides starting home, the screen finishes itself.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void unlistableFolderToasts() throws Exception {
        dir.getParentFile().mkdirs();
        // A plain file stands where the folder should be, so the path exists but is not a folder.
        assertTrue(dir.createNewFile());
        Lopatrsdaiol1 home = tapMyCreations();
        // Nothing is started; only the toast is shown.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Save Some Item First !!!", ShadowToast.getTextOfLatestToast());
    }
}
