// Stand-in for the colour picker library's ColorWheelRendererBuilder.
package com.flask.colorpicker.renderer;

import com.flask.colorpicker.ColorPickerView;

/** Gives the renderer for a kind of dot layout. */
public class ColorWheelRendererBuilder {
    /** The renderer for a kind (FLOWER is the only one). */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE kind) {
        // The kind is ignored here, while the library returns a different renderer for CIRCLE than
        // for FLOWER.
        return new ColorWheelRenderer();
    }
}
