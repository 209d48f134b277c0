// Stand-in for the colour picker library's ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Given the chosen colour and the picker's colours when the dialog's "ok" is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int color, Integer[] colors);
}
