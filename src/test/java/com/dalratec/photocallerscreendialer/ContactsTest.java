/*
 * Drives the contacts list screen and the contact details screen under Robolectric, checking what
 * the user sees and which intents are started. Every list test goes through open, which grants
 * contact access, seeds name and number pairs and waits until rows are attached, so later reads of
 * recyclerView children see real rows. Search, fast-scroller, ad and back checks act on the live
 * views and read results through shown and nextStarted. The details tests build
 * Contact_details_activity directly from an intent carrying name and number extras. Background
 * loading is checked by holding async tasks and running them by hand before and after idling the
 * main looper.
 */
package com.dalratec.photocallerscreendialer;

import static android.os.SystemClock.uptimeMillis;
import static com.dalratec.photocallerscreendialer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.LetterIcon;

import com.dalratec.photocallerscreendialer.Activity.Contact_activity;
import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;
import com.dalratec.photocallerscreendialer.Activity.Home_activity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts screen (list, search, fast scroller, details, back) and contact details. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * The permission is granted before the activity is built, so it is already held when the
     * screen starts. Rows alternate name then number, so ("Alice", "0123") seeds one contact.
     * Waiting for a first child keeps callers from reading an empty RecyclerView while the load is
     * still running.
     */
    private static Contact_activity open(String... rows) throws Exception {
        grant("android.permission.READ_CONTACTS");
        contacts(rows);
        Contact_activity a = Robolectric.buildActivity(Contact_activity.class).setup().get();
        waitUntil(() -> a.recyclerView.getChildCount() > 0);
        return a;
    }

    /** The names on the rows the list shows. */
    private static List<String> shown(Contact_activity a) {
        // Only attached children are read, so with a long list this returns the rows currently
        // laid out, not everything in the adapter.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            names.add(((TextView) a.recyclerView.getChildAt(i).findViewById(R.id.txt_contact_name)).getText().toString());
        }
        return names;
    }

    private static void search(Contact_activity a, String query, boolean submit, String... names) throws Exception {
        // The query is set on the SearchView as a user would enter it. waitUntil then polls until
        // the shown names equal names exactly and in order, so passing no names waits for an empty
        // list.
        a.searchView.setQuery(query, submit);
        waitUntil(() -> shown(a).equals(Arrays.asList(names)));
    }

    private static void assertDetails(Intent i, String name, String number) {
        // Checks the target class and both extras, which are the values the details screen is
        // built from in details().
        assertEquals(Contact_details_activity.class.getName(), i.getComponent().getClassName());
        assertEquals(name, i.getStringExtra("name"));
        assertEquals(number, i.getStringExtra("number"));
    }

    // The rows show; search filters by name (any case) and number substring; submit toasts only on no match.
    @Test
    public void listSearchAndSubmit() throws Exception {
        Contact_activity a = open("Alice", "0123", "bob", "555", "Carol", "0999");
        assertEquals(Arrays.asList("Alice", "bob", "Carol"), shown(a));
        // The first row's number text confirms that each number stays paired with its name.
        assertEquals("0123", ((TextView) a.recyclerView.getChildAt(0).findViewById(R.id.txt_contact_number)).getText().toString());
        // With only three rows the fast scroller stays GONE; fastScrollerDragScrollsList shows it
        // with sixty.
        assertEquals(View.GONE, a.fastScroller.getVisibility());
        // A filter run on a background thread must not change the adapter until its result is
        // published on the UI thread, so the count stays at all three.
        filterInBackground(a.contactAdapter, "bob");
        assertEquals(3, a.contactAdapter.getItemCount());
        // Upper-case "B" matches "bob", and "12" matches Alice only through her number "0123".
        // Clearing the query restores all rows in their order.
        search(a, "B", false, "bob");
        search(a, "12", false, "Alice");
        search(a, "", false, "Alice", "bob", "Carol");
        // Submitting a query that matches gives no toast. Submitting "zed", which matches nothing,
        // empties the list and toasts.
        search(a, "CAROL", true, "Carol");
        assertNull(lastToast());
        search(a, "zed", true);
        assertEquals("No Match found", lastToast());
    }

    // Rows loaded in the background reach the list only on the UI thread.
    @Test
    public void loadedRowsHandedOverOnUiThread() throws Exception {
        // Background tasks are queued instead of run, so the test decides when the contact load
        // happens.
        List<Runnable> loads = holdAsyncTasks();
        grant("android.permission.READ_CONTACTS");
        contacts("Alice", "0123");
        Contact_activity a = Robolectric.buildActivity(Contact_activity.class).setup().get();
        idle();
        // Running the held load finishes the query off the UI thread. contacts stays empty until
        // idle() runs the hand-over posted to the main looper.
        loads.get(0).run();
        assertTrue(a.contacts.isEmpty());
        idle();
        assertEquals(Arrays.asList("Alice"), shown(a));
    }

    // A row tap opens details at once; the info icon waits for a loaded interstitial to close.
    @Test
    public void rowAndInfoOpenDetails() throws Exception {
        Contact_activity a = open("Alice", "0123", "bob", "555");
        // Tapping the second row opens bob's details at once, even though the interstitial is
        // already loaded.
        a.recyclerView.getChildAt(1).performClick();
        assertDetails(nextStarted(), "bob", "555");
        assertTrue(a.contactAdapter.interstitialAd.isLoaded());
        View info = a.recyclerView.getChildAt(0).findViewById(R.id.img_info);
        // On a row with a loaded ad, the info icon shows the ad dialog and starts nothing until it
        // is closed.
        info.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(nextStarted());
        // Going offline before Close makes the ad reload after closing fail, which the second info
        // tap below depends on.
        noNetwork();
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idle();
        assertFalse(ad.isShowing());
        assertDetails(nextStarted(), "Alice", "0123");
        // The reload failed offline, so a second info tap opens details at once.
        assertFalse(a.contactAdapter.interstitialAd.isLoaded());
        info.performClick();
        assertDetails(nextStarted(), "Alice", "0123");
    }

    // With many rows the fast scroller shows, and dragging its handle to the bottom scrolls the list there.
    @Test
    public void fastScrollerDragScrollsList() throws Exception {
        // Sixty name and number pairs, Name0 to Name59, are enough rows for the fast scroller to
        // show.
        String[] rows = new String[120];
        for (int i = 0; i < 60; i++) {
            rows[2 * i] = "Name" + i;
            rows[2 * i + 1] = "555" + i;
        }
        Contact_activity a = open(rows);
        LinearLayoutManager lm = (LinearLayoutManager) a.recyclerView.getLayoutManager();
        assertEquals(View.VISIBLE, a.fastScroller.getVisibility());
        assertEquals(0, lm.findFirstVisibleItemPosition());
        // x is the rightmost pixel column, so the touch lands inside the scroller at its right
        // edge. h / 2 presses halfway down and h - 1 drags to the very bottom.
        float x = a.fastScroller.getWidth() - 1, h = a.fastScroller.getHeight();
        touch(a, MotionEvent.ACTION_DOWN, x, h / 2);
        touch(a, MotionEvent.ACTION_MOVE, x, h - 1);
        assertEquals(View.VISIBLE, a.fastScroller.bubble.getVisibility());
        touch(a, MotionEvent.ACTION_UP, x, h - 1);
        idle();
        // The bubble shows while dragging and is hidden once the finger lifts and the main looper
        // idles.
        assertEquals(View.INVISIBLE, a.fastScroller.bubble.getVisibility());
        // After the drag to the bottom, the last item (index 59) is visible and the list has moved
        // well away from the top.
        assertEquals(59, lm.findLastVisibleItemPosition());
        assertTrue(lm.findFirstVisibleItemPosition() > 40);
    }

    private static void touch(Contact_activity a, int action, float x, float y) {
        // Both times are uptimeMillis() so the event looks current; meta state 0 means no modifier
        // keys.
        a.fastScroller.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis(), uptimeMillis(), action, x, y, 0));
    }

    // Back opens the home screen and ends the contacts screen.
    @Test
    public void backGoesHome() throws Exception {
        Contact_activity a = open("Alice", "0123");
        a.backButton.performClick();
        assertEquals(Home_activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static Contact_details_activity details() {
        // Builds the details screen from a name and number extra, so it can be checked without
        // going through the list.
        Intent i = new Intent(app(), Contact_details_activity.class).putExtra("name", "Dana").putExtra("number", "0456");
        return Robolectric.buildActivity(Contact_details_activity.class, i).setup().get();
    }

    // Letter icon, name and number; call with CALL_PHONE granted; SMS chooser; back arrow finishes.
    @Test
    public void detailsShowCallSmsBack() {
        grant("android.permission.CALL_PHONE");
        Contact_details_activity d = details();
        // The drawable's class is nested in LetterIcon, which getEnclosingClass confirms.
        assertSame(LetterIcon.class, d.contactImage.getDrawable().getClass().getEnclosingClass());
        assertEquals("Dana", d.nameText.getText().toString());
        assertEquals("0456", d.phoneText.getText().toString());
        d.callButton.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0456", call.getDataString());
        d.messageButton.performClick();
        // The message button wraps an ACTION_SENDTO sms: intent in a chooser, so the inner intent
        // is read from EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:0456", sms.getDataString());
        d.backButton.performClick();
        assertTrue(d.isFinishing());
    }

    // Without CALL_PHONE, Dexter asks; a denial places no call.
    @Test
    public void callDeniedPlacesNoCall() {
        // CALL_PHONE is not granted here, so the call button goes through Dexter's activity.
        details().callButton.performClick();
        Intent ask = nextStarted();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        idle();
        // The request code Dexter used is read from the shadow, so the simulated answer matches
        // its request.
        int code = shadowOf(dexter).getLastRequestedPermission().requestCode;
        nextStarted(); // the system's permission prompt
        // -1 is PackageManager.PERMISSION_DENIED; after idling, no call intent is started.
        dexter.onRequestPermissionsResult(code, new String[]{"android.permission.CALL_PHONE"}, new int[]{-1});
        idle();
        assertNull(nextStarted());
    }
}
