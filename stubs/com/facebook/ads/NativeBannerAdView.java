// Stand-in for the ad network SDK's NativeBannerAdView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Renders a loaded native banner ad as a box of the template's height with the word "Ad". */
public class NativeBannerAdView {

    /** Template heights in dp. */
    public enum Type {
        HEIGHT_100(100);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // Ignores ad and attributes here, unlike the real template render.
        return AdLoader.box(context, type.height);
    }
}
