/*
 * Robolectric tests of the sticker editor on a 600x900 dp screen. The first test goes from a
 * picked photo through crop save into the editor. It adds, drags, selects and deletes stickers,
 * then checks that the saved PNG shows the photo and the sticker but no handles. The second test
 * checks the toast when the creations folder cannot be made.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Test
    public void stickersGoOnThePhotoAndSaveWritesThemWithoutHandles() throws Exception {
        TestPhotos.allowStorage();
        Lopatrsdaiol1 home = Robolectric.buildActivity(Lopatrsdaiol1.class).setup().get();
        TestPhotos.pick(home, TestPhotos.write(new File(Environment.getExternalStorageDirectory(), "pick.png"), 400, 300))
                .findViewById(R.id.Cropdialsavbtns).performClick();
        Lopatrsdaiou1 editor = Robolectric.buildActivity(Lopatrsdaiou1.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup strip = editor.findViewById(R.id.Editstrlina);
        RelativeLayout work = editor.findViewById(R.id.Editrelwork);
        assertEquals(StickerApplication.stickerResIds.length, strip.getChildCount());
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        // Each added sticker is placed by a posted task, so the looper must run before the margins
        // are read.
        settle();
        // One view already sits at index 0 of the work area, so the two tapped stickers land at 1
        // and 2 in tap order.
        StickerLayout kept = (StickerLayout) work.getChildAt(1);
        StickerLayout deleted = (StickerLayout) work.getChildAt(2);

        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) kept.getLayoutParams();
        int left = place.leftMargin, top = place.topMargin;
        touch(kept, MotionEvent.ACTION_DOWN, 156, 156);
        touch(kept, MotionEvent.ACTION_MOVE, 186, 196);
        // The 30 and 40 px finger move shows up one for one in the sticker's margins.
        assertEquals(left + 30, place.leftMargin);
        assertEquals(top + 40, place.topMargin);

        touch(deleted, MotionEvent.ACTION_DOWN, 156, 156);
        // Touching one sticker shows its handle and hides the other's, and the editor records that
        // sticker's image id as selected.
        assertEquals(View.INVISIBLE, kept.findViewById(R.id.Strviewe).getVisibility());
        assertEquals(View.VISIBLE, deleted.findViewById(R.id.Strviewe).getVisibility());
        assertEquals(deleted.getImageView().getId(), StickerApplication.selectedStickerIndex);
        deleted.findViewById(R.id.Strviewf).performClick();
        // Deleting leaves only the first view and the kept sticker.
        assertEquals(2, work.getChildCount());

        touch(kept, MotionEvent.ACTION_DOWN, 156, 156);
        settle();
        // The kept sticker is selected again first, so the checks below show that save hides the
        // handles before the capture.
        editor.findViewById(R.id.Editsavbtns).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.storepath_name)).listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(work.getWidth(), png.getWidth());
        assertEquals(work.getHeight(), png.getHeight());
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), StickerApplication.stickerResIds[0]);
        Bitmap handle = BitmapFactory.decodeResource(editor.getResources(), R.drawable.handle_flip);
        // The sticker's own pixel appears at the same spot in the PNG, while the handle's corner
        // pixel does not, which shows the handles were left out.
        assertEquals(sticker.getPixel(48, 48), png.getPixel(kept.getLeft() + 156, kept.getTop() + 156));
        assertNotEquals(handle.getPixel(20, 3), png.getPixel(kept.getLeft() + 20, kept.getTop() + 3));
        // Picks a column on the far side of the sticker: 44 px left of it when its middle is right
        // of centre, else 356 px right of its left edge, so the pixel there is photo.
        int x = kept.getLeft() + 156 > work.getWidth() / 2 ? kept.getLeft() - 44 : kept.getLeft() + 356;
        int photo = Lopatrsdaiol1.captureView(editor.findViewById(R.id.Editimgphoto)).getPixel(x, work.getHeight() / 2);
        assertNotEquals(Color.BLACK, photo);
        assertEquals(photo, png.getPixel(x, work.getHeight() / 2));
    }

    @Test
    public void saveWhereStorageCannotBeWrittenToasts() throws Exception {
        TestPhotos.allowStorage();
        Lopatrsdaiou1 editor = Robolectric.buildActivity(Lopatrsdaiou1.class).setup().get();
        // A plain file takes the folder's name, so saving cannot create the folder and the editor
        // reports failure.
        new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.storepath_name)).createNewFile();
        editor.findViewById(R.id.Editsavbtns).performClick();
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
