/*
 * Activity that lists gallery images and, once one is picked, shows it in a full-screen crop
 * dialog. GalleryLoader fills the gallery layout, and the picked path comes back through
 * onImageSelected, which stores it and calls showCropDialog. LoadCropTask then decodes that file
 * off the UI thread into cropBitmap, using a target size taken from the display. It shows the
 * result in the touch image view and publishes it in StickerApplication.cachedBitmap. Save
 * snapshots the crop area into cachedBitmap and starts Lopatrsdaiou1, while rotate turns
 * cachedBitmap a quarter turn. Banner ads in the activity and the dialog load when online,
 * collapse when offline, and follow the activity's pause, resume and destroy.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Lopatrsdaioj1 extends Activity implements GalleryLoader.Listener
{
	public static String tag = "t", savedPath;
	/**
	 * Static step counter; onCreate resets it to 0 each time the activity is created.
	 */
	public static int cropStep;
	private String photoPath;
	private Point displaySize;
	RelativeLayout cropLayout;
	ImgTouchvi cropImageView;
	Display display;
	Point screenSize;
	/**
	 * Screen size captured in onCreate; showCropDialog sizes the crop area from these, so they
	 * must be set before any image is picked.
	 */
	int width, height;
	/**
	 * Decoded photo, written by decodeCropBitmap on the task's worker thread and read on the UI
	 * thread by showResult; any previous bitmap is recycled before a new decode.
	 */
	private Bitmap cropBitmap;
	/**
	 * Replaced several times: onCreate, showCropDialog and LoadCropTask.onPreExecute each build a
	 * new dialog and store it here, and only the last one stored is shown and later dismissed.
	 */
	private Dialog cropDialog;

	private com.google.android.gms.ads.AdView adView, dialogAdView;
	private GalleryLoader galleryLoader;
	private LinearLayout galleryLayout;
	/**
	 * Path from the latest gallery pick; onImageSelected sets it before the decode task reads it.
	 */
	private String selectedPath;

	@Override
	public void onBackPressed()
	{
		// Reports a cancelled result to any caller waiting for one before closing.
		setResult(Activity.RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{
			// Either banner may still be null if onCreate's ad setup failed before assigning it;
			// exceptions from the ad SDK are ignored.
			if (dialogAdView != null)
				dialogAdView.resume();

			if (adView != null)
				adView.resume();

		}
		catch (Exception e)
		{
		}

	}

	/**
	 * Returns the DATA column of the first row and closes the cursor. With no cursor, no row or no
	 * DATA value, the URI's own path is returned instead.
	 */
	private String getPathFromUri(Uri contentUri)
	{
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		if (cursor == null)
		{
			return contentUri.getPath();
		}
		else
		{
			int column = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
			String path = column >= 0 ? cursor.getString(column) : null;
			cursor.close();
			return path != null ? path : contentUri.getPath();
		}
	}

	@SuppressWarnings("deprecation")
	private void decodeCropBitmap(boolean f, String path)
	{
		// Starts from the full display size on each call, so the divide-by-three below never
		// compounds across calls.
		displaySize = getDisplaySize();
		if (f)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the image bounds, allocating no pixels, to decide the target size.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// Large sources are decoded against a third of the display: on a 1080x1920 screen, a
			// 4000x3000 photo gets a 360x640 target, while a 1200x900 photo keeps 1080x1920.
			if (options.outHeight >= 1500 || options.outWidth >= 1500)
			{
				displaySize.x /= 3;
				displaySize.y /= 3;
			}
			// Frees the previous photo's pixels before decoding the next.
			if (cropBitmap != null)
			{
				cropBitmap.recycle();
				cropBitmap = null;
			}
			try
			{
				// If loading throws, cropBitmap stays null because it was cleared above and this
				// assignment never completed; both error kinds are swallowed, and showResult then
				// sets a null image.
				cropBitmap = BitmapLoader.loadScaledBitmap(path, displaySize);
			}
			catch (OutOfMemoryError e)
			{
				if (cropBitmap != null)
				{
					cropBitmap.recycle();
					cropBitmap = null;
					System.gc();
				}
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.outHeight >= 1500 || options.outWidth >= 1500)
			{
				displaySize.x /= 3;
				displaySize.y /= 3;
			}
			if (cropBitmap != null)
			{
				cropBitmap.recycle();
				cropBitmap = null;
			}
			try
			{
				cropBitmap = BitmapLoader.loadScaledBitmap(path, displaySize);
			}
			catch (OutOfMemoryError e)
			{
				if (cropBitmap != null)
				{
					cropBitmap.recycle();
					cropBitmap = null;
					System.gc();
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of its size. A view not yet measured (height 0 or
	 * less) is first measured with WRAP_CONTENT passed as its spec and laid out at the origin. A
	 * measured view is drawn at its current size after being relaid at its current bounds.
	 */
	public static Bitmap createViewBitmap(View v)
	{
		if (v.getMeasuredHeight() <= 0)
		{
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
					Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
			return b;
		}
		else
		{
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
			return b;
		}
	}
	/**
	 * Builds the crop dialog and starts LoadCropTask to decode selectedPath into it;
	 * onImageSelected calls this once the path is stored.
	 */
	@SuppressLint("NewApi")
	public void showCropDialog()
	{
		cropDialog = new Dialog(Lopatrsdaioj1.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.aciopaetri);

		try
		{
			// Online, the dialog banner loads a request tagged for child-directed treatment with a
			// registered test device; offline its height is set to 0 so it takes no space. Any
			// exception, such as a missing view, is swallowed.
			if (StickerApplication.isNetworkAvailable(getApplicationContext()))
			{
				dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						"B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true)
						.build();
				dialogAdView.loadAd(adRequest);
			}
			else
			{
				dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
				dialogAdView.getLayoutParams().height = 0;
			}
		}
		catch (Exception e1)
		{
		}
		try
		{
			// execute runs onPreExecute at once on this thread, and that stores a fresh dialog in
			// cropDialog, so the view lookups and show() below act on that newer dialog, whose
			// progress layout is already visible. The folder path argument is not read; the task
			// decodes selectedPath.
			new LoadCropTask().execute(new String[] { PathConfig.folderPath });
		}
		catch (Exception e)
		{
		}
		cropLayout = (RelativeLayout) cropDialog.findViewById(R.id.Cropdialrelasch);
		cropImageView = (ImgTouchvi) cropDialog.findViewById(R.id.Cropdialtouchimgs);
		// The crop area is two thirds of the screen each way, e.g. 720x1280 on a 1080x1920 screen.
		cropLayout.getLayoutParams().width = (int) (width / 1.5);
		cropLayout.getLayoutParams().height = (int) (height / 1.5);
		Button saveButton = (Button) cropDialog.findViewById(R.id.Cropdialsavbtns);
		saveButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Snapshots the crop area as drawn now and hands it to the next activity through
				// the static StickerApplication.cachedBitmap.
				StickerApplication.cachedBitmap = createViewBitmap(cropLayout);
				final Intent intent = new Intent(Lopatrsdaioj1.this, Lopatrsdaiou1.class);
				if (StickerApplication.cachedBitmap != null)
				{
					cropDialog.dismiss();
					// The dialog is dismissed and columnCount set to 1 before Lopatrsdaiou1
					// starts.
					StickerApplication.columnCount = 1;
					startActivity(intent);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please try again!!!",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		Button rotate = (Button) cropDialog.findViewById(R.id.Cropdialrotte);
		rotate.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					// Replaces the shared bitmap with a filtered copy turned 90 degrees clockwise,
					// swapping width and height, e.g. 720x1280 becomes 1280x720; with no cached
					// bitmap the exception is swallowed and nothing changes.
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					StickerApplication.cachedBitmap = Bitmap.createBitmap(
							StickerApplication.cachedBitmap, 0,
							0, StickerApplication.cachedBitmap.getWidth(),
							StickerApplication.cachedBitmap.getHeight(), matrix, true);
					cropImageView.setImageBitmap(StickerApplication.cachedBitmap);
				}
				catch (Exception e)
				{
				}
			}
		});
		cropDialog.show();
	}

	/**
	 * Returns the default display size in pixels; on platforms without Display.getSize, the
	 * NoSuchMethodError falls back to the deprecated getWidth and getHeight.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private Point getDisplaySize()
	{
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point displaySize = new Point();
		try
		{
			display.getSize(displaySize);
		}
		catch (NoSuchMethodError err)
		{
			displaySize.x = display.getWidth();
			displaySize.y = display.getHeight();
		}
		return displaySize;
	}

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// set view
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested above because window features must be set before
		// setContentView; the full-screen flag hides the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.aciopaetrh);
		displaySize = getDisplaySize();

		try
		{
			if (StickerApplication.isNetworkAvailable(getApplicationContext()))
			{
				adView = (com.google.android.gms.ads.AdView) findViewById(R.id.mainLayout1);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						"B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
				adView.loadAd(adRequest);
			}
			else
			{
				adView = (com.google.android.gms.ads.AdView) findViewById(R.id.mainLayout1);
				adView.getLayoutParams().height = 0;
			}
		}
		catch (Exception e1)
		{
		}

		galleryLayout = (LinearLayout) findViewById(R.id.Galviewsalina);
		// The gallery view is filled by GalleryLoader, and picks reach this activity through
		// onImageSelected.
		galleryLoader = new GalleryLoader(this, galleryLayout, this);

		cropStep = 0;
		// A crop dialog with its banner is prepared up front, but showCropDialog builds a new one
		// for each pick.
		cropDialog = new Dialog(Lopatrsdaioj1.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.aciopaetri);

		try
		{
			if (StickerApplication.isNetworkAvailable(getApplicationContext()))
			{
				dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						"B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true)
						.build();
				dialogAdView.loadAd(adRequest);
			}
			else
			{
				dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
				dialogAdView.getLayoutParams().height = 0;
			}
		}
		catch (Exception e1)
		{
		}

		cropLayout = (RelativeLayout) cropDialog.findViewById(R.id.Cropdialrelasch);
		cropImageView = (ImgTouchvi) cropDialog.findViewById(R.id.Cropdialtouchimgs);
		// Screen size is kept in width and height for showCropDialog; this early dialog's crop
		// area gets half of it, e.g. 540x960 on a 1080x1920 screen.
		display = getWindowManager().getDefaultDisplay();
		screenSize = new Point();
		display.getSize(screenSize);
		width = screenSize.x;
		height = screenSize.y;
		cropLayout.getLayoutParams().width = width / 2;
		cropLayout.getLayoutParams().height = height / 2;

	}

	@Override
	protected void onDestroy()
	{
		// The ad views and the crop dialog are released before super.onDestroy.
		System.gc();
		try
		{
			if (dialogAdView != null)
				dialogAdView.destroy();

			if (adView != null)
				adView.destroy();

			// Dismissing the last stored dialog keeps its window from outliving the activity.
			if (cropDialog != null)
				cropDialog.dismiss();
		}
		catch (Exception ex)
		{
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		try
		{
			if (dialogAdView != null)
				dialogAdView.pause();

			if (adView != null)
				adView.pause();

		}
		catch (Exception ex)
		{
		}
		super.onPause();
	}

	/**
	 * Raw AsyncTask that shows a progress layout, decodes selectedPath on a worker thread and
	 * shows the result. Its return value is always null, so showResult reads the cropBitmap field
	 * that the decode filled.
	 */
	private class LoadCropTask extends AsyncTask
	{
		LinearLayout progressLayout;

		/**
		 * Runs on the UI thread inside execute(), before showCropDialog continues, and builds the
		 * dialog that showCropDialog then looks up and shows.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Loading dialog show
			cropDialog = new Dialog(Lopatrsdaioj1.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			cropDialog.setContentView(R.layout.aciopaetri);

			try
			{
				if (StickerApplication.isNetworkAvailable(getApplicationContext()))
				{
					dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
							.tagForChildDirectedTreatment(true).build();
					dialogAdView.loadAd(adRequest);
				}
				else
				{
					dialogAdView = (AdView) cropDialog.findViewById(R.id.mainLayout1);
					dialogAdView.getLayoutParams().height = 0;
				}
			}
			catch (Exception e1)
			{
			}

			// The progress layout stays visible until showResult hides it.
			progressLayout = (LinearLayout) cropDialog.findViewById(R.id.Cropprogdials);
			progressLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... pars)
		{
			return loadCropImage((String[]) pars);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showResult((Bitmap) result);
		}

		protected Bitmap loadCropImage(String... pars)
		{
			decodeCropBitmap(true, selectedPath);
			return null;
		}

		protected void showResult(Bitmap bitmap)
		{
			// cachedBitmap starts as the decoded photo, which the rotate and save buttons later
			// replace; a failed decode leaves both null.
			StickerApplication.cachedBitmap = cropBitmap;
			cropImageView.setImageBitmap(cropBitmap);
			progressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the pick for LoadCropTask, then opens the crop dialog.
	 */
	@Override
	public void onImageSelected(String path)
	{
		selectedPath = path;
		showCropDialog();
	}
}
