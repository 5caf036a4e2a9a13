/*
 * Runs the home screen of a photo sticker editor. onCreate records the display size, loads a
 * native ad, an interstitial ad and a web page when a network is available, and wires four image
 * buttons. The start button opens an image picker with request code 100. onActivityResult then
 * decodes a downsampled bitmap into StickerApplication.cachedBitmap and opens a full-screen crop
 * dialog. In that dialog, rotate replaces the shared bitmap, and save captures the crop layout
 * into a new bitmap and starts Lopatrsdaiou1. The creations button opens Lopatrsdaioy1 or
 * Lopatrsdaios1, depending on whether the storage folder holds files.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class Lopatrsdaiol1 extends Activity {

    private WebView webView;
    /**
     * Static display size, shared by every instance of this activity. It holds 1080x1920 until
     * onCreate overwrites it with the real size of the default display.
     */
    public static int screenWidth = 1080, screenHeight = 1920;

    private ImageView startButton, rateUsButton, moreAppsButton, myCreationsButton;

    // Ads
    private Dialog cropDialog;
    /**
     * Banner view inside the crop dialog. It is looked up again each time a crop dialog is built,
     * so it always refers to the latest dialog's view.
     */
    private AdView bannerAdView;
    /**
     * Last successful picker result; assigned in onActivityResult before its data URI is resolved
     * to a file path.
     */
    Intent resultIntent;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Currently shown native ad. When a newer ad loads, destroy() is called on this one before it
     * is replaced; onDestroy calls destroy() on whatever ad is held last.
     */
    private com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    // pic crop use below param
    Display display;
    /**
     * Display size read once in onCreate. showCropDialog sizes the crop area from displayWidth and
     * displayHeight, so they keep the size from activity creation.
     */
    Point displaySize;
    int displayWidth, displayHeight;

    RelativeLayout cropLayout;
    ImgTouchvi cropImageView;

    /**
     * Bitmap produced by loadCroppedImage. It is recycled and set to null before every reload, so
     * at most one decoded copy is held here.
     */
    private Bitmap croppedBitmap;
    private String imagePath, storedPath;
    /**
     * Decode target for loadCroppedImage. It is replaced by a fresh getDisplaySize() result on
     * each call, so an earlier division by 3 never carries over.
     */
    private Point targetSize;

    @Override
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.aciopaetra);

        display = getWindowManager().getDefaultDisplay();
        displaySize = new Point();
        display.getSize(displaySize);

        displayWidth = displaySize.x;
        displayHeight = displaySize.y;
        targetSize = getDisplaySize();
        // Kept outside the try so the no-network branch can collapse it. Any exception here, such
        // as a failed cast, is swallowed and startup continues without ads.
        RelativeLayout adaptiveBannerLayout = null;
        try {
            adaptiveBannerLayout = (RelativeLayout) findViewById(R.id.adViewarel);
            if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                // MobileAds is initialized with the app id before the native ad request is made.
                // Both steps happen only when a network is available.
                com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
                loadNativeAd();
            } else {
                // With no network, the banner container gets zero height, so the layout reserves
                // no empty strip for it.
                adaptiveBannerLayout.getLayoutParams().height = 0;
            }
        } catch (Exception exception) {
        }

        StickerApplication.tempName = getResources().getString(R.string.app_name);

        // The size is read a second time and written to both this class's statics and
        // StickerApplication. screenScale holds the density factor; for example, a 1080 px wide
        // screen at density 3.0 is 360 dp wide.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // set in StickerApplication
        StickerApplication.screenWidth = size.x;
        StickerApplication.screenHeight = size.y;
        StickerApplication.screenScale = getResources().getDisplayMetrics().density;
        try {
            webView = (WebView) findViewById(R.id.webView);
            if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                // The page address is the string returned by Lopatrsdaios1.decryptString, followed
                // by the package name and ".html". JavaScript and wide-viewport settings are
                // applied before loading, so they take effect for this page.
                webView.loadUrl(Lopatrsdaios1.decryptString(StickerApplication.encodedValueA) + getPackageName() + ".html");
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setVisibility(View.VISIBLE);
            } else
                webView.setVisibility(View.GONE);
        } catch (Exception e) {
        }


        // Setup interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_int));
        // After the user closes an interstitial, a new one is requested at once, so a later
        // showInterstitialAd call can find a loaded ad.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial ad
                loadInterstitialAd();
            }
        });
        // First interstitial request. showInterstitialAd only displays an ad that has finished
        // loading; otherwise it starts another load.
        loadInterstitialAd();

        startButton = (ImageView) findViewById(R.id.ImgStart);
        rateUsButton = (ImageView) findViewById(R.id.Imgrateus);
        // Resource ids are case sensitive: ImgRateus and Imgrateus are two different views, used
        // here for the more-apps and rate buttons.
        moreAppsButton = (ImageView) findViewById(R.id.ImgRateus);
        myCreationsButton = (ImageView) findViewById(R.id.Imgmycrations);

        // first start Button click event
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // From API 23 onward, storage access is checked at runtime. When anything is
                    // missing, checkStoragePermissions fires the request and returns false. The
                    // first tap then only shows the toast, and the user must tap again after
                    // granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkStoragePermissions()) {
                            // The picker opens only while external storage is mounted. Otherwise
                            // the tap does nothing, and no message is shown.
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_PICK);
                                StickerApplication.adShown = true;
                                // Request code 100 is the only case onActivityResult handles.
                                // Changing it here requires the same change in that switch.
                                startActivityForResult(
                                        Intent.createChooser(intent, "Select Image From"), 100);
                            }
                        } else
                            Toast.makeText(getApplicationContext(), "Please give the permission first..!", Toast.LENGTH_SHORT).show();
                    } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        StickerApplication.adShown = true;
                        startActivityForResult(
                                Intent.createChooser(intent, "Select Image From"), 100);
                    }
                } catch (Exception exception) {
                }
            }
        });

        // Rate Us Button click Event
        rateUsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showRateDialog();
            }
        });

        // More Btn Click Event
        moreAppsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showMoreAppsDialog();
            }
        });

        // MY> creations Btn Click Event
        myCreationsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkStoragePermissions()) {
                            // The folder sits at the root of external storage and is named by the
                            // storepath_name string. listFiles() returns null when the path cannot
                            // be listed. The resulting NullPointerException falls to the catch
                            // below and shows the "save some item" toast.
                            java.io.File mediaStorageDir = new java.io.File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.storepath_name) + "/");
                            // A folder with at least one entry opens Lopatrsdaioy1; a missing or
                            // empty folder opens Lopatrsdaios1.
                            if (mediaStorageDir.exists() && mediaStorageDir.listFiles().length > 0) {
                                Intent intent = new Intent(Lopatrsdaiol1.this, Lopatrsdaioy1.class);
                                startActivity(intent);
                                // The interstitial is shown after the next activity starts, so the
                                // ad appears over it. If no ad is loaded yet, this call only
                                // starts a load.
                                showInterstitialAd();
                            } else {
                                Intent i = new Intent(Lopatrsdaiol1.this, Lopatrsdaios1.class);
                                startActivity(i);
                                showInterstitialAd();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please give the permission first..!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        java.io.File mediaStorageDir = new java.io.File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.storepath_name) + "/");
                        if (mediaStorageDir.exists() && mediaStorageDir.listFiles().length > 0) {
                            Intent intent = new Intent(Lopatrsdaiol1.this, Lopatrsdaioy1.class);
                            startActivity(intent);
                            showInterstitialAd();
                        } else {
                            Intent i = new Intent(Lopatrsdaiol1.this, Lopatrsdaios1.class);
                            startActivity(i);
                            showInterstitialAd();
                        }
                    }
                } catch (Exception exception) {
                    // Any exception from either branch, including a failed folder listing, ends
                    // here with the same toast.
                    Toast.makeText(getApplicationContext(), "Please Save Some Item First !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. When both permissions were requested, that is
        // READ_EXTERNAL_STORAGE, because it is added to the list first. An interrupted request
        // delivers no results and shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    // method for Permissions denied dialog
    private void showPermissionDialog() {
        // Full-screen dialog that cannot be dismissed by touching outside it; only its two buttons
        // close it.
        final Dialog permissionDialog = new Dialog(Lopatrsdaiol1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.aciopaetrn);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCanceledOnTouchOutside(false);

        Button closeButton = (Button) permissionDialog.findViewById(R.id.Premisok);
        Button settingsButton = (Button) permissionDialog.findViewById(R.id.Premisdones);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        // Opens this app's system details page, where the user can grant the denied permission by
        // hand. The data URI has the form package:<package name>, built from getPackageName().
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });
        permissionDialog.show();
    }

    // for check storage permissions
    @SuppressLint("InlinedApi")
    private boolean checkStoragePermissions() {
        // Checks both storage permissions and collects only the missing ones. For example, if read
        // is granted and write is denied, the request holds just WRITE_EXTERNAL_STORAGE. In that
        // case grantResults[0] in onRequestPermissionsResult is the write result.
        int readPermissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //On Marshmallow and above, we need to check for permissions at runtime
        List<String> permissionsToRequest = new ArrayList<>();
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionsToRequest.isEmpty()) {
            // Request code 123 is sent, but onRequestPermissionsResult does not check it. false is
            // returned as soon as the request is sent, because the user's answer arrives later
            // through that callback.
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 123);
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        // With a network, back opens Lopatrsdaiok1 and finishes this activity. Without one, the
        // exit confirmation dialog is shown and the activity stays open until OK is pressed.
        if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(Lopatrsdaiol1.this, Lopatrsdaiok1.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else
            showExitDialog();
    }

    // Exit the Application
    public void showExitDialog() {
        // The exit, rate and more-apps dialogs share the loadxasdo1 layout and its cancel, ok and
        // text views. Only the title, the message and the OK action differ.
        final Dialog dialog = new Dialog(Lopatrsdaiol1.this);
        dialog.setContentView(R.layout.loadxasdo1);
        dialog.setTitle("Exit Application!");

        Button cancelButton = (Button) dialog.findViewById(R.id.canslealert);
        Button okButton = (Button) dialog.findViewById(R.id.okayalert);
        TextView info = (TextView) dialog.findViewById(R.id.detailinfoalert);
        info.setText("Are you sure you want to Exit ?");

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishes only this activity; cancel leaves it running.
                Lopatrsdaiol1.this.finish();
            }
        });
        dialog.show();
    }

    // rate dialog
    public void showRateDialog() {
        final Dialog dialog = new Dialog(Lopatrsdaiol1.this);
        dialog.setContentView(R.layout.loadxasdo1);
        dialog.setTitle("Rate Apps!");

        Button cancelButton = (Button) dialog.findViewById(R.id.canslealert);
        Button okButton = (Button) dialog.findViewById(R.id.okayalert);
        TextView info = (TextView) dialog.findViewById(R.id.detailinfoalert);
        info.setText("Are you sure want to go on Play Store ?");

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                    // The market: scheme is tried first. If no installed app handles it,
                    // startActivity throws, and the catch opens the https store page for the same
                    // package instead.
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + getPackageName())));
                    } catch (Exception e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + getPackageName())));
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Please Connect Internet....", Toast.LENGTH_SHORT).show();
                // The dialog is closed in every branch: after launching the store, after the
                // fallback, or after the no-network toast.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    // show more application
    public void showMoreAppsDialog() {
        final Dialog dialog = new Dialog(Lopatrsdaiol1.this);
        dialog.setContentView(R.layout.loadxasdo1);
        dialog.setTitle("More Application!");

        Button cancelButton = (Button) dialog.findViewById(R.id.canslealert);
        Button okButton = (Button) dialog.findViewById(R.id.okayalert);
        TextView info = (TextView) dialog.findViewById(R.id.detailinfoalert);
        info.setText("Are you sure want to go on Play Store ?");

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                    // The target is StickerApplication.moreAppsUrl. ActivityNotFoundException,
                    // thrown when no app can open it, is turned into a long toast.
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse(StickerApplication.moreAppsUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(
                                Lopatrsdaiol1.this,
                                "You don't have Google Play installed OR Internet connection",
                                Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(Lopatrsdaiol1.this, "Please Check Internet Connection First...!", Toast.LENGTH_LONG).show();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    private void showInterstitialAd() {
        // The null check lets this method be called at any time. If the ad is still loading,
        // showing is skipped and loadInterstitialAd is called instead.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else
            loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // A new request is sent only when no ad is loaded, so a ready ad is not thrown away. The
        // request is tagged for child-directed treatment.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // select the photo from gallery
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick returns before any decoding, so cachedBitmap keeps its
        // previous value.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                if (requestCode == 100 && resultCode == RESULT_OK) {

                    resultIntent = intent;
                    String filepath = getImagePathFromUri(intent.getData());

                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and allocates no pixels. When the file cannot be decoded, both are -1, so
                    // the full screen size is requested.
                    BitmapFactory.Options bmpfactoryoptions = new BitmapFactory.Options();
                    bmpfactoryoptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filepath, bmpfactoryoptions);

                    int reqWidth = StickerApplication.screenWidth;
                    int reqHeight = StickerApplication.screenHeight;

                    // Large photos get half the screen size as the decode target. A 4000x3000
                    // photo on a 1080x1920 screen requests 540x960, while an 800x600 photo
                    // requests the full 1080x1920.
                    if (bmpfactoryoptions.outWidth > 1000 || bmpfactoryoptions.outHeight > 1000) {
                        reqWidth = StickerApplication.screenWidth / 2;
                        reqHeight = StickerApplication.screenHeight / 2;
                    }

                    StickerApplication.cachedBitmap = ImageUtils.decodeSampledBitmap(this, reqWidth, reqHeight, true, null, filepath);

                    // If decoding yields no bitmap, the crop dialog is not shown and no message is
                    // given.
                    if (StickerApplication.cachedBitmap != null) {
                        showCropDialog();
                    }
                }
                break;
        }
    }

    // show crop dialog
    @SuppressLint("NewApi")
    public void showCropDialog() {
        // Builds a new full-screen crop dialog on each call and stores it in cropDialog, so
        // onDestroy can dismiss the latest one.
        cropDialog = new Dialog(Lopatrsdaiol1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropDialog.setContentView(R.layout.aciopaetri);
        try {
            if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                bannerAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
                // Banner loading and collapsing are both wrapped in try, so a missing or mistyped
                // banner view never stops the crop dialog from opening.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                bannerAdView.loadAd(adRequest);
            } else {
                bannerAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
                bannerAdView.getLayoutParams().height = 0;
            }
        } catch (Exception exception) {
        }

        cropLayout = (RelativeLayout) cropDialog.findViewById(R.id.Cropdialrelasch);
        cropImageView = (ImgTouchvi) cropDialog.findViewById(R.id.Cropdialtouchimgs);

        // The crop area is two thirds of the display in each direction, with integer truncation.
        // On a 1080x1920 display that is 720x1280, and the saved bitmap later takes this size.
        cropLayout.getLayoutParams().width = (int) (displayWidth / 1.5);
        cropLayout.getLayoutParams().height = (int) (displayHeight / 1.5);
        cropImageView.setImageBitmap(StickerApplication.cachedBitmap);
        final Button saveButton = (Button) cropDialog.findViewById(R.id.Cropdialsavbtns);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save action captures whatever cropLayout currently draws into a new bitmap
                // and stores it in the shared cachedBitmap. It also sets columnCount to 1 before
                // starting Lopatrsdaiou1. The dialog is dismissed only when a bitmap was produced.
                StickerApplication.cachedBitmap = captureView(cropLayout);
                Intent intent = new Intent(Lopatrsdaiol1.this, Lopatrsdaiou1.class);
                if (StickerApplication.cachedBitmap != null) {
                    cropDialog.dismiss();
                    StickerApplication.columnCount = 1;
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        final Button rotateButton = (Button) cropDialog.findViewById(R.id.Cropdialrotte);
        rotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // postRotate(90) turns the image a quarter turn clockwise. createBitmap with
                    // this matrix makes a new bitmap with width and height swapped, so 540x960
                    // becomes 960x540. Filtering smooths the result. If cachedBitmap is null, the
                    // exception is caught and the tap has no effect.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    StickerApplication.cachedBitmap = Bitmap.createBitmap(StickerApplication.cachedBitmap, 0, 0, StickerApplication.cachedBitmap.getWidth(), StickerApplication.cachedBitmap.getHeight(), matrix, true);
                    cropImageView.setImageBitmap(StickerApplication.cachedBitmap);
                } catch (Exception e) {
                }
            }
        });
        cropDialog.show();
    }

    private String getImagePathFromUri(Uri selectedImage) {
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        // When the resolver returns no cursor, no row or no "_data" value, the URI's own path is
        // used as the file path.
        if (cursor == null) {
            return selectedImage.getPath();
        } else {
            // moveToFirst() is false for an empty cursor, and getColumnIndex returns -1 when the
            // _data column is absent. Either case gives -1, which skips getString. The cursor is
            // closed before any return in this branch.
            int column = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
            String imagePath = column >= 0 ? cursor.getString(column) : null;
            cursor.close();
            return imagePath != null ? imagePath : selectedImage.getPath();
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap, which uses 4 bytes per pixel; a 720x1280 capture
     * needs 3,686,400 bytes. A view that has never been measured is first measured and laid out at
     * the origin. A view that is already laid out is drawn at its current size and bounds.
     */
    public static Bitmap captureView(View view) {
        Bitmap bmp;
        if (view.getMeasuredHeight() <= 0) {
            int spec = ViewGroup.LayoutParams.WRAP_CONTENT;
            // WRAP_CONTENT is passed as both measure specs. The bitmap is then created from
            // whatever size that measure pass reports, and Bitmap.createBitmap throws if either
            // dimension is zero.
            view.measure(spec, spec);
            bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return bmp;
    }

    /**
     * Background version of the crop load. onPreExecute builds the crop dialog with its progress
     * layout visible on the UI thread, and doInBackground decodes into the outer croppedBitmap
     * field. onPostExecute then publishes that field to cachedBitmap and the image view, and hides
     * the progress layout.
     */
    private class CropLoadTask extends AsyncTask<String, Integer, Bitmap> {
        LinearLayout progressLayout;
        /**
         * The data URI of this intent is resolved in doInBackground, so it must be assigned before
         * execute() is called.
         */
        Intent galleryIntent;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cropDialog = new Dialog(Lopatrsdaiol1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cropDialog.setContentView(R.layout.aciopaetri);
            try {
                if (StickerApplication.isNetworkAvailable(getApplicationContext())) {
                    bannerAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                    bannerAdView.loadAd(adRequest);
                } else {
                    bannerAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
                    bannerAdView.getLayoutParams().height = 0;
                }
            } catch (Exception exception) {
            }

            progressLayout = (LinearLayout) cropDialog.findViewById(R.id.Cropprogdials);
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The decoded bitmap goes into the outer croppedBitmap field rather than the task
            // result, so null is returned.
            Lopatrsdaiol1.this.loadCroppedImage(true, getImagePathFromUri(galleryIntent.getData()));
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The null result is passed on, but showLoadedImage reads croppedBitmap and ignores
            // its argument.
            showLoadedImage(result);
        }

        protected void showLoadedImage(Bitmap result) {
            StickerApplication.cachedBitmap = croppedBitmap;
            // cropImageView is the outer field set by showCropDialog, so the image goes to the
            // view from the most recent showCropDialog call.
            cropImageView.setImageBitmap(croppedBitmap);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes filepath into croppedBitmap, scaled toward the display size. Both branches run the
     * same steps; when bl is true, the method returns right after its own copy. Any exception
     * leaves croppedBitmap null.
     */
    private void loadCroppedImage(boolean bl, String filepath) {

        targetSize = getDisplaySize();
        if (bl) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // If either side of the source is at least 1500 px, the target becomes a third of the
            // display, rounded down by integer division. 1080x1920 becomes 360x640, while a
            // 1200x1400 image keeps the full display size.
            if (options.outHeight >= 1500 || options.outWidth >= 1500) {
                targetSize.x /= 3;
                targetSize.y /= 3;
            }
            // The previous bitmap is recycled before the new decode, so its pixel memory can be
            // reclaimed before the next allocation.
            if (croppedBitmap != null) {
                croppedBitmap.recycle();
                croppedBitmap = null;
            }
            try {
                croppedBitmap = BitmapLoader.loadScaledBitmap(filepath, targetSize);
            } catch (OutOfMemoryError e) {
                if (croppedBitmap != null) {
                    croppedBitmap.recycle();
                    croppedBitmap = null;
                    System.gc();
                }
            } catch (Exception e) {
            }
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outHeight >= 1500 || options.outWidth >= 1500) {
            targetSize.x /= 3;
            targetSize.y /= 3;
        }
        if (croppedBitmap != null) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        try {
            croppedBitmap = BitmapLoader.loadScaledBitmap(filepath, targetSize);
        } catch (OutOfMemoryError e) {
            if (croppedBitmap != null) {
                croppedBitmap.recycle();
                croppedBitmap = null;
                System.gc();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    private Point getDisplaySize() {

        // Returns a new Point on every call, so callers such as loadCroppedImage can divide it in
        // place without affecting later calls.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
            return size;
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
            return size;
        }
    }

    /**
     * All asset views are registered on the ad view first and then filled from the ad. setNativeAd
     * comes last, after every asset view is registered.
     */
    private void populateNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Missing text assets use INVISIBLE, so their space stays in the layout and the other
        // views do not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE instead, so the icon takes no space at all.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        com.google.android.gms.ads.VideoController vc = nativeAd.getVideoController();
        // A video lifecycle callback is attached only for ads with video content. It only calls
        // the superclass on video end.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    // Create Load Native add
    private void loadNativeAd() {
        // Requests one native ad for the unit id in natvie_advance_ads. It is called from onCreate
        // only when a network is available, after MobileAds is initialized.
        AdLoader.Builder builder = new AdLoader.Builder(Lopatrsdaiol1.this, getResources().getString(R.string.natvie_advance_ads));
        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("InflateParams")
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
                // The previously held ad has destroy() called before the field is replaced, so only the
                // newest ad is kept.
                if (Lopatrsdaiol1.this.nativeAd != null)
                    Lopatrsdaiol1.this.nativeAd.destroy();
                Lopatrsdaiol1.this.nativeAd = nativeAd;
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // The ad view is inflated without a parent. removeAllViews then clears the
                // placeholder, so exactly one ad view is shown after each load.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_325, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Video ads start muted; these options are attached to the builder before build(), which
        // is required for them to apply.
        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder()
                .setStartMuted(true).build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        try {
            // The native ad is destroyed and the crop dialog dismissed before super.onDestroy(),
            // so no dialog window stays attached to a destroyed activity. Exceptions from either
            // step are swallowed.
            if (nativeAd != null)
                nativeAd.destroy();
            if (cropDialog != null)
                cropDialog.dismiss();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
