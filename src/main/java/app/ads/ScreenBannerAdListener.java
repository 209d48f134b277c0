/*
 * Serves as the base banner callback: subclasses pass only an activity and the banner's container,
 * and the SDK later calls onAdLoaded or onError on this object.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner listener shared by the screens' own banner listeners: the container is made visible only
 * after an ad has loaded, and a failed load toasts the SDK's error message.
 */
public class ScreenBannerAdListener implements AdListener {

    /**
     * The error toast uses this activity's application context.
     */
    public final Activity activity;
    public final RelativeLayout layout;

    public ScreenBannerAdListener(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
        // Nothing here hides the container again, so once shown it stays shown, and a load that
        // fails never reaches this line.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
        // A failed load shows the SDK's error message in a long toast.
        Toast.makeText(activity.getApplicationContext(), "Error: " + arg1.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }
}
