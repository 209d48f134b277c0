// Stand-in for the ad network SDK's NativeAdView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Renders a loaded NativeAd as a 120dp box with the word "Ad". */
public class NativeAdView {
    public static View render(Context context, NativeAd ad, NativeAdViewAttributes attributes) {
        // Ignores ad and attributes, unlike the real render.
        return AdLoader.box(context, 120);
    }
}
