// Stand-in for the ad network SDK's NativeAdViewAttributes.
package com.facebook.ads;

/** Colours for a rendered native ad; the stand-in's box is always grey with white text. */
public class NativeAdViewAttributes {

    /**
     * Colours are ignored here; the real setters apply them.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
