/*
 * Robolectric tests of the home activity. They cover the promo page and the ads when online and
 * offline, and the storage permission request and its denied dialog. They also cover the start
 * chooser, photo picks (including EXIF rotation, a cancelled pick and pick results without a file
 * path), rate us, more apps, and back. Connectivity and dialogs come from Robolectric shadows,
 * which the tests query for started intents, toasts and the latest dialog.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private static final String PKG = "man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo";

    /**
     * Clears the active network, so the app sees no connection.
     */
    private static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    /**
     * setup runs the activity through create, start and resume.
     */
    private static Lopatrsdaiol1 home() {
        return Robolectric.buildActivity(Lopatrsdaiol1.class).setup().get();
    }

    private static Dialog tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    @Test
    public void onlineHomeLoadsPromoPageAndStoresScreenSize() {
        // The sizes are reset first, so matching the display afterwards proves that the home
        // activity wrote them.
        StickerApplication.screenWidth = StickerApplication.screenHeight = -1;
        Lopatrsdaiol1 a = home();
        WebView web = a.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(PKG + ".html"));
        Point size = new Point();
        a.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, StickerApplication.screenWidth);
        assertEquals(size.y, StickerApplication.screenHeight);
        assertEquals("abc", Lopatrsdaios1.decryptString("abc"));
    }

    @Test
    public void offlineHomeCollapsesAdsAndHidesPromo() {
        offline();
        Lopatrsdaiol1 a = home();
        // Offline, the ad container collapses to zero height, and the web view stays hidden and
        // loads nothing.
        assertEquals(0, a.findViewById(R.id.adViewarel).getLayoutParams().height);
        WebView web = a.findViewById(R.id.webView);
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void startAndMyCreationsWithoutPermissionRequestItAndToast() {
        // Both buttons are tried on a fresh activity without storage permission and must behave
        // the same.
        for (int id : new int[]{R.id.ImgStart, R.id.Imgmycrations}) {
            Lopatrsdaiol1 a = home();
            a.findViewById(id).performClick();
            PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            assertEquals(123, r.requestCode);
            assertTrue(Arrays.asList(r.requestedPermissions).containsAll(Arrays.asList(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            assertEquals("Please give the permission first..!", ShadowToast.getTextOfLatestToast());
            // the only screen started is the system's permission request, no chooser or list
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                    shadowOf(a).getNextStartedActivity().getAction());
            // After the permission request, nothing else was started.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void deniedPermissionDialogClosesOrOpensAppSettings() {
        Lopatrsdaiol1 a = home();
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        a.onRequestPermissionsResult(123, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        a.onRequestPermissionsResult(123, new String[0], new int[0]);
        // A granted result and an empty result both show no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        a.onRequestPermissionsResult(123, perms, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The ok button only dismisses the dialog.
        click(d, R.id.Premisok);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.onRequestPermissionsResult(123, perms, new int[]{PackageManager.PERMISSION_DENIED});
        d = ShadowDialog.getLatestDialog();
        // The other button opens this app's details page in Settings, shows a toast and dismisses
        // the dialog.
        click(d, R.id.Premisdones);
        assertFalse(d.isShowing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + PKG, i.getDataString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPicksThroughChooserAndTurnsExifPhotoIntoCropDialog() throws Exception {
        TestPhotos.allowStorage();
        Lopatrsdaiol1 a = home();
        a.findViewById(R.id.ImgStart).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The pick goes through a chooser with request code 100 and asks for any image type.
        assertEquals(100, r.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        StickerApplication.cachedBitmap = before;
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        // A cancelled result opens no dialog and leaves the cached bitmap as it was.
        assertSame(before, StickerApplication.cachedBitmap);

        File photo = TestPhotos.write(new File(Environment.getExternalStorageDirectory(), "turned.jpg"), 400, 200);
        ExifInterface e = new ExifInterface(photo.getPath());
        // EXIF orientation 6 marks the photo for a quarter turn, so the 400x200 file must load
        // taller than wide.
        e.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        e.saveAttributes();
        Dialog crop = TestPhotos.pick(a, photo);
        assertTrue(crop.isShowing());
        assertNotNull(crop.findViewById(R.id.Cropdialrelasch));
        Bitmap shown = StickerApplication.cachedBitmap;
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    /** A picker answering with the cursor a test gives it. */
    public static class PickerProvider extends ContentProvider {
        /**
         * Static, so each test can set the cursor that query returns before it picks.
         */
        static Cursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return cursor; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickWithoutAFilePathClosesTheCursorAndOpensNoCropDialog() {
        TestPhotos.allowStorage();
        // Registers the provider under the authority "picker", which the content URI below uses.
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        Lopatrsdaiol1 a = home();
        MatrixCursor noDataColumn = new MatrixCursor(new String[]{"_display_name"});
        noDataColumn.addRow(new Object[]{"photo.jpg"});
        // Both a cursor with no _data column and one with no rows must give no crop dialog and
        // leave the cursor closed.
        for (MatrixCursor c : new MatrixCursor[]{noDataColumn, new MatrixCursor(new String[]{"_data"})}) {
            PickerProvider.cursor = c;
            assertNull(TestPhotos.pick(a, Uri.parse("content://picker/images/1")));
            assertTrue(c.isClosed());
        }
    }

    @Test
    public void rateUsOpensStoreOnlineElseToasts() {
        Lopatrsdaiol1 a = home();
        Dialog d = tap(a, R.id.Imgrateus);
        // Cancel dismisses the dialog and starts nothing.
        click(d, R.id.canslealert);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        d = tap(a, R.id.Imgrateus);
        click(d, R.id.okayalert);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + PKG, i.getDataString());
        assertFalse(d.isShowing());

        // Offline, ok shows a toast instead of the store and still dismisses.
        offline();
        d = tap(a, R.id.Imgrateus);
        click(d, R.id.okayalert);
        assertEquals("Please Connect Internet....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(d.isShowing());
    }

    @Test
    public void moreAppsOpensListingOnlineElseToasts() {
        Lopatrsdaiol1 a = home();
        // The button with the capital R opens the more-apps address from StickerApplication, not
        // the store page.
        Dialog d = tap(a, R.id.ImgRateus);
        click(d, R.id.okayalert);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(StickerApplication.moreAppsUrl, i.getDataString());
        assertFalse(d.isShowing());

        offline();
        d = tap(a, R.id.ImgRateus);
        click(d, R.id.okayalert);
        assertEquals("Please Check Internet Connection First...!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backOpensExitScreenOnlineElseAsksBeforeFinishing() {
        Lopatrsdaiol1 a = home();
        // Online, back starts the exit screen and finishes home.
        a.onBackPressed();
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertEquals(Lopatrsdaiok1.class.getName(), exit.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // On the exit screen, one button returns to home and the other finishes it.
        Lopatrsdaiok1 k = Robolectric.buildActivity(Lopatrsdaiok1.class, exit).setup().get();
        k.findViewById(R.id.returnimgs).performClick();
        Intent back = shadowOf(k).getNextStartedActivity();
        assertEquals(Lopatrsdaiol1.class.getName(), back.getComponent().getClassName());
        k = Robolectric.buildActivity(Lopatrsdaiok1.class, exit).setup().get();
        k.findViewById(R.id.cancle).performClick();
        assertTrue(k.isFinishing());

        // Offline, back starts nothing and shows a dialog.
        offline();
        a = home();
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        // The home activity stays open until the dialog's ok finishes it.
        assertFalse(a.isFinishing());
        click(d, R.id.okayalert);
        assertTrue(a.isFinishing());
    }
}
