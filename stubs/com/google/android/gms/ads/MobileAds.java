// Stand-in for the mobile-ads SDK's MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start-up; the stand-in needs none. */
public class MobileAds {

    /**
     * Empty body, while the SDK starts its services here.
     */
    public static void initialize(Context context, String appId) {
    }
}
