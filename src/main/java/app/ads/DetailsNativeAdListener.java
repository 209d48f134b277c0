/*
 * Ties the shared native banner listener to the contact details screen, handing over its
 * bannerContainer to reveal and its progressBar and adsText to hide once the ad loads.
 */
package app.ads;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;

/**
 * Renders a native banner into the contact details screen, but only once the ad this listener was built for has
 * loaded.
 */
public class DetailsNativeAdListener extends ScreenNativeAdListener {

    public DetailsNativeAdListener(Contact_details_activity activity, NativeBannerAd ad, NativeAdLayout layout) {
        super(activity, ad, layout, activity.bannerContainer, activity.progressBar, activity.adsText);
    }
}
