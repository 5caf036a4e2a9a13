/*
 * Robolectric tests of the crop dialog opened on a picked 400x300 photo. A drag and a pinch on the
 * photo view change what a capture of the frame shows. Save then carries that framing into
 * StickerApplication.cachedBitmap and starts the editor. A second test checks that rotate turns
 * the shown bitmap a quarter turn.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropDialogTest {

    private Lopatrsdaiol1 home;
    private Dialog crop;

    /**
     * Each test starts from the crop dialog that opens when this 400x300 photo is picked on the
     * home activity.
     */
    @Before
    public void pickAPhoto() throws Exception {
        TestPhotos.allowStorage();
        home = Robolectric.buildActivity(Lopatrsdaiol1.class).setup().get();
        crop = TestPhotos.pick(home, TestPhotos.write(new File(Environment.getExternalStorageDirectory(), "pick.png"), 400, 300));
    }

    @Test
    public void dragAndPinchFrameThePhotoAndSaveKeepsTheFraming() {
        View frame = crop.findViewById(R.id.Cropdialrelasch);
        View photo = crop.findViewById(R.id.Cropdialtouchimgs);
        // 400x300 fits a 213x313 frame as 213x160: red up to x 106, rows 77 to 236.
        Bitmap unmoved = Lopatrsdaiol1.captureView(frame);
        assertEquals(Color.BLUE, unmoved.getPixel(130, 156));
        assertEquals(Color.BLACK, unmoved.getPixel(20, 20));

        // A 50 px drag to the right moves the red edge from x 106 to 156, so x 130 turns red,
        // while row 20 stays above the photo and black.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 150);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 150);
        touch(photo, MotionEvent.ACTION_UP, 150, 150);
        Bitmap dragged = Lopatrsdaiol1.captureView(frame);
        assertEquals(Color.RED, dragged.getPixel(130, 156));
        assertEquals(Color.BLACK, dragged.getPixel(20, 20));

        // Fingers 40 px apart spread to 80 about (156, 156): twice the size, that point fixed.
        touch(photo, MotionEvent.ACTION_DOWN, 136, 156);
        // The pointer index shifted into the action marks the second finger as the one going down,
        // so the starting spacing is 40.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 136, 156, 176, 156);
        touch(photo, MotionEvent.ACTION_MOVE, 116, 156, 196, 156);
        crop.findViewById(R.id.Cropdialsavbtns).performClick();
        Bitmap saved = StickerApplication.cachedBitmap;
        // Scaling by 2 about (156, 156) maps row 77 to -2 and row 236 to 316, and keeps the red
        // edge at 156 in place, so (20, 20) and (140, 156) fall in red and (172, 300) falls in
        // blue.
        assertEquals(Color.RED, saved.getPixel(20, 20));
        assertEquals(Color.RED, saved.getPixel(140, 156));
        assertEquals(Color.BLUE, saved.getPixel(172, 300));
        assertEquals(Lopatrsdaiou1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotateTurnsTheShownPhoto() {
        // The red left half ends at the top and the blue right half at the bottom, so the 400x300
        // bitmap turned clockwise into 300x400.
        crop.findViewById(R.id.Cropdialrotte).performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.Cropdialtouchimgs)).getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(400, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(150, 50));
        assertEquals(Color.BLUE, shown.getPixel(150, 350));
    }

    /**
     * Builds one event from x,y pairs and gives the pointers ids 0 upward in order; integer
     * halving drops an odd trailing value.
     */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
