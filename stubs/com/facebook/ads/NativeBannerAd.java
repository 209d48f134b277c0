// Stand-in for the ad network SDK's NativeBannerAd.
package com.facebook.ads;

import android.content.Context;

/** A native banner ad, rendered with NativeBannerAdView.render. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
