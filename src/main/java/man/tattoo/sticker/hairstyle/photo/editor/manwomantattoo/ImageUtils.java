/*
 * Static helpers for loading, sizing, rotating, saving and registering photos on Android storage.
 * decodeSampledBitmap is the main path. It resolves a file path from a gallery or file URI and
 * reads only the image bounds. It then picks a sample size with calculateInSampleSize using the
 * EXIF orientation, decodes the image, and passes the result to rotateBitmap to turn it upright.
 * saveBitmap and insertImage write results out, and the other helpers read assets and copy
 * streams; no state is kept between calls.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * Broadcasts ACTION_MEDIA_MOUNTED with the external storage root as its URI.
     */
    private static void scanMedia(Context context) {
        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
    }

    public static final String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    public static String insertImage(Context context, String imagePath, String title, String description) {
        // Stays empty when the file is not found, so on that failure callers get an empty string
        // rather than an exception.
        String url = "";
        try {
            url = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    imagePath,
                    title,
                    description
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Writes the bitmap as a PNG with a new name into the creations folder, made when missing.
     * Returns the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.storepath_name));
        try {
            folder.mkdirs();
            // createTempFile gives a new unique name with the tattoo_ prefix and lowercase png
            // suffix, so earlier saves are not overwritten.
            File file = File.createTempFile("tattoo_", StickerApplication.PNG_EXTENSION_LOWER, folder);
            OutputStream os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                os.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently, and
     * neither stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        final int BUFFER_SIZE = 1024;
        int bytesRead;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                bytesRead = is.read(buffer, 0, BUFFER_SIZE);
                if (bytesRead == -1) break;
                os.write(buffer, 0, bytesRead);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null if the asset cannot be opened or if its bytes do not decode as an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        Bitmap bitmap = null;
        InputStream is;
        try {
            is = context.getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {

        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(Context context, int reqWidth, int reqHeight, boolean fromGallery, Uri uri, String path) {
        // When no path is given, a gallery URI is resolved through the MediaStore DATA column and
        // any other URI is read as a plain file URI. If the query returns no rows, the path stays
        // null.
        if (path == null) {
            if (fromGallery) {
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = 0;
                if (cursor.moveToFirst()) {
                    column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                }
                cursor.close();
            } else
                path = uri.getPath();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int orientation = 0;
        try {
            // A missing or unreadable EXIF block leaves orientation at 0, which the size
            // calculation treats like an unrotated image.
            ExifInterface ei = new ExifInterface(path);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {

        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, orientation);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return rotateBitmap(bitmap, path);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images rotated by 90 or 270 degrees are measured against the swapped bounds.
        if ((orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270)
                && (height > reqWidth || width > reqHeight)) {
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) width / (float) reqHeight);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        } else if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // The ratio is stepped down to 16, 8, 4 or 2, so 20 becomes 16, 6 becomes 4 and 3 becomes
        // 2. Ratios of 1 and 2 stay as they are, and a ratio that rounds to 0 is returned as 0.
        if (inSampleSize > 16)
            inSampleSize = 16;
        else if (inSampleSize > 8)
            inSampleSize = 8;
        else if (inSampleSize > 4)
            inSampleSize = 4;
        else if (inSampleSize > 2)
            inSampleSize = 2;
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation again and rotates by 90, 180 or 270 degrees; any other value,
     * including mirrored orientations, returns the input unchanged. After a rotation the input is
     * recycled, so callers must use only the returned bitmap. Any exception, such as a null bitmap
     * reaching getWidth, returns the input as it was passed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            float rotation = 0f;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270f;
                    break;
            }
            if (rotation == 0) {
                return bitmap;
            }
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotated;
        } catch (Exception ex) {
            return bitmap;
        }
    }
}
