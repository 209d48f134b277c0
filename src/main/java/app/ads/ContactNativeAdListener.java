/*
 * Ties the shared native banner listener to the contacts screen, handing over its bannerContainer
 * to reveal and its progressBar and adsText to hide on load.
 */
package app.ads;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.Activity.Contact_activity;

/**
 * Renders a native banner into the contacts screen, but only once the ad this listener was built for has
 * loaded.
 */
public class ContactNativeAdListener extends ScreenNativeAdListener {

    public ContactNativeAdListener(Contact_activity activity, NativeBannerAd ad, NativeAdLayout layout) {
        super(activity, ad, layout, activity.bannerContainer, activity.progressBar, activity.adsText);
    }
}
