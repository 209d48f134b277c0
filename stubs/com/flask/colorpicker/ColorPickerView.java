// Stand-in for the colour picker library's ColorPickerView.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * The colour picker view: draws the renderer's dots and selects the one nearest a touch. The
 * linked lightness and alpha sliders, hex field and preview swatches follow and change the
 * selected colour, which is kept in {@link #color} and in {@code colors[index]}.
 */
public class ColorPickerView extends View {
    /** The kinds of dot layout. */
    public enum WHEEL_TYPE { FLOWER }

    public ColorWheelRenderer renderer = new ColorWheelRenderer();
    public int density = 10;
    public boolean border;
    public LightnessSlider lightness;
    public AlphaSlider alphaSlider;
    public EditText edit;
    public LinearLayout preview;
    public Integer[] colors = {Color.WHITE};
    public int index;
    public int color = Color.WHITE;
    public final float[] hsv = {0, 0, 1};
    public final List<OnColorSelectedListener> listeners = new ArrayList<>();
    boolean writing;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightness = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    public void setColorEdit(EditText edit) {
        this.edit = edit;
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(Editable s) {
                if (writing) return;
                try {
                    set(Color.parseColor(s.toString()));
                    changed(edit);
                } catch (IllegalArgumentException notAColour) {
                    // Incomplete text: keep the colour.
                }
            }
        });
    }

    /** Adds a listener told every newly selected colour. */
    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    /** Takes the colours and selects the one at index. */
    public void setInitialColors(Integer[] colors, int index) {
        this.colors = colors;
        this.index = index;
        set(colors[index]);
        invalidate();
    }

    /** Links the preview row: its swatch at index shows the selected colour, a tap selects one. */
    public void setColorPreview(LinearLayout preview, Integer index) {
        this.preview = preview;
        this.index = index;
        for (int n = 0; n < preview.getChildCount(); n++) {
            final int swatch = n;
            preview.getChildAt(n).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ColorPickerView.this.index = swatch;
                    set(colors[swatch]);
                    changed(null);
                }
            });
        }
    }

    public void setLightness(float value) {
        hsv[2] = value;
        color = Color.HSVToColor(Color.alpha(color), hsv);
        changed(lightness);
    }

    public void setAlphaValue(float value) {
        color = Color.HSVToColor(Math.round(value * 255), hsv);
        changed(alphaSlider);
    }

    void set(int newColor) {
        color = newColor;
        Color.colorToHSV(newColor, hsv);
    }

    /** Tells every linked part but the source about the new colour. */
    void changed(View source) {
        colors[index] = color;
        if (lightness != null && source != lightness) lightness.setColor(color);
        if (alphaSlider != null && source != alphaSlider) alphaSlider.setColor(color);
        if (edit != null && source != edit) {
            writing = true;
            edit.setText(Utils.getHexString(color, alphaSlider != null));
            writing = false;
        }
        if (preview != null) {
            View swatch = preview.getChildAt(index).findViewById(R.id.image_preview);
            ((ImageView) swatch).setImageDrawable(new ColorDrawable(color));
        }
        for (OnColorSelectedListener listener : listeners) listener.onColorSelected(color);
        invalidate();
    }

    /** The dot nearest (x, y): on screen, or byColour in the (saturation, hue) polar plane. */
    float[] nearest(List<float[]> dots, double x, double y, boolean byColour) {
        float[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (float[] dot : dots) {
            double a = Math.toRadians(dot[3]);
            double distance = byColour ? Math.hypot(dot[4] * Math.cos(a) - x, dot[4] * Math.sin(a) - y)
                    : Math.hypot(dot[0] - x, dot[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        return best;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int side = MeasureSpec.getSize(widthSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density;
        List<float[]> dots = renderer.dots(Math.min(getWidth(), getHeight()), density);
        paint.setStrokeWidth(stroke);
        for (float[] dot : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.HSVToColor(new float[]{dot[3], dot[4], hsv[2]}));
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            if (border) canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        double hue = Math.toRadians(hsv[0]);
        float[] selected = nearest(dots, hsv[1] * Math.cos(hue), hsv[1] * Math.sin(hue), true);
        paint.setStrokeWidth(2 * stroke);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(selected[0], selected[1], selected[2] + 2 * stroke, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<float[]> dots = renderer.dots(Math.min(getWidth(), getHeight()), density);
        float[] best = nearest(dots, event.getX(), event.getY(), false);
        hsv[0] = best[3];
        hsv[1] = best[4];
        color = Color.HSVToColor(Color.alpha(color), hsv);
        changed(null);
        return true;
    }
}
