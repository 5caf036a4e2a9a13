/*
 * Loads an image file as a bitmap shrunk toward a target size and turned upright by its EXIF
 * orientation tag. loadScaledBitmap opens the file twice. A bounds-only decode reads the pixel
 * size, and calcSampleSize turns that size, the target and the orientation into a sample factor of
 * at most 16. A full decode at that factor then goes to fixOrientation, which rotates it. The EXIF
 * tag is read once for sizing and again for rotation.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    public static Bitmap loadScaledBitmap(String filePath, Point targetSize) {
        FileInputStream fis;
        try {
            // A missing file yields null rather than an exception.
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            return null;
        }
        Bitmap result = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. It
            // consumes the stream, which is why a fresh stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            try {
                fis.close();
            } catch (IOException e) {
            }
            // Stays 0 if the EXIF data can't be read, which calcSampleSize treats like an
            // unrotated image.
            int exifOrientation = 0;
            try {
                ExifInterface exif = new ExifInterface(filePath);
                exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
            }
            options.inSampleSize = calcSampleSize(options, targetSize.x, targetSize.y, exifOrientation);
            options.inJustDecodeBounds = false;
            InputStream is = new FileInputStream(filePath);
            // If decoding fails, decodeStream returns null, and fixOrientation hands that null
            // back either directly or through its catch.
            result = fixOrientation(BitmapFactory.decodeStream(is, null, options), filePath);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
        }
        return result;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the image is downsampled less,
     * then snaps it into buckets. Rounding can give 0, which BitmapFactory treats as 1.
     */
    public static int calcSampleSize(BitmapFactory.Options options, int dstWidth, int dstHeight, int exifOrientation) {
        int inSampleSize;
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        // For 90° and 270° tags the stored width and height are swapped relative to the displayed
        // image, so height is compared with the target width. A 4000×3000 source for an 800×1000
        // target tagged 90 gives round(3000/800)=4 and round(4000/1000)=4.
        if ((srcHeight > dstWidth || srcWidth > dstHeight)
                && (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)) {
            inSampleSize = Math.round(((float) srcHeight) / ((float) dstWidth));
            int widthSample = Math.round(((float) srcWidth) / ((float) dstHeight));
            if (inSampleSize >= widthSample) {
                inSampleSize = widthSample;
            }
        } else if (srcHeight <= dstHeight && srcWidth <= dstWidth) {
            inSampleSize = 1;
        } else {
            // A 4000×3000 source into 1000×800, unrotated, gives round(3000/800)=4 and
            // round(4000/1000)=4, so 4.
            inSampleSize = Math.round(((float) srcHeight) / ((float) dstHeight));
            int widthSample = Math.round(((float) srcWidth) / ((float) dstWidth));
            if (inSampleSize >= widthSample) {
                inSampleSize = widthSample;
            }
        }
        // Above 16 gives 16, 9–16 gives 8, 5–8 gives 4, 3–4 gives 2, and 0–2 pass through, so the
        // 4 from the examples above becomes 2.
        if (inSampleSize > 16) {
            return 16;
        } else if (inSampleSize > 8) {
            return 8;
        } else if (inSampleSize > 4) {
            return 4;
        } else {
            return inSampleSize > 2 ? 2 : inSampleSize;
        }
    }

    /**
     * Rotates clockwise by the EXIF angle of 90, 180 or 270 into a new filtered bitmap and
     * recycles the source, so callers must use only the returned bitmap. Other tags and any
     * exception return the source unchanged.
     */
    public static Bitmap fixOrientation(Bitmap srcImage, String filePath) {
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            float angle = 0.0f;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270.0f;
            }
            // Returning early avoids a copy and a recycle when no rotation is needed.
            if (angle == 0.0f) {
                return srcImage;
            }
            matrix.postRotate(angle);
            Bitmap rotatedImage = Bitmap.createBitmap(srcImage, 0, 0, srcImage.getWidth(),
                    srcImage.getHeight(), matrix, true);
            srcImage.recycle();
            return rotatedImage;
        } catch (Exception e) {
            return srcImage;
        }
    }
}
