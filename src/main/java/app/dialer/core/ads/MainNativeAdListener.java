/*
 * Fills the launcher screen's native ad container when the SDK reports a load. It reads the ad and
 * the container from the activity's public fields at callback time instead of storing them. Every
 * other callback does nothing.
 */
package app.dialer.core.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.dalratec.photocallerscreendialer.Activity.Main_activity;

/**
 * Renders the launcher screen's native ad into its native ad container, but only once that ad
 * has loaded.
 */
public class MainNativeAdListener implements NativeAdListener {

    public final Main_activity activity;

    public MainNativeAdListener(Main_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the activity's native ad.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Because the fields are read only now, the activity's nativeAd must be assigned before
        // the load completes, or this callback returns without showing anything.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);

        // Unlike the banner listeners, this renders with the activity itself as context and uses
        // the full native ad view rather than the banner template.
        View adView = NativeAdView.render(activity, activity.nativeAd, new NativeAdViewAttributes());
        activity.nativeAdContainer.addView(adView);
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
