// Stand-in for the colour picker library's AlphaSlider.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * A bar from transparent to opaque colour with a handle at the colour's alpha; dragging sets the
 * alpha of the picker view it is linked to.
 */
public class AlphaSlider extends LightnessSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    int[] ends() {
        // Unlike the library's alpha bar, this one has no checkered backdrop, only the gradient.
        return new int[]{color & 0xFFFFFF, color | 0xFF000000};
    }

    @Override
    void changed() {
        picker.setAlphaValue(value);
    }
}
