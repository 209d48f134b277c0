// Stand-in for the colour picker library's listener behind the dialog's positive button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Hands the picker view's selected colour to an {@link ColorPickerClickListener}. */
public class PositiveButtonListener implements DialogInterface.OnClickListener {
    public ColorPickerDialogBuilder builder;
    public ColorPickerClickListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.colorPickerView.color, builder.colorPickerView.colors);
    }
}
