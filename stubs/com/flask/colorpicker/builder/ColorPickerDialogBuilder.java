// Stand-in for the colour picker library's ColorPickerDialogBuilder.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Parts of the colour picker dialog: the dialog {@code builder} whose content is {@code b}, the
 * {@code colorPickerView}, the optional sliders (lightness d, alpha e), hex field f_2 and preview
 * row g, their flags (lightness h, alpha i, border j, hex edit k, preview l), the number of
 * preview swatches m and the {@code initialColor} list.
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout b;
    public ColorPickerView colorPickerView;
    public LightnessSlider d;
    public AlphaSlider e;
    public EditText f_2;
    public LinearLayout g;
    public boolean h = true, i = false, j = true, k = false, l = true;
    public int m = 5;
    public Integer[] initialColor = new Integer[m];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, 0);
        colorPickerView = new ColorPickerView(context);
        b.addView(colorPickerView, new LinearLayout.LayoutParams(-1, -2));
        builder.setView(b);
    }

    /** A dimension in whole pixels. */
    public static int getDimensionAsPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** The colour at index {@link #getStartOffset}. */
    public Integer getStartColor(Integer[] colors) {
        return colors[getStartOffset(colors)];
    }

    /** The index of the last colour before the first empty slot (0 when none is set). */
    public Integer getStartOffset(Integer[] colors) {
        int last = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) last = n;
        return last;
    }
}
