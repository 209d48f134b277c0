// Stand-in for the mobile-ads SDK's InterstitialAd.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An interstitial. A load marks it loaded, on the main looper, when a network is connected.
 * Shown, it is a full-screen grey dialog with the word "Ad" and a Close button, which dismisses it,
 * marks it not loaded and calls the listener set at that moment.
 */
public class InterstitialAd {

    private final Context context;
    private String unitId;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        // Stored but never read here; the SDK uses it to choose which ad to load.
        this.unitId = unitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // No ad is fetched and no listener hears of the load, unlike the SDK; loaded just takes
        // the connection state seen at this call.
        new Handler(Looper.getMainLooper()).post(() -> loaded = connected);
    }

    public void show() {
        // The dialog is shown even when nothing is loaded, where the SDK shows nothing.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.GRAY);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(48);
        box.addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            loaded = false;
            listener.onAdClosed();
        });
        box.addView(close);
        dialog.setContentView(box);
        dialog.show();
    }
}
