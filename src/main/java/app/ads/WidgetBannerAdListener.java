/*
 * Banner ad listener for the widget screen, adding only a constructor typed to that activity.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.dalratec.photocallerscreendialer.Activity.Widget_activity;

public class WidgetBannerAdListener extends ScreenBannerAdListener {

	public WidgetBannerAdListener(Widget_activity activity, RelativeLayout layout) {
		super(activity, layout);
	}
}
