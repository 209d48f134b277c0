/*
 * Binds the shared banner behaviour to the contact details screen; loading and error handling are
 * inherited unchanged, and only the activity type is narrowed.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;

/**
 * Banner listener for the contact details screen. The container is made visible only after an ad has loaded
 * successfully.
 */
public class DetailsBannerAdListener extends ScreenBannerAdListener {

    public DetailsBannerAdListener(Contact_details_activity activity, RelativeLayout layout) {
        super(activity, layout);
    }
}
