/*
 * Covers the launcher activity: its four buttons, the interstitial in front of home, the store,
 * share and privacy intents, the exit dialog, ad views and the connectivity receiver. Most tests
 * build Main_activity through main and act through click, which clicks, idles the main looper and
 * returns the next started intent. Toasts are read with lastToast. Network access is switched off
 * with noNetwork before building or broadcasting, which drives the ad-error and connection-loss
 * branches. The exit path needs System.exit intercepted, done with a temporary SecurityManager
 * that is restored in a finally block.
 */
package com.dalratec.photocallerscreendialer;

import static com.dalratec.photocallerscreendialer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalratec.photocallerscreendialer.Activity.Home_activity;
import com.dalratec.photocallerscreendialer.Activity.Main_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import com.onesignal.OneSignal;

/** The launcher screen: its buttons, exit dialog, ads and network receiver, and the push set-up. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Store page address expected both from the rate-us fallback and in the share text.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=com.dalratec.photocallerscreendialer";

    static Main_activity main() {
        return Robolectric.buildActivity(Main_activity.class).setup().get();
    }

    static Intent click(View v) {
        v.performClick();
        idle();
        // Idles before reading, so work posted by the click has run; returns null when nothing was
        // started.
        return nextStarted();
    }

    static View byText(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Returns the first view in the dialog's window whose text matches; get(0) throws
        // IndexOutOfBoundsException when none does.
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test // The app starts with the push set-up from the manifest and Main's four buttons
    public void startShowsButtonsAndSetsUpPush() {
        Main_activity m = main();
        View[] buttons = {m.startButton, m.rateUsButton, m.shareButton, m.privacyButton};
        String[] words = {"Start", "Rate us", "Share", "Privacy"};
        for (int i = 0; i < 4; i++) {
            assertTrue(buttons[i].isShown());
            // Each button is a ViewGroup whose first child is its label.
            assertEquals(words[i], ((TextView) ((ViewGroup) buttons[i]).getChildAt(0)).getText().toString());
        }
        // The push library must be set up with the application context and the manifest's project
        // number and app id.
        assertSame(app(), OneSignal.appContext);
        assertEquals("123456789", OneSignal.googleProjectNumber);
        assertEquals("placeholder-app-id", OneSignal.appId);
    }

    @Test // Start opens home at once without an interstitial, after closing it once loaded
    public void startOpensHomeThroughInterstitial() {
        // Only create() runs, and the interstitial is not loaded yet, so the first Start goes
        // straight to home.
        Main_activity m = Robolectric.buildActivity(Main_activity.class).create().get();
        assertFalse(m.interstitialAd.isLoaded());
        assertEquals(Home_activity.class.getName(), click(m.startButton).getComponent().getClassName());
        idle();
        // After idle the ad is loaded. Start then shows it and starts nothing until Close is
        // pressed, which opens home.
        assertTrue(m.interstitialAd.isLoaded());
        assertNull(click(m.startButton));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(Home_activity.class.getName(), click(byText(ad, "Close")).getComponent().getClassName());
        assertFalse(ad.isShowing());
    }

    @Test // Rate us opens the store app, or the http store page when none is installed
    public void rateUsOpensStore() {
        Main_activity m = main();
        // By default Robolectric starts any intent, so the market: intent goes through as is.
        assertEquals("market://details?id=" + m.getPackageName(), click(m.rateUsButton).getDataString());
        // With activity checks on, intents nothing can handle fail, so the market: intent can no
        // longer start. A fake browser taking http VIEW intents is registered so the fallback page
        // can.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("a.browser", "a.browser.Web");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        Intent page = click(m.rateUsButton);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(STORE, page.getDataString());
    }

    @Test // Share offers a "Share via" chooser with the app name and store line
    public void shareOffersChooser() {
        Main_activity m = main();
        Intent chooser = click(m.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String name = m.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(name + ".Would you like to try?....\n\nDownload From :\n" + STORE.substring(7),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test // Privacy views the policy address
    public void privacyOpensPolicy() {
        Intent view = click(main().privacyButton);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps-policy.example/privacy-policy.html", view.getDataString());
    }

    @Test // Back's exit dialog: banner ad, smileys, No and Yes
    public void backOpensExitDialog() {
        Main_activity m = main();
        m.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ViewGroup banner = d.findViewById(R.id.native_banner_ad_container);
        // The native banner is filled only after the load posted on the main looper runs, and the
        // progress bar is hidden by then.
        assertEquals(0, banner.getChildCount());
        idle();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, m.progressBar.getVisibility());
        ViewGroup smileys = d.findViewById(R.id.smile_rating);
        // Smiley 1 only shows a thank-you toast; smiley 4 opens the store page.
        assertNull(click(smileys.getChildAt(1)));
        assertEquals("Thank You...", lastToast());
        assertEquals(STORE, click(smileys.getChildAt(4)).getDataString());
        click(d.findViewById(R.id.btn_no));
        assertFalse(d.isShowing());

        m.onBackPressed();
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes);
        // Yes calls System.exit. The replacement manager throws from checkExit so the JVM keeps
        // running, and allows every other permission check so the old manager can be restored.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            assertThrows("exit 0", SecurityException.class, yes::performClick);
        } finally {
            System.setSecurityManager(old);
        }
        // The home-screen intent was started before the exit call, so it is still queued after the
        // exception.
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNotEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test // The banner and native ad show once loaded
    public void adsShowOnLoad() {
        Main_activity m = main();
        View banner = m.findViewById(R.id.banner_container);
        idle();
        // Once loaded, the banner is visible and the native container holds one view labelled
        // "Ad".
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, m.nativeAdContainer.getChildCount());
        assertEquals("Ad", ((TextView) m.nativeAdContainer.getChildAt(0)).getText().toString());
    }

    @Test // With no network the banner stays hidden and its error toasts
    public void adErrorToasts() {
        noNetwork();
        Main_activity m = main();
        idle();
        // Offline, the banner's load error is toasted, the banner stays hidden and no native ad
        // view is added.
        assertEquals("Error: No network", lastToast());
        assertEquals(View.GONE, m.findViewById(R.id.banner_container).getVisibility());
        assertEquals(0, m.nativeAdContainer.getChildCount());
    }

    @Test // Main's receiver toasts when connectivity drops, not while connected
    public void networkLossToasts() {
        main();
        // A broadcast while connected gives no toast; after noNetwork the same broadcast toasts.
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertNull(lastToast());
        noNetwork();
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertEquals("No internet connection", lastToast());
    }
}
