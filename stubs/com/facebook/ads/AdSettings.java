// Stand-in for the ad network SDK's AdSettings.
package com.facebook.ads;

/** SDK settings; the stand-in serves no real ads, so a test device changes nothing. */
public class AdSettings {
    /**
     * Empty here; the real SDK marks the device to receive test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
