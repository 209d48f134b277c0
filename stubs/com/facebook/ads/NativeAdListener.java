// Stand-in for the ad network SDK's NativeAdListener.
package com.facebook.ads;

/** Callbacks of a native ad load. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
