/*
 * Renders a loaded native banner ad into the widget screen. When the load succeeds, it shows the
 * banner container, adds the rendered view to the given layout, and hides the screen's progress
 * bar and ads text. The click, error, impression and media callbacks are empty, so a failed load
 * leaves the screen as it was.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dalratec.photocallerscreendialer.Activity.Widget_activity;

public class WidgetNativeAdListener implements NativeAdListener {

	public final Widget_activity activity;
	public final NativeBannerAd ad;
	public final NativeAdLayout layout;

	public WidgetNativeAdListener(Widget_activity activity, NativeBannerAd ad, NativeAdLayout layout) {
		this.activity = activity;
		this.ad = ad;
		this.layout = layout;
	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ignores a load for any other ad, or when no ad was given.
		if (this.ad == null || this.ad != ad) {
			return;
		}
		// The container is made visible before the ad view is added to it.
		activity.nativeBannerLayout.setVisibility(View.VISIBLE);

		// Create native UI using the ad metadata.
		NativeAdViewAttributes attributes = new NativeAdViewAttributes()
				.setBackgroundColor(Color.GRAY)
				.setTitleTextColor(Color.WHITE)
				.setDescriptionTextColor(Color.LTGRAY)
				.setButtonColor(Color.WHITE)
				.setButtonTextColor(Color.BLACK);

		// Uses the fixed-height HEIGHT_100 template with the colours above and the application
		// context.
		View adView = NativeBannerAdView.render(activity.getApplicationContext(), this.ad, NativeBannerAdView.Type.HEIGHT_100, attributes);
		layout.addView(adView);

		// The loading indicator and text are hidden only after the ad view is in place.
		activity.progressBar.setVisibility(View.GONE);
		activity.adsText.setVisibility(View.GONE);
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {

	}

	@Override
	public void onLoggingImpression(Ad arg0) {

	}

	@Override
	public void onMediaDownloaded(Ad arg0) {

	}
}
