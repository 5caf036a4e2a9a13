/*
 * A screen with a cancel button, a return button and a WebView. Cancel only finishes; return
 * starts Lopatrsdaiol1 with the clear-task and clear-top flags and finishes this one. Online, the
 * WebView gets JavaScript, overview mode and a wide viewport, then loads the address made from
 * decryptString on StickerApplication.encodedValueB followed by the package name and ".html".
 * Offline, the WebView is hidden.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class Lopatrsdaiok1 extends Activity
{

	private WebView webView;
	private int screenWidth;
	ImageView cancelButton, returnButton;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aciopaetrk);

		cancelButton = (ImageView) findViewById(R.id.cancle);
		returnButton = (ImageView) findViewById(R.id.returnimgs);

		cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		returnButton.setOnClickListener(new OnClickListener()
		{
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Lopatrsdaiok1.this, Lopatrsdaiol1.class);
				// setFlags overwrites any existing flags, so clear-task is set first and clear-top
				// is added to it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(intent);
				finish();
			}
		});

		// Any exception in this setup, such as a missing view, is swallowed and leaves the page
		// unloaded.
		try
		{
			webView = (WebView) findViewById(R.id.webView);
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();

			if (StickerApplication.isNetworkAvailable(getApplicationContext()))
			{
				ViewGroup.LayoutParams layoutParams = webView
						.getLayoutParams();
				webView.setLayoutParams(layoutParams);

				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				// decryptString returns its input unchanged when decryption fails, so the prefix
				// is then the encoded text itself.
				webView.loadUrl(Lopatrsdaios1
						.decryptString(StickerApplication.encodedValueB)
						+ getPackageName() + ".html");
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
			}
			else
			{
				webView.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
		}
	}
}
