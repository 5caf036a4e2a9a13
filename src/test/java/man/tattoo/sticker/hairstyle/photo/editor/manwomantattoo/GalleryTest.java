/*
 * Robolectric tests of the in-app gallery. The start chooser lists the gallery, and the gallery
 * shows only image files from PathConfig.folderPath. A tapped thumbnail loads into the crop
 * dialog, whose save starts the editor. A missing folder shows nothing, and back cancels.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * PathConfig.folderPath is static and outlives each test, so the value read at construction is
     * put back after every test.
     */
    private final String saved = PathConfig.folderPath;

    @After
    public void restore() {
        PathConfig.folderPath = saved;
    }

    @Test
    public void startChooserOffersTheGallery() {
        TestPhotos.allowStorage();
        Lopatrsdaiol1 home = Robolectric.buildActivity(Lopatrsdaiol1.class).setup().get();
        home.findViewById(R.id.ImgStart).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        List<String> names = new ArrayList<>();
        for (ResolveInfo ri : home.getPackageManager().queryIntentActivities(pick, 0)) names.add(ri.activityInfo.name);
        // The gallery activity is among the handlers of the pick intent wrapped in the chooser.
        assertTrue(names.toString(), names.contains(Lopatrsdaioj1.class.getName()));
    }

    @Test
    public void tappedPhotoLoadsIntoCropDialogAndSaveOpensEditor() throws Exception {
        // the app's value, but under this test's fresh storage
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        PathConfig.folderPath = dir.getPath();
        TestPhotos.write(new File(dir, "a.jpg"), 200, 100);
        TestPhotos.write(new File(dir, "b.png"), 100, 200);
        try (FileWriter w = new FileWriter(new File(dir, "notes.txt"))) { w.write("x"); }
        // With the executor run inline, only the result step is left queued on the main looper,
        // which lets the test see the progress view before it ends.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // background part runs in execute()
        Lopatrsdaioj1 gallery = Robolectric.buildActivity(Lopatrsdaioj1.class).setup().get();
        ViewGroup thumbs = gallery.findViewById(R.id.Galviewsalina);
        // The text file is skipped by its extension, and sorting puts a.jpg first.
        assertEquals(2, thumbs.getChildCount());
        thumbs.getChildAt(0).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        View progress = crop.findViewById(R.id.Cropprogdials);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Running the queued result shows the 200x100 photo, stores that same bitmap as
        // cachedBitmap and hides the progress view.
        ShadowLooper.idleMainLooper();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.Cropdialtouchimgs)).getDrawable()).getBitmap();
        assertEquals(2 * shown.getHeight(), shown.getWidth());
        assertSame(shown, StickerApplication.cachedBitmap);
        assertEquals(View.GONE, progress.getVisibility());
        crop.findViewById(R.id.Cropdialsavbtns).performClick();
        assertEquals(Lopatrsdaiou1.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFolderShowsNothingAndBackCancels() {
        PathConfig.folderPath = new File(Environment.getExternalStorageDirectory(), "none").getPath();
        Lopatrsdaioj1 gallery = Robolectric.buildActivity(Lopatrsdaioj1.class).setup().get();
        assertEquals(0, ((ViewGroup) gallery.findViewById(R.id.Galviewsalina)).getChildCount());
        gallery.onBackPressed();
        // With no folder there are no thumbnails, and back finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        assertTrue(gallery.isFinishing());
    }
}
