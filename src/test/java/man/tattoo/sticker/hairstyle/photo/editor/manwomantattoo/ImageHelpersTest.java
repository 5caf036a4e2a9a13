/*
 * Runs BitmapLoader and ImageUtils through the same expectations for sample-size choice and EXIF
 * rotation, then checks BitmapLoader's scaled file load and ImageUtils' stream copy, asset load
 * and MediaStore insert. Native graphics mode gives bitmaps real pixels, so TestPhotos' half-red,
 * half-blue files decode, rotate and compress for real, and colours can be checked.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelpersTest {
    /**
     * One shape for both sample-size methods, so one loop runs identical assertions on each; exif
     * is an EXIF orientation value.
     */
    interface Calc { int of(BitmapFactory.Options o, int w, int h, int exif); }

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final File dir = ctx.getCacheDir();

    /**
     * Fakes the sizes a bounds-only decode would report, so no image file is needed.
     */
    private static BitmapFactory.Options size(int w, int h) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = w;
        o.outHeight = h;
        return o;
    }

    @Test
    public void sampleSizesFitSwapForQuarterTurnsAndSnapDown() {
        // Square images at each ratio over a 100x100 target: 3 gives 2, 5 gives 4 and 9 gives 8,
        // but an exact 4, 8 or 16 gives half of itself, and 2 gives 2.
        int[] ratio = {2, 3, 4, 5, 8, 9, 16, 17}, snapped = {2, 2, 2, 4, 4, 8, 8, 16};
        for (Calc c : new Calc[]{BitmapLoader::calcSampleSize, ImageUtils::calculateInSampleSize}) {
            assertEquals(1, c.of(size(100, 40), 100, 100, 1));
            assertEquals(2, c.of(size(3000, 1000), 1000, 500, 1));
            // Orientation 6 or 8 trades width and height, so 3000x1000 against 1000x500 then has a
            // side ratio of 1, and the expected size drops from 2 to 1.
            assertEquals(1, c.of(size(3000, 1000), 1000, 500, 6));
            assertEquals(1, c.of(size(3000, 1000), 1000, 500, 8));
            for (int i = 0; i < ratio.length; i++)
                assertEquals(snapped[i], c.of(size(100 * ratio[i], 100 * ratio[i]), 100, 100, 1));
        }
    }

    private File photo(String name, int orientation) throws IOException {
        // The .jpg name makes TestPhotos.write save a JPEG, whose orientation tag ExifInterface
        // then rewrites in place.
        File f = TestPhotos.write(new File(dir, name), 40, 20);
        ExifInterface e = new ExifInterface(f.getPath());
        e.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        e.saveAttributes();
        return f;
    }

    @Test
    public void exifSixTurnsAQuarterAndNormalKeepsTheBitmap() throws Exception {
        String six = photo("six.jpg", 6).getPath(), one = photo("one.jpg", 1).getPath();
        for (BiFunction<Bitmap, String, Bitmap> fix : List.<BiFunction<Bitmap, String, Bitmap>>of(
                BitmapLoader::fixOrientation, ImageUtils::rotateBitmap)) {
            Bitmap b = fix.apply(BitmapFactory.decodeFile(six), six);
            assertEquals(20, b.getWidth());
            assertEquals(40, b.getHeight());
            // a clockwise turn puts the red left half on top
            assertTrue(Color.red(b.getPixel(10, 5)) > 200 && Color.blue(b.getPixel(10, 5)) < 60);
            Bitmap upright = BitmapFactory.decodeFile(one);
            // Orientation 1 must return the very same Bitmap object, not a copy.
            assertSame(upright, fix.apply(upright, one));
        }
    }

    @Test
    public void scaledLoadDecodesAtASampleSizeOrGivesNull() throws Exception {
        assertNull(BitmapLoader.loadScaledBitmap(new File(dir, "none.png").getPath(), new Point(100, 100)));
        File f = TestPhotos.write(new File(dir, "big.png"), 400, 300);
        Bitmap b = BitmapLoader.loadScaledBitmap(f.getPath(), new Point(100, 100));
        // 400x300 against a 100x100 target decodes at sample size 2, and no further scaling
        // follows.
        assertEquals(200, b.getWidth());
        assertEquals(150, b.getHeight());
    }

    @Test
    public void streamCopyAssetAndMediaStoreInsert() throws Exception {
        byte[] data = new byte[2500];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageUtils.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
        assertNull(ImageUtils.loadAssetBitmap(ctx, "none.png"));
        // A missing file gives an empty string, not null.
        assertEquals("", ImageUtils.insertImage(ctx, new File(dir, "none.png").getPath(), "t", "d"));
        String real = TestPhotos.write(new File(dir, "real.png"), 40, 20).getPath();
        String uri = ImageUtils.insertImage(ctx, real, "t", "d");
        assertTrue(uri.startsWith("content://media/"));
    }
}
