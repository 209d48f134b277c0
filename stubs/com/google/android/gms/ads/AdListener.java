// Stand-in for the mobile-ads SDK's AdListener.
package com.google.android.gms.ads;

/** Told when a shown interstitial is closed. */
public abstract class AdListener {
    /**
     * Only closing is reported here; the SDK's listener also has callbacks for loading, failing to
     * load, opening and clicks.
     */
    public void onAdClosed() {
    }
}
