/*
 * Exercises the dialpad fragment hosted in Home_activity: typing, deleting, calling, the contact
 * list under the keys and the saved look. Each test first sets up state (preferences, permissions,
 * contacts) and then calls start. start builds the home activity, takes the fragment from
 * R.id.frame_dialpad and waits for its progress bar to go. Views are reached by resource name
 * through v, so key names such as "star" and "hash" can build ids like frame_star and img_hash.
 * tap clicks, idles and returns the next started intent, which is how calls and screen navigation
 * are checked.
 */
package com.dalratec.photocallerscreendialer;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static com.dalratec.photocallerscreendialer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalratec.photocallerscreendialer.Activity.Contact_activity;
import com.dalratec.photocallerscreendialer.Activity.Home_activity;
import com.dalratec.photocallerscreendialer.Activity.Setting_activity;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.dialpad.DialpadFragment;
import app.util.AppPreferences;
import app.util.ColorPalette;

/** The home screen's dialpad: its keys, calls, contact list and saved look. */
@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
    /**
     * Key names in pad order. type and assertLook add frame_, img_ or txt_ to find each key's
     * views, and "star" and "hash" type "*" and "#".
     */
    static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "star", "hash"};
    /**
     * Set by start and used by every helper, so a test must call start, or assign both fields
     * itself, before using them.
     */
    ActivityController<Home_activity> home;
    DialpadFragment pad;

    @Before
    public void setUp() {
        // Runs before each test: the click sound is made playable, contacts may be read, and the
        // contact store starts empty. A test that wants rows seeds them before start.
        clickSoundPlays();
        grant(READ_CONTACTS);
        contacts();
    }

    void start() throws InterruptedException {
        home = Robolectric.buildActivity(Home_activity.class).setup();
        pad = (DialpadFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frame_dialpad);
        // Waiting for the progress bar to go keeps later assertions from running while the
        // fragment is still loading.
        waitUntil(() -> pad.progressBar.getVisibility() == View.GONE);
    }

    View v(String id) {
        // Resolves the id by its name at run time, so tests can build ids from key names.
        return home.get().findViewById(app().getResources().getIdentifier(id, "id", app().getPackageName()));
    }

    void type(String... keys) {
        for (String k : keys) v("frame_" + k).performClick();
    }

    String input() {
        return pad.numberInput.getText().toString();
    }

    Intent tap(String id) {
        v(id).performClick();
        // Idling first lets work posted by the click start its activity; null means nothing was
        // started.
        idle();
        return nextStarted();
    }

    @Test // Home shows the dialpad; Contacts and Settings open their screens; leaving it does not crash
    public void homeShowsDialpadAndOpensScreens() throws Exception {
        start();
        assertTrue(pad.getView().isShown());
        assertTrue(v("edt_input").isShown());
        assertEquals(Contact_activity.class.getName(), tap("txt_contacts").getComponent().getClassName());
        assertEquals(Setting_activity.class.getName(), tap("txt_settings").getComponent().getClassName());
        home.pause().stop();
    }

    @Test // Each key types its sign with the click; backspace trims one, a long press clears
    public void keysTypeTrimAndClear() throws Exception {
        start();
        // Typing all twelve keys gives "1234567890*#". The backspace tap then drops "#", and
        // typing 5 puts "5" in its place.
        type(KEYS);
        assertEquals("1234567890*#", input());
        assertEquals(STARTED, shadowOf(pad.keyPlayer).getState());
        tap("img_backspace");
        type("5");
        assertEquals("1234567890*5", input());
        // A long press clears the whole input and hides the backspace, and typing still works
        // afterwards.
        v("img_backspace").performLongClick();
        assertEquals("", input());
        assertEquals(View.GONE, v("img_backspace").getVisibility());
        type("7");
        assertEquals("7", input());
    }

    @Test // With key sound off a key types without the click
    public void keySoundOffIsSilent() throws Exception {
        // Saved before start, so the setting is already off when the screen opens.
        AppPreferences.getInstance(app()).setKeySound(false);
        start();
        type("3");
        assertEquals("3", input());
        assertNotEquals(STARTED, shadowOf(pad.keyPlayer).getState());
    }

    @Test // An empty number starts nothing and asks nothing; with CALL_PHONE the number is called
    public void callEmptyThenGranted() throws Exception {
        start();
        // With empty input, neither a call nor a permission screen is started.
        assertNull(tap("img_keypad_call"));
        grant(CALL_PHONE);
        type("1", "2", "0");
        Intent call = tap("img_keypad_call");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:120", call.getDataString());
        type("hash");
        // The decoded scheme-specific part is compared, so the trailing "#" is checked however the
        // URI escapes it.
        assertEquals("120#", tap("img_keypad_call").getData().getSchemeSpecificPart());
    }

    @Test // Without CALL_PHONE Dexter's screen asks for it, a denial starts no call; pressed again it asks again
    public void callDeniedStartsNothing() throws Exception {
        start();
        type("4");
        // Without CALL_PHONE the call key starts Dexter's activity, which is then built so it
        // makes its permission request.
        Intent ask = tap("img_keypad_call");
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);
        // Takes the platform permission screen off the queue, so the next nextStarted sees only
        // what the dialer starts.
        nextStarted(); // the platform's permission screen
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(nextStarted());
        // With a rationale marked as needed, pressing call again still reaches a fresh request.
        // This time it is granted, and the number still in the input, "4", is called.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        dexter = Robolectric.buildActivity(DexterActivity.class, tap("img_keypad_call")).setup().get();
        request = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);
        nextStarted();
        grant(CALL_PHONE);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("tel:4", nextStarted().getDataString());
    }

    @Test // No rows shows the empty label; rows show name, number, letter icon; a tap calls
    public void contactsListedAndCalled() throws Exception {
        start();
        // The first start has no contacts, so the empty label shows. A second activity is built
        // after seeding two rows and granting CALL_PHONE.
        assertEquals(View.VISIBLE, v("txt_empty").getVisibility());
        contacts("Ann", "111", "Bob", "222");
        grant(CALL_PHONE);
        start();
        assertEquals(View.GONE, v("txt_empty").getVisibility());
        // Scrolling to the row and idling makes sure its view holder is laid out before it is
        // read.
        pad.contactsList.scrollToPosition(1);
        idle();
        View row = pad.contactsList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob", ((TextView) row.findViewById(R.id.txt_contact_name)).getText().toString());
        assertEquals("222", ((TextView) row.findViewById(R.id.txt_contact_number)).getText().toString());
        // Drawing the letter icon onto a plain Canvas lets the shadow record its circle colour and
        // letter. The second row expects palette colour 1 and the letter B.
        Canvas canvas = new Canvas();
        ((ImageView) row.findViewById(R.id.img_contact)).getDrawable().draw(canvas);
        assertEquals(ColorPalette.DEFAULT.getColor(1), shadowOf(canvas).getDrawnCircle(0).paint.getColor());
        assertEquals("B", shadowOf(canvas).getDrawnTextEvent(0).text);
        row.performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:222", call.getDataString());
    }

    @Test // Rows loading when the screen goes still reach the list, and only on the UI thread
    public void contactsLoadOutlivesScreen() throws Exception {
        // Tasks are held, so the load runs only after the activity has been paused, stopped and
        // destroyed.
        List<Runnable> loads = holdAsyncTasks();
        contacts("Ann", "111");
        home = Robolectric.buildActivity(Home_activity.class).setup();
        pad = (DialpadFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frame_dialpad);
        idle();
        home.pause().stop().destroy();
        loads.get(0).run();
        // The result still arrives only after idle, on the main looper, and fills pad.contacts
        // even though the screen is gone.
        assertTrue(pad.contacts.isEmpty());
        idle();
        assertEquals("Ann", pad.contacts.get(0).name);
    }

    @Test // A search of the list changes its rows only once the result is back on the UI thread
    public void listFilterPublishesOnUiThread() throws Exception {
        contacts("Ann", "111", "Bob", "222");
        start();
        // Right after a background filter the count stays at both rows, because filtered rows are
        // only published on the UI thread.
        filterInBackground(pad.contactAdapter, "Bob");
        assertEquals(2, pad.contactAdapter.getItemCount());
    }

    @Test // The saved picture, overlay colour, opacity and theme are applied
    public void savedLookApplied() throws Exception {
        // A 6 by 4 PNG is written to the app's files and its path saved, together with a blue
        // overlay, opacity "0.5" and theme 3. All are committed synchronously before start.
        File png = new File(app().getFilesDir(), "bg.png");
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPreferences p = AppPreferences.getInstance(app());
        p.preferences.edit().putString(p.backgroundPathKey, png.getPath()).putInt(p.colorKey, Color.BLUE)
                .putString(p.opacityKey, "0.5").putInt(p.themeKey, 3).commit();
        start();
        Bitmap shown = ((BitmapDrawable) pad.backgroundImage.getBackground()).getBitmap();
        // The background bitmap must come from that path, and width 6 confirms it is the picture
        // written above.
        assertEquals(png.getPath(), shadowOf(shown).getCreatedFromPath());
        assertEquals(6, shown.getWidth());
        assertLook(Color.BLUE, 0.5f, R.drawable.key_dark, R.color.key_text_dark);
    }

    @Test // With nothing saved: default_bg, a clear white overlay and theme 0
    public void defaultLook() throws Exception {
        start();
        // With no saved path, the background is the default_bg resource.
        assertEquals(R.drawable.default_bg, shadowOf(pad.backgroundImage.getBackground()).getCreatedFromResId());
        assertLook(Color.WHITE, 0f, R.drawable.key_light, R.color.key_text_light);
    }

    void assertLook(int color, float alpha, int keyImage, int keyText) {
        // Checks overlay colour and alpha, then every key's image resource and label colour for
        // the expected theme.
        assertEquals(color, ((ColorDrawable) pad.opacityImage.getBackground()).getColor());
        assertEquals(alpha, pad.opacityImage.getAlpha(), 0.001);
        for (String k : KEYS) {
            assertEquals(k, keyImage, shadowOf(((ImageView) v("img_" + k)).getDrawable()).getCreatedFromResId());
            assertEquals(app().getColor(keyText), ((TextView) v("txt_" + k)).getCurrentTextColor());
        }
    }
}
