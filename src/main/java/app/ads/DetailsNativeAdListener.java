package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;

/**
 * Renders a native banner into the contact details screen, but only once the ad this listener was built for
 * has loaded.
 */
public class DetailsNativeAdListener implements NativeAdListener {

    public final Contact_details_activity activity;
    public final NativeBannerAd ad;
    public final NativeAdLayout layout;

    public DetailsNativeAdListener(Contact_details_activity activity, NativeBannerAd ad, NativeAdLayout layout) {
        this.activity = activity;
        this.ad = ad;
        this.layout = layout;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one passed to the constructor.
        if (this.ad == null || this.ad != ad) {
            return;
        }
        activity.bannerContainer.setVisibility(View.VISIBLE);

        View adView = NativeBannerAdView.render(activity.getApplicationContext(), ad,
                NativeBannerAdView.Type.HEIGHT_100, new NativeAdViewAttributes());
        layout.addView(adView);

        // The progress bar and text are hidden once the ad view is added; onError leaves them.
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
