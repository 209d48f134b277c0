// Stand-in for the ad network SDK's AdListener.
package com.facebook.ads;

/** Callbacks of a banner or native ad load. */
public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);
}
