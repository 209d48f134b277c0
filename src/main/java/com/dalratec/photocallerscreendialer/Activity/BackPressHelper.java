/*
 * Tracks the one activity currently resumed through lifecycle callbacks, so handleBackPress can
 * finish whichever screen is in front without holding a reference to it.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Performs the platform's default back (finishing the screen in front) for screens that override
 * onBackPressed. YourAppClass registers it to track the resumed activity.
 */
public class BackPressHelper implements Application.ActivityLifecycleCallbacks {
    public static Activity resumedActivity;

    public static void handleBackPress() {
        // Between a pause and the next resume no activity is recorded, and a call in that gap does
        // nothing.
        if (resumedActivity != null) {
            resumedActivity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the recorded activity clears the field, so a late pause from another screen cannot
        // wipe out a newer resumed one.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
