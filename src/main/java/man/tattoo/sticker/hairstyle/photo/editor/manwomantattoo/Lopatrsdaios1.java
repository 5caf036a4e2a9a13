/*
 * Activity with a button that opens Lopatrsdaiol1 and closes itself, plus a native ad slot. When
 * the network is available it initializes Mobile Ads, and loadNativeAd requests one unified native
 * ad. Each loaded ad is bound to a freshly inflated ad view by populateNativeAdView and placed in
 * the placeholder, replacing the one before. Offline, the ad container is collapsed to zero
 * height. The static decryptString, which other screens use to turn a Base64 DES string into text,
 * also lives here.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Lopatrsdaios1 extends Activity
{
	ImageView emptyStateButton;
	/**
	 * Most recently loaded ad; the previous one is destroyed when a new one arrives, and this one
	 * is destroyed in onDestroy.
	 */
	private UnifiedNativeAd nativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aciopaetrv);

		try
		{
			RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewarel);
			// Offline the container gets height 0 and no ad is requested; any exception during
			// setup is swallowed so the button below still gets wired.
			if (StickerApplication.isNetworkAvailable(getApplicationContext()))
			{
				MobileAds.initialize(Lopatrsdaios1.this,
						getResources().getString(R.string.Admob_AppID));
				loadNativeAd();
			}
			else
			{
				adContainer.getLayoutParams().height = 0;
			}
		}
		catch (Exception e)
		{
		}

		emptyStateButton = (ImageView) findViewById(R.id.Nocreationsstras);
		emptyStateButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing after the start means back from Lopatrsdaiol1 does not return here.
				Intent intent = new Intent(Lopatrsdaios1.this, Lopatrsdaiol1.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Base64-decodes the input, then decrypts it with DES using a key built from the UTF-8 bytes
	 * of Lopatrsdaioy1.secretKey. DESKeySpec takes the first 8 of those bytes and throws
	 * InvalidKeyException if fewer exist. Cipher.getInstance("DES") uses the provider's default
	 * mode and padding, and the plaintext is built with the platform default charset. Any caught
	 * crypto or encoding failure returns the input unchanged instead of null.
	 */
	public static String decryptString(String encoded)
	{
		String r = null;
		try
		{
			DESKeySpec keySpec = new DESKeySpec(Lopatrsdaioy1.secretKey.getBytes("UTF8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);

			// Malformed Base64 throws IllegalArgumentException, which none of the catches below
			// handle, so it reaches the caller.
			byte[] encrypted = Base64.decode(encoded, Base64.DEFAULT);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] decrypted = cipher.doFinal(encrypted);
			r = new String(decrypted);
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (BadPaddingException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		catch (IllegalBlockSizeException e)
		{
			e.printStackTrace();
		}
		return r != null ? r : encoded;
	}

	/**
	 * Registers each asset view with the ad view, then fills it; an absent optional asset hides
	 * its view. The icon uses GONE so its space is freed, while the others use INVISIBLE so the
	 * layout keeps its shape.
	 */
	private void populateNativeAdView(UnifiedNativeAd nativeAd,
			UnifiedNativeAdView adView)
	{
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		if (nativeAd.getBody() == null)
		{
			adView.getBodyView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}
		if (nativeAd.getCallToAction() == null)
		{
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		if (nativeAd.getIcon() == null)
		{
			adView.getIconView().setVisibility(View.GONE);
		}
		else
		{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
					.getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getStarRating() == null)
		{
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getAdvertiser() == null)
		{
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Binds the ad to this view only after all asset views are registered and filled.
		adView.setNativeAd(nativeAd);
		VideoController vc = nativeAd.getVideoController();

		// Video ads get lifecycle callbacks whose end handler only calls the default.
		if (vc.hasVideoContent())
		{
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
			{
				@Override
				public void onVideoEnd()
				{
					super.onVideoEnd();
				}
			});
		}
	}

	/**
	 * Builds a loader for the ad unit named in the natvie_advance_ads string resource, asks for
	 * video that starts muted, and sends one request; load failures are ignored, leaving the
	 * placeholder unchanged.
	 */
	private void loadNativeAd()
	{
		AdLoader.Builder builder = new AdLoader.Builder(Lopatrsdaios1.this,
				getResources().getString(R.string.natvie_advance_ads));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
		{
			@SuppressLint("InflateParams")
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
			{
				// Destroys the previously held ad before keeping the new one, so one live ad is
				// retained.
				if (Lopatrsdaios1.this.nativeAd != null)
				{
					Lopatrsdaios1.this.nativeAd.destroy();
				}
				Lopatrsdaios1.this.nativeAd = nativeAd;
				FrameLayout frameLayout = (FrameLayout) findViewById(
						R.id.fl_adplaceholder);
				// Inflated with no parent; addView below attaches it after removeAllViews clears
				// any earlier ad from the placeholder.
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_188, null);
				populateNativeAdView(nativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}
		});

		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);
		AdLoader adLoader = builder.withAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
			}

		}).build();

		adLoader.loadAd(new AdRequest.Builder().build());

	}

	@Override
	protected void onDestroy()
	{
		try
		{
			// Releases the held ad; exceptions here are ignored so super.onDestroy still runs.
			if (nativeAd != null)
			{
				nativeAd.destroy();
			}
		}
		catch (Exception e)
		{
		}
		super.onDestroy();
	}
}
