// Stand-in for the colour picker library's OnColorSelectedListener.
package com.flask.colorpicker;

/** Told each colour the picker view selects. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
