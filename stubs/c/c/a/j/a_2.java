// Stand-in for the colour picker library's "ok" listener (obfuscated name c.c.a.j.a_2).
package c.c.a.j;

import android.content.DialogInterface;

/** Given the chosen colour and the picker's colours when the dialog's "ok" is pressed. */
public interface a_2 {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
