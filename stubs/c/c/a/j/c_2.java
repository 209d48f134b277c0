// Stand-in for the colour picker library's dialog builder (obfuscated name c.c.a.j.c_2).
package c.c.a.j;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Parts of the colour picker dialog: the dialog builder {@code a} whose content is {@code b},
 * the picker view {@code c_4}, the optional sliders, hex field and preview row, their flags
 * (lightness h, alpha i, border j, hex edit k, preview l) and the initial colours {@code p}.
 */
public class c_2 {
    public AlertDialog.Builder a;
    public LinearLayout b;
    public c.c.a.c_2 c_4;
    public c.c.a.l.c_2 d;
    public c.c.a.l.b_2 e;
    public EditText f_2;
    public LinearLayout g;
    public boolean h = true, i = false, j = true, k = false, l = true;
    public int m = 5;
    public Integer[] p = new Integer[m];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, 0);
        c_4 = new c.c.a.c_2(context);
        b.addView(c_4, new LinearLayout.LayoutParams(-1, -2));
        a.setView(b);
    }

    /** A dimension in whole pixels. */
    public static int a(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** The colour at index {@link #b}. */
    public Integer a(Integer[] colors) {
        return colors[b(colors)];
    }

    /** The index of the last colour before the first empty slot (0 when none is set). */
    public Integer b(Integer[] colors) {
        int last = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) last = n;
        return last;
    }
}
