// Stand-in for the ad network SDK's AdSize.
package com.facebook.ads;

/** A banner size: its height in dp. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
