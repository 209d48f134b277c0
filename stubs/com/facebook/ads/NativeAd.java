// Stand-in for the ad network SDK's NativeAd.
package com.facebook.ads;

import android.content.Context;

/** A full native ad, rendered with NativeAdView. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
