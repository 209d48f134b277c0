/*
 * Static helpers for the app's Robolectric tests. They reach the running Application, drive the
 * paused main looper, poll for conditions and hold back AsyncTask work. They also run a Filter's
 * background step by reflection and set shadow state for permissions, media, connectivity and a
 * fake contacts provider. The class keeps no state of its own: everything it sets lives in
 * Robolectric shadows or in the registered provider.
 */
package com.dalratec.photocallerscreendialer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.Filterable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the looper, waits, permissions, a contacts provider, the network. */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper, and lets the screen's short animations finish. */
    public static void idle() {
        // Advancing the clock by a second, not just running due tasks, also fires anything delayed
        // up to a second, such as animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until done holds, giving background work (AsyncTask, Glide) time. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Allows at most 300 rounds, each a one-second looper advance plus a 10 ms real sleep.
        // That is about 3 s of wall time but up to 300 s of looper time. The sleep lets real
        // background threads progress, and the advance runs the results they posted.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that turned true in the last round still passes.
        assertTrue("waited too long", done.getAsBoolean());
    }

    /** Keeps AsyncTasks queued instead of running them; a test runs each when it chooses. */
    public static List<Runnable> holdAsyncTasks() {
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask executed after this lands in the list instead of running. Running an
        // entry does the background step, but its result is posted to the main looper, so idle()
        // is still needed afterwards.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs only a search's worker step, which Filter runs off the UI thread, without publishing. */
    public static void filterInBackground(Filterable list, String query) {
        // performFiltering is protected, so it is reached by reflection. publishResults is never
        // called, so the list's shown items stay as they were.
        ReflectionHelpers.callInstanceMethod(list.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, query));
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Lets MediaPlayer.create find the key click, so it gives a player that plays. */
    public static void clickSoundPlays() {
        // Any data source gets media info of 30 ms duration with no preparation delay, so the
        // shadow player can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30, 0));
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest recorded start, so successive calls walk through them;
        // gives null when none are left.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void noNetwork() {
        // A null active network makes getActiveNetworkInfo return null, which the ad loader treats
        // as offline, failing each load with "No network".
        shadowOf((ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A contacts provider whose phone rows are the given name, number pairs, in that order. */
    public static void contacts(String... nameNumber) {
        // Every ContactsContract URI the app queries is answered by PhoneRows. The rows are set
        // after registration and read afresh on each query.
        PhoneRows provider = Robolectric.setupContentProvider(PhoneRows.class, ContactsContract.AUTHORITY);
        provider.rows = nameNumber;
    }

    public static class PhoneRows extends ContentProvider {
        /**
         * Alternating name and number entries. An odd count leaves the last name without a number,
         * and query then fails.
         */
        public String[] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored, so every query returns all rows in
            // the given order. The projection must have exactly four columns, because addRow
            // throws on a length mismatch. The values fill those columns as name, null, number, 0.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.length; i += 2) {
                cursor.addRow(new Object[]{rows[i], null, rows[i + 1], 0L});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing: insert gives null, while delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
