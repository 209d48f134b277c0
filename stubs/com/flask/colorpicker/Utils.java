// Stand-in for the colour picker library's Utils.
package com.flask.colorpicker;

/** The colour picker's helpers. */
public class Utils {
    /** "#RRGGBB", or "#AARRGGBB" with alpha. */
    public static String getHexString(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
