package com.dalratec.photocallerscreendialer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.h.h1;

/**
 * Sets up the OneSignal builder on process start, before any activity runs, so its settings are in
 * place early.
 */
public class YourAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new com.dalratec.photocallerscreendialer.Activity.BackPressHelper());

        h1.f builder = h1.d(this);

        // OneSignal Initialization
        h1.n displayOption = h1.n.Notification;
        builder.i = false;
        builder.j = displayOption;
        builder.g = true;

        h1.f currentBuilder = h1.C;
        // When the builder already in h1.C has its i flag set, that builder's display option wins
        // over the Notification option chosen above.
        if (currentBuilder.i) builder.j = currentBuilder.j;

        h1.C = builder;

        h1.f initBuilder = h1.C;
        Context context = initBuilder.a;
        // The context is taken out and the field cleared, so the builder no longer holds it once
        // init starts.
        initBuilder.a = null;
        try {
            // Reads manifest meta-data. If the manifest has none, bundle is null and the resulting
            // exception is only printed; startup still continues.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters only when the value is longer than four, e.g.
            // "abcd1234" becomes "1234"; shorter or missing values pass through unchanged.
            if(googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);

            String oneSignalAppId = bundle.getString("onesignal_app_id");

            h1.l notificationOpenedHandler = h1.C.b;
            h1.m inAppMessageHandler = h1.C.c_4;

            h1.a(context, googleProjectNumber, oneSignalAppId);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
