/*
 * Binds the shared banner behaviour to the theme screen; loading and error handling are inherited
 * unchanged, and only the activity type is narrowed.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Change_theme_activity;

/**
 * Banner listener for the theme screen. The container is made visible only after an ad has loaded
 * successfully.
 */
public class ThemeBannerAdListener extends ScreenBannerAdListener {

    public ThemeBannerAdListener(Change_theme_activity activity, RelativeLayout layout) {
        super(activity, layout);
    }
}
