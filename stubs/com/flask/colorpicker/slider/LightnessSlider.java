// Stand-in for the colour picker library's LightnessSlider.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * A bar from black to the colour at full lightness with a handle at the colour's lightness;
 * dragging sets the lightness of the picker view it is linked to.
 */
public class LightnessSlider extends View {
    /**
     * A public field here, while the library links the picker through setColorPicker.
     */
    public ColorPickerView picker;
    public int color = Color.WHITE;
    public float value = 1;
    public boolean border = true;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    /** The slider's position for a colour. */
    float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    /** The bar's two end colours. */
    int[] ends() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1;
        return new int[]{Color.BLACK, Color.HSVToColor(hsv)};
    }

    /** Passes the new position to the picker view. */
    void changed() {
        // While picker is unset this throws a NullPointerException, unlike the library, which
        // skips the call when no picker is linked.
        picker.setLightness(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2, w = getWidth() - 2 * r;
        int[] ends = ends();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(r, 0, r + w, 0, ends[0], ends[1], Shader.TileMode.CLAMP));
        canvas.drawRect(r, h / 4, r + w, h * 3 / 4, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(h / 16);
        paint.setColor(Color.GRAY);
        if (border) canvas.drawRect(r, h / 4, r + w, h * 3 / 4, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r + value * w, r, r * 0.7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(r + value * w, r, r * 0.7f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        value = Math.max(0, Math.min(1, (event.getX() - r) / (getWidth() - 2 * r)));
        invalidate();
        changed();
        return true;
    }
}
