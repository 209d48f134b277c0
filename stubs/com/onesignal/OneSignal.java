// Stand-in for the push-notification SDK's OneSignal entry class.
package com.onesignal;

import android.content.Context;

/**
 * The push SDK's set-up: a builder held in {@link #mInitBuilder} from the start, and {@link #init}
 * recording what it was given in public fields.
 */
public class OneSignal {
    /** How a notification is shown while the app is in front. */
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    /** Handler for an opened notification. */
    public interface NotificationOpenedHandler { }

    /** Handler for an in-app message. */
    public interface InAppMessageClickHandler { }

    /** The set-up builder. */
    public static class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public InAppMessageClickHandler mInAppMessageClickHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption = OSInFocusDisplayOption.InAppAlert;
    }

    public static Builder mInitBuilder = new Builder();
    public static Context appContext;
    public static String googleProjectNumber;
    public static String appId;

    /** A builder holding the given context. */
    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /** Records the set-up. */
    public static void init(Context context, String googleProjectNumber, String appId) {
        // Only the arguments are stored; the SDK registers the device for push and starts its
        // services here.
        appContext = context;
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }
}
