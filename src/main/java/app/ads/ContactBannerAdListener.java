/*
 * Binds the shared banner behaviour to the contacts screen; loading and error handling are
 * inherited unchanged, and only the activity type is narrowed.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Contact_activity;

/**
 * Banner listener for the contacts screen. The container is made visible only after an ad has loaded
 * successfully.
 */
public class ContactBannerAdListener extends ScreenBannerAdListener {

    public ContactBannerAdListener(Contact_activity activity, RelativeLayout layout) {
        super(activity, layout);
    }
}
