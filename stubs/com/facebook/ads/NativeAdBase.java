// Stand-in for the ad network SDK's native ad base class.
package com.facebook.ads;

import android.content.Context;

/** A native ad: loading tells its listener; a view for it comes from a render call. */
public abstract class NativeAdBase implements Ad {

    private final Context context;
    private NativeAdListener listener;

    /**
     * placementId is dropped here; the real SDK requests ads for it.
     */
    protected NativeAdBase(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdLoader.load(context, this, listener, () -> { });
    }

    /** Lets go of the listener, and with it the screen it belongs to. */
    @Override
    public void destroy() {
        listener = null;
    }
}
