// Stand-in for the ad network SDK's initialiser.
package com.facebook.ads;

import android.content.Context;

/** SDK start-up; the stand-in needs none. */
public class AudienceNetworkAds {
    /**
     * Empty here; the real SDK initialises itself.
     */
    public static void initialize(Context context) {
    }
}
