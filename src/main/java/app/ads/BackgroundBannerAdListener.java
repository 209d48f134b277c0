/*
 * Binds the shared banner behaviour to the background screen; loading and error handling are
 * inherited unchanged, and only the accepted activity type is narrowed.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Change_background_activity;

/**
 * Banner listener for the background screen. The container is made visible only after an ad has loaded
 * successfully.
 */
public class BackgroundBannerAdListener extends ScreenBannerAdListener {

    public BackgroundBannerAdListener(Change_background_activity activity, RelativeLayout layout) {
        super(activity, layout);
    }
}
