// Stand-in for the colour picker library's dialog button listener (obfuscated name c.c.a.j.b_2).
package c.c.a.j;

import android.content.DialogInterface;

/** Hands the picker view's selected colour to an {@link a_2} listener. */
public class b_2 implements DialogInterface.OnClickListener {
    public c_2 builder;
    public a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c_4.color, builder.c_4.colors);
    }
}
