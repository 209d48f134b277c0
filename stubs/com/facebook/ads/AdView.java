// Stand-in for the ad network SDK's banner view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner: once loaded it holds a grey box with the word "Ad". */
public class AdView extends FrameLayout implements Ad {

    public final AdSize size;
    private AdListener listener;

    /**
     * placementId is ignored here; the real banner uses it to request ads.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AdView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = AdSize.BANNER_HEIGHT_50;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdLoader.load(getContext(), this, listener, () -> {
            removeAllViews();
            addView(AdLoader.box(getContext(), size.height));
        });
    }

    /** Lets go of the listener and the shown ad. */
    @Override
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
