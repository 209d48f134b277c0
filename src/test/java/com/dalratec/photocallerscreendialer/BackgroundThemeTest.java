/*
 * Runs the background and theme screens under Robolectric with native graphics, so bitmaps are
 * really decoded and cropped. The PickedImages shadow makes MediaStore decode the registered
 * content stream, so a gallery pick yields the picture the test built. Helpers open screens, reach
 * grid tiles, check the tick mark and catch the next start for result. cropDone drives the crop
 * screen's Done and checks the saved file.
 */
package com.dalratec.photocallerscreendialer;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.dalratec.photocallerscreendialer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalratec.photocallerscreendialer.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.util.AppPreferences;
import app.util.SelectionHolder;

/** Change background with the crop screen, and change theme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BackgroundThemeTest.PickedImages.class)
public class BackgroundThemeTest {
    /** MediaStore's getBitmap as on a device (Robolectric's gives a blank 100x100 one). */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decoding the stream registered on the content resolver lets the gallery test control
            // the picked picture's size and colours.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /**
     * One preferences instance on the test application; the tests read its values back to check
     * what the screens stored.
     */
    final AppPreferences prefs = AppPreferences.getInstance(app());

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume, so its grid is laid out
        // before tiles are looked up.
        T a = Robolectric.buildActivity(screen).setup().get();
        idle();
        return a;
    }

    static View tile(RecyclerView grid, int i, int view) {
        // Only holders that are already bound are found, so the tile must be on screen.
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(view);
    }

    static void assertTick(RecyclerView grid, int saved) {
        // Only the first three tiles are checked, and exactly the saved one may show img_check.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == saved ? View.VISIBLE : View.GONE, tile(grid, i, R.id.img_check).getVisibility());
        }
    }

    /** The screen's next start for result, checked to be the given screen and request code. */
    static IntentForResult started(Activity a, Class<?> screen, int code) {
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, next.requestCode);
        // A null screen skips the component check, for implicit intents such as the gallery pick.
        if (screen != null) assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** Runs the crop screen's Done; returns the saved picture, checked to have the screen's aspect. */
    Bitmap cropDone(Intent intent) throws IOException {
        Crop_activity crop = Robolectric.buildActivity(Crop_activity.class, intent).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen stores an absolute file path, so the PNG is read straight from disk and
        // decoded.
        byte[] png = Files.readAllBytes(Paths.get(prefs.getBackgroundPath()));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        DisplayMetrics m = crop.getResources().getDisplayMetrics();
        // The 0.01 tolerance allows for the integer truncation of the cropped side.
        assertEquals((double) m.widthPixels / m.heightPixels, (double) saved.getWidth() / saved.getHeight(), 0.01);
        return saved;
    }

    @Test // Tick on "1" by default; a preset goes through the crop: back cancels, Done saves it.
    public void presetThroughCrop() throws IOException {
        Change_background_activity bg = open(Change_background_activity.class);
        // With no background key saved, tile 1 carries the tick.
        assertTick(bg.recyclerView, 1);
        tile(bg.recyclerView, 2, R.id.img_picture).performClick();
        // Tapping a preset sends the tile's picture to the crop screen under request code 222.
        IntentForResult req = started(bg, Crop_activity.class, 222);
        assertEquals(160, SelectionHolder.selectedBitmap.getHeight());
        Crop_activity crop = Robolectric.buildActivity(Crop_activity.class, req.intent).setup().get();
        // Back on the crop screen cancels: no path is saved, and once the cancel result arrives
        // the background screen stays open without writing backgroundKey.
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(prefs.getBackgroundPath());
        shadowOf(bg).receiveResult(req.intent, RESULT_CANCELED, null);
        idle();
        assertFalse(bg.isFinishing());
        assertFalse(prefs.preferences.contains(prefs.backgroundKey));
        tile(bg.recyclerView, 2, R.id.img_picture).performClick();
        req = started(bg, Crop_activity.class, 222);
        // The second pass saves: the 160-high preset keeps its height, and its width becomes 160
        // times the screen's width over height, here 90.
        assertEquals(90, cropDone(req.intent).getWidth());
        // Only when RESULT_OK comes back is the tile index stored and the screen closed; a new
        // screen then ticks tile 2.
        shadowOf(bg).receiveResult(req.intent, RESULT_OK, null);
        assertEquals("2", prefs.preferences.getString(prefs.backgroundKey, null));
        assertTrue(bg.isFinishing());
        assertTick(open(Change_background_activity.class).recyclerView, 2);
    }

    @Test // The gallery tile picks an image; it is cropped centred and the screen closes with OK.
    public void galleryPickThroughCrop() throws IOException {
        Change_background_activity bg = open(Change_background_activity.class);
        tile(bg.recyclerView, 0, R.id.img_picture).performClick();
        IntentForResult pick = started(bg, null, 100);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // This 400 by 100 picture, red on the left half and blue on the right, is wider than the
        // screen's aspect, so the crop keeps all 100 rows and trims the same amount off each side.
        Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(wide).drawRect(200, 0, 400, 100, blue);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        wide.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(bg).receiveResult(pick.intent, RESULT_OK, new Intent().setData(uri));
        // The picked image comes back under request code 100 and is passed on to the crop screen
        // under 444.
        IntentForResult req = started(bg, Crop_activity.class, 444);
        assertEquals(400, SelectionHolder.selectedBitmap.getWidth());
        Bitmap saved = cropDone(req.intent);
        assertEquals(100, saved.getHeight());
        // Since the crop is centred and narrower than 400, its left column falls in the red half
        // and its right column in the blue half.
        assertEquals(Color.RED, saved.getPixel(0, 50));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() - 1, 50));
        shadowOf(bg).receiveResult(req.intent, RESULT_OK, null);
        assertEquals(RESULT_OK, shadowOf(bg).getResultCode());
        assertTrue(bg.isFinishing());
    }

    @Test // Tick on the saved theme; a tap saves it, toasts and closes.
    public void themeTapSaves() {
        // Storing theme 2 first shows that the tick follows the saved index rather than a default.
        prefs.preferences.edit().putInt(prefs.themeKey, 2).commit();
        Change_theme_activity t = open(Change_theme_activity.class);
        assertTick(t.recyclerView, 2);
        // Tapping tile 1 stores index 1 at once, with no result round trip.
        tile(t.recyclerView, 1, R.id.img_picture).performClick();
        assertEquals(1, prefs.getThemeIndex());
        assertEquals("Theme apply sucessfully.", lastToast());
        assertTrue(t.isFinishing());
    }
}
