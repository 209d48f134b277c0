/*
 * Ties the shared native banner listener to the launcher screen's exit dialog, revealing
 * nativeBannerLayout and hiding the activity's progressBar and adsText once the ad loads.
 */
package app.dialer.core.ads;

import app.ads.ScreenNativeAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.Activity.Main_activity;

/**
 * Renders a native banner into the exit dialog, but only once the ad this listener was built for has
 * loaded.
 */
public class MainNativeBannerAdListener extends ScreenNativeAdListener {

    public MainNativeBannerAdListener(Main_activity activity, NativeBannerAd ad, NativeAdLayout layout) {
        super(activity, ad, layout, activity.nativeBannerLayout, activity.progressBar, activity.adsText);
    }
}
