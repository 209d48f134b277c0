/*
 * Sets up the application at start-up: registers BackPressHelper for activity lifecycle callbacks,
 * then initialises OneSignal by filling a builder's fields directly and calling OneSignal.init
 * with values read from the app's manifest meta-data.
 */
package com.dalratec.photocallerscreendialer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.onesignal.OneSignal;

public class YourAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new com.dalratec.photocallerscreendialer.Activity.BackPressHelper());

        OneSignal.Builder builder = OneSignal.startInit(this);

        // OneSignal Initialization
        OneSignal.OSInFocusDisplayOption displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mDisplayOptionCarryOver = false;
        builder.mDisplayOption = displayOption;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;

        OneSignal.Builder currentBuilder = OneSignal.mInitBuilder;
        // When the builder already in mInitBuilder carries its display option over, that option wins
        // over the Notification option chosen above.
        if (currentBuilder.mDisplayOptionCarryOver) builder.mDisplayOption = currentBuilder.mDisplayOption;

        OneSignal.mInitBuilder = builder;

        OneSignal.Builder initBuilder = OneSignal.mInitBuilder;
        // The context stored by startInit is taken out and the builder's reference cleared before
        // init uses it.
        Context context = initBuilder.mContext;
        initBuilder.mContext = null;
        // Any failure in here, including absent meta-data leaving bundle null, is caught and
        // printed rather than stopping start-up.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four; a ten-character value
            // keeps its last six. Shorter values, and null, pass unchanged.
            if(googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);

            String oneSignalAppId = bundle.getString("onesignal_app_id");

            OneSignal.NotificationOpenedHandler notificationOpenedHandler = OneSignal.mInitBuilder.mNotificationOpenedHandler;
            OneSignal.InAppMessageClickHandler inAppMessageHandler = OneSignal.mInitBuilder.mInAppMessageClickHandler;

            OneSignal.init(context, googleProjectNumber, oneSignalAppId);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
