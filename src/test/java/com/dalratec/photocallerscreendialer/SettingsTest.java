/*
 * Tests the settings activity and the widget how-to screen through their views and AppPreferences.
 * setUp fetches the preferences singleton. Tests either write to it before open, which checks
 * restore, or read it after actions, which checks save. open builds the activity and idles so
 * posted work, such as the ad load, has run. The colour dialog is driven by pick, which uses find
 * to locate the ColorPickerView, touches one of its dots and returns the colour chosen before a
 * button is pressed.
 */
package com.dalratec.photocallerscreendialer;

import static com.dalratec.photocallerscreendialer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dalratec.photocallerscreendialer.Activity.*;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;

import app.util.AppPreferences;
import app.util.SelectionHolder;

/** Settings screen and the widget how-to screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = AppPreferences.getInstance(app());
    }

    Setting_activity open() {
        Setting_activity s = Robolectric.buildActivity(Setting_activity.class).setup().get();
        idle();
        return s;
    }

    static View find(View root, Class<?> type, String text) {
        ArrayList<View> found = new ArrayList<>();
        // With text, returns the first view whose text matches, or null, and ignores type. Without
        // text, it walks the tree depth first and returns the first view of that type, root
        // included.
        if (text != null) root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (text != null) return found.isEmpty() ? null : found.get(0);
        if (type.isInstance(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), type, null);
            if (v != null) return v;
        }
        return null;
    }

    @Test // Themed preview, click sound only when on, switch and row toggle the saved setting.
    public void previewKeypadAndKeySound() {
        // Theme 3 is saved before open, so the preview keys use entry 3 of keyBackgrounds and
        // keyTextColors.
        prefs.preferences.edit().putInt(prefs.themeKey, 3).commit();
        clickSoundPlays();
        Setting_activity s = open();
        assertEquals(SelectionHolder.keyBackgrounds[3], shadowOf(s.keyImage7.getDrawable()).getCreatedFromResId());
        assertEquals(s.getColor(SelectionHolder.keyTextColors[3]), s.hashLabel.getCurrentTextColor());
        assertTrue(s.soundSwitch.isChecked());
        s.findViewById(R.id.frame_5).performClick();
        // Key sound starts on, so pressing 5 starts the click; idling lets that click finish.
        assertEquals(State.STARTED, shadowOf(s.clickSound).getState());
        idle();
        s.soundSwitch.performClick();
        assertEquals("Key Touch Sound Off", lastToast());
        assertFalse(prefs.isKeySoundEnabled());
        s.findViewById(R.id.frame_hash).performClick();
        // With sound off, pressing # does not restart the player, so it stays in
        // PLAYBACK_COMPLETED from the earlier click.
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(s.clickSound).getState());
        // Tapping the whole row toggles the switch and the saved flag together, with a toast each
        // way.
        s.soundLayout.performClick();
        idle();
        assertTrue(s.soundSwitch.isChecked() && prefs.isKeySoundEnabled());
        assertEquals("Key Touch Sound On", lastToast());
        s.soundLayout.performClick();
        idle();
        assertFalse(s.soundSwitch.isChecked() || prefs.isKeySoundEnabled());
        assertEquals("Key Touch Sound Off", lastToast());
    }

    @Test // The seek bar saves step and alpha, dims the overlay, and is restored next time.
    public void opacitySeekBar() {
        Setting_activity s = open();
        assertEquals(0f, s.opacityImage.getAlpha(), 0);
        // Step 5 is saved as "5" and gives opacity "0.5", which becomes the overlay's alpha; a new
        // screen restores both.
        s.opacitySeekBar.setProgress(5);
        assertEquals("5", prefs.preferences.getString(prefs.opacityProgressKey, null));
        assertEquals("0.5", prefs.getOpacity());
        assertEquals(0.5f, s.opacityImage.getAlpha(), 0);
        Setting_activity again = open();
        assertEquals(5, again.opacitySeekBar.getProgress());
        assertEquals(0.5f, again.opacityImage.getAlpha(), 0);
    }

    @Test // Rows open their screens once the loaded interstitial is closed; without one at once.
    public void rowsOpenScreensAfterInterstitial() {
        Setting_activity s = open();
        View[] rows = {s.changeBackgroundLayout, s.keyboardThemeLayout, s.widgetLayout};
        Class<?>[] screens = {Change_background_activity.class, Change_theme_activity.class, Widget_activity.class};
        for (int i = 0; i < 3; i++) {
            // The ad must be loaded again at the start of each round, which the idle after each
            // close allows.
            assertTrue(s.interstitialAd.isLoaded());
            rows[i].performClick();
            idle();
            // A row with a loaded ad starts nothing at once; closing the ad dialog starts that
            // row's screen.
            assertNull(nextStarted());
            Dialog ad = ShadowDialog.getLatestDialog();
            find(ad.getWindow().getDecorView(), null, "Close").performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            idle();
        }
        // Offline, a new screen has no loaded ad, so the theme row opens its screen directly.
        noNetwork();
        s = open();
        assertFalse(s.interstitialAd.isLoaded());
        s.keyboardThemeLayout.performClick();
        idle();
        assertEquals(Change_theme_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test // Back and the back arrow open the home screen.
    public void backOpensHome() {
        Setting_activity s = open();
        s.onBackPressed();
        assertEquals(Home_activity.class.getName(), nextStarted().getComponent().getClassName());
        s.backButton.performClick();
        assertEquals(Home_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test // A colour picked with a touch and "ok" is saved and shown; "cancel" keeps the old one.
    public void overlayColourPicker() {
        Setting_activity s = open();
        // Dot 7 is taken with ok. Its colour must differ from the white default, be saved, be
        // shown on the label and be set on the overlay.
        int picked = pick(s, 7, DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(Color.WHITE, picked);
        assertEquals(picked, prefs.preferences.getInt(prefs.colorKey, 0));
        assertEquals(picked, ((ColorDrawable) s.colorLabel.getBackground()).getColor());
        assertEquals(picked, ((ColorDrawable) s.opacityImage.getBackground()).getColor());
        // Dot 20 with cancel gives a different colour that is neither saved nor shown, and a new
        // screen reads back the saved one.
        assertNotEquals(picked, pick(s, 20, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(picked, prefs.preferences.getInt(prefs.colorKey, 0));
        assertEquals(picked, ((ColorDrawable) s.opacityImage.getBackground()).getColor());
        assertEquals(picked, open().colorValue);
    }

    /** Opens the colour dialog (seeded with the current colour), touches dot n, presses button. */
    int pick(Setting_activity s, int dot, int button) {
        int before = s.colorValue;
        s.changeColorLayout.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ColorPickerView picker = (ColorPickerView) find(dialog.getWindow().getDecorView(), ColorPickerView.class, null);
        // The dialog opens on the screen's current colour.
        assertEquals(before, picker.color);
        // The renderer lays out dots for the smaller side of the view at its density. Touching the
        // chosen dot's centre (x, y) sets picker.color.
        float[] d = picker.renderer.dots(Math.min(picker.getWidth(), picker.getHeight()), picker.density).get(dot);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, d[0], d[1], 0));
        int chosen = picker.color;
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return chosen;
    }

    @Test // The widget screen shows its title; its back arrow and Back finish it, not the screen behind.
    public void widgetScreenBack() {
        ActivityController<Setting_activity> behind = Robolectric.buildActivity(Setting_activity.class).setup();
        // A paused settings screen sits behind the widget screen, so the test can check that
        // closing the widget screen leaves it running.
        behind.pause();
        Widget_activity w = Robolectric.buildActivity(Widget_activity.class).setup().get();
        assertEquals("How Add Widget", w.titleText.getText().toString());
        w.backImage.performClick();
        assertTrue(w.isFinishing());
        assertFalse(behind.get().isFinishing());
        Widget_activity w2 = Robolectric.buildActivity(Widget_activity.class).setup().get();
        w2.onBackPressed();
        assertTrue(w2.isFinishing());
    }
}
