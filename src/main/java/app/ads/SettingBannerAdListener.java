/*
 * Banner ad listener for the settings screen, adding only a constructor typed to that activity.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Setting_activity;

public class SettingBannerAdListener extends ScreenBannerAdListener {

	public SettingBannerAdListener(Setting_activity activity, RelativeLayout layout) {
		super(activity, layout);
	}
}
