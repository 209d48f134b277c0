/*
 * Binds the shared banner behaviour to the launcher screen; loading and error handling are
 * inherited unchanged, and only the activity type is narrowed.
 */
package app.dialer.core.ads;

import android.widget.RelativeLayout;

import app.ads.ScreenBannerAdListener;

import com.dalratec.photocallerscreendialer.Activity.Main_activity;

/**
 * Banner listener for the launcher screen. The container is made visible only after an ad has loaded
 * successfully.
 */
public class MainBannerAdListener extends ScreenBannerAdListener {

    public MainBannerAdListener(Main_activity activity, RelativeLayout layout) {
        super(activity, layout);
    }
}
