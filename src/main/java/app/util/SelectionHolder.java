/*
 * Holds static state shared by the whole process: a picked bitmap and its source, handed to the
 * crop screen, and parallel theme tables indexed by the saved theme index. Because the fields are
 * static, they last as long as the process, and any screen can overwrite them.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalratec.photocallerscreendialer.R;

import java.util.ArrayList;

import app.model.BackgroundItem;

/**
 * Shared picture state and artwork tables. selectedBitmap and selectedBackground carry a picked
 * background to the crop screen; the three theme arrays have one entry per theme index.
 */
public class SelectionHolder {
    public static Bitmap selectedBitmap;
    public static String selectedBackground;

    /**
     * themes, keyBackgrounds and keyTextColors must keep the same length and order, because one
     * theme index selects from all three.
     */
    public static int[] themes = {R.drawable.theme_light, R.drawable.theme_blue,
            R.drawable.theme_green, R.drawable.theme_dark};
    public static int[] keyBackgrounds = {R.drawable.key_light, R.drawable.key_blue,
            R.drawable.key_green, R.drawable.key_dark};
    public static int[] keyTextColors = {R.color.key_text_light, R.color.key_text_blue,
            R.color.key_text_green, R.color.key_text_dark};

    /** Tile 0 is the gallery tile, then the presets; index 1 is default_bg. */
    public static ArrayList<BackgroundItem> getBackgrounds() {
        // A new list is built on each call, so a caller can change its copy without affecting
        // anyone else.
        ArrayList<BackgroundItem> items = new ArrayList<>();
        items.add(new BackgroundItem(R.drawable.bg_gallery));
        items.add(new BackgroundItem(R.drawable.default_bg));
        items.add(new BackgroundItem(R.drawable.bg_teal));
        items.add(new BackgroundItem(R.drawable.bg_maroon));
        items.add(new BackgroundItem(R.drawable.bg_purple));
        return items;
    }

    public static Bitmap loadBitmap(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
