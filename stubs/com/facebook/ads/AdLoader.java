// Part of the stand-in for the ad network SDK: the shared load and the "Ad" box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A load succeeds when a network is connected and fails with "No network" otherwise, posted. */
final class AdLoader {

    static void load(Context context, Ad ad, AdListener listener, Runnable onLoaded) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Connectivity alone decides the outcome here; the real SDK asks its ad server, which can
        // also answer with an error such as no fill.
        boolean connected = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                onLoaded.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No network"));
            }
        });
    }

    /** A grey box of the given height in dp with the word "Ad". */
    static View box(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.GRAY);
        view.setTextColor(Color.WHITE);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
