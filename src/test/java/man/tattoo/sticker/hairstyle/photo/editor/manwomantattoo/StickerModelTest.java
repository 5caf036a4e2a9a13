/*
 * Checks StickerDrawable's geometry against the Matrix it exposes through getMatrix(), which the
 * tests change directly. Drawing, corners, bounds, centre, scale, rotation and hit testing follow
 * it: plain getters give the shape's own 100x50 space, and the getMapped ones give the
 * matrix-applied result. JUnit builds a new test instance per method, so each test starts from a
 * fresh drawable.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerModelTest {
    private final StickerDrawable s = new StickerDrawable(redShape());

    private static ShapeDrawable redShape() {
        ShapeDrawable d = new ShapeDrawable();
        d.setIntrinsicWidth(100);
        d.setIntrinsicHeight(50);
        d.getPaint().setColor(Color.RED);
        return d;
    }

    @Test
    public void drawsThroughItsMatrixAndRestoresTheCanvas() {
        Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The shape then covers x 150–249 and y 100–149, hence the red and clear pixels checked
        // next.
        s.getMatrix().postTranslate(150, 100);
        s.draw(c);
        assertEquals(Color.RED, bmp.getPixel(150, 100));
        assertEquals(Color.RED, bmp.getPixel(249, 149));
        assertEquals(0, bmp.getPixel(149, 100));
        assertEquals(0, bmp.getPixel(10, 10));
        // Drawing must restore the canvas, with the save count back to 1 and its matrix untouched.
        assertEquals(1, c.getSaveCount());
        assertTrue(c.getMatrix().isIdentity());
    }

    @Test
    public void cornersBoundsAndCentreMapThroughTheMatrixAndFlip() {
        s.getMatrix().postScale(2, 2);
        s.getMatrix().postTranslate(10, 20);
        // Corners are x,y pairs in the order top-left, top-right, bottom-left, bottom-right.
        assertArrayEquals(new float[]{0, 0, 100, 0, 0, 50, 100, 50}, s.getCornerPoints(), 0);
        // Scale 2 then move by (10, 20), so (100, 50) maps to (210, 120).
        assertArrayEquals(new float[]{10, 20, 210, 20, 10, 120, 210, 120}, s.getMappedCorners(), 1e-3f);
        assertEquals(new RectF(0, 0, 100, 50), s.getBounds());
        assertEquals(new RectF(10, 20, 210, 120), s.getMappedBounds());
        assertEquals(new PointF(50, 25), s.getCenter());
        assertEquals(new PointF(110, 70), s.getMappedCenter());
        s.setFlipped(true);
        // Flipping swaps left and right, so the first corner becomes (100, 0).
        assertArrayEquals(new float[]{100, 0, 0, 0, 100, 50, 0, 50}, s.getCornerPoints(), 0);
        assertArrayEquals(new float[]{210, 20, 10, 20, 210, 120, 10, 120}, s.getMappedCorners(), 1e-3f);
    }

    @Test
    public void scaleRotationAndHitTestFollowTheTurnedShape() {
        s.getMatrix().postScale(2, 2);
        s.getMatrix().postRotate(30);
        assertEquals(2f, s.getScale(), 1e-4f);
        assertEquals(30f, s.getRotation(), 1e-4f);
        PointF c = s.getMappedCenter();
        // (98, 2) sits just inside the top-right corner, mapped to screen space.
        float[] nearCorner = s.mapPoints(new float[]{98, 2});
        assertTrue(s.contains(c.x, c.y));
        assertTrue(s.contains(nearCorner[0], nearCorner[1]));
        // corners of the upright box around the turned sticker lie outside the sticker itself
        RectF box = s.getMappedBounds();
        for (float[] p : new float[][]{{box.left + 1, box.top + 1}, {box.right - 1, box.bottom - 1}}) {
            assertTrue(box.contains(p[0], p[1]));
            assertFalse(s.contains(p[0], p[1]));
        }
    }
}
