/*
 * Turns the shared picked bitmap into the saved background. onCreate shows
 * SelectionHolder.selectedBitmap. saveCrop, run from the Done button, cuts the largest centred
 * region with the screen's aspect ratio and writes it to background.png in app storage. It then
 * records that path and finishes with RESULT_OK. The picture must be set in SelectionHolder before
 * this screen starts.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppPreferences;
import app.util.SelectionHolder;

import com.dalratec.photocallerscreendialer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows SelectionHolder.selectedBitmap; Done crops it centred to the screen's aspect ratio, saves
 * it as a PNG, stores its path as the background and finishes RESULT_OK. Back cancels.
 */
public class Crop_activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.img_crop)).setImageBitmap(SelectionHolder.selectedBitmap);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
    }

    public void saveCrop() {
        Bitmap picture = SelectionHolder.selectedBitmap;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = picture.getWidth();
        int height = picture.getHeight();
        // Keep the full height and trim the sides when the picture is wider than the screen,
        // otherwise keep the full width and trim top and bottom.
        if ((long) width * metrics.heightPixels > (long) height * metrics.widthPixels) {
            // The comparison above is cross-multiplied in long, which avoids division and int
            // overflow. A 400 by 100 picture on a 1080 by 1920 screen gives 768000 against 108000,
            // so the width becomes 100*1080/1920, truncated to 56; Math.max keeps at least one
            // pixel.
            width = Math.max(1, (int) ((long) height * metrics.widthPixels / metrics.heightPixels));
        } else {
            // Otherwise the height is cut the same way from the full width.
            height = Math.max(1, (int) ((long) width * metrics.heightPixels / metrics.widthPixels));
        }
        // The offsets centre the region; in the example above it starts at x 172, y 0.
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        File file = new File(getFilesDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When writing fails, no path is stored, no result is set and the screen stays open.
            return;
        }
        AppPreferences prefs = AppPreferences.getInstance(this);
        prefs.preferences.edit().putString(prefs.backgroundPathKey, file.getAbsolutePath()).commit();
        setResult(RESULT_OK);
        finish();
    }
}
