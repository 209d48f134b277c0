/*
 * Holds the views a screen's native banner needs and fills them when the SDK reports a load. When
 * the loaded ad is the one given to the constructor, it shows bannerBlock, renders that ad with
 * the HEIGHT_100 template into layout and hides the loading views. Subclasses choose these views
 * from their own activity. Every other callback does nothing.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Native banner listener shared by the screens' own listeners: once the ad it was built for has
 * loaded, it shows the banner block, renders the ad into the layout and hides the loading views.
 */
public class ScreenNativeAdListener implements NativeAdListener {

    public final Activity activity;
    /**
     * Compared by reference in onAdLoaded, so a null ad makes every load callback return early and
     * nothing is ever shown.
     */
    public final NativeBannerAd ad;
    public final NativeAdLayout layout;
    public final View bannerBlock;
    public final ProgressBar progressBar;
    public final TextView adsText;

    public ScreenNativeAdListener(Activity activity, NativeBannerAd ad, NativeAdLayout layout,
                                  View bannerBlock, ProgressBar progressBar, TextView adsText) {
        this.activity = activity;
        this.ad = ad;
        this.layout = layout;
        this.bannerBlock = bannerBlock;
        this.progressBar = progressBar;
        this.adsText = adsText;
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
        bannerBlock.setVisibility(View.VISIBLE);

        // The view is built from the application context with default attributes, then attached
        // under layout; layout is not cleared first, so each matching load adds another view.
        View adView = NativeBannerAdView.render(activity.getApplicationContext(), this.ad,
                NativeBannerAdView.Type.HEIGHT_100, new NativeAdViewAttributes());
        layout.addView(adView);

        // The progress bar and text are hidden once the ad view is added; onError leaves them.
        progressBar.setVisibility(View.GONE);
        adsText.setVisibility(View.GONE);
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
