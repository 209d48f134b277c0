// Stand-in for the colour picker library's helpers (obfuscated name b.s.y).
package b.s;

import c.c.a.c_2;

/** The colour picker's helpers: a renderer for a kind, and a colour as hex text. */
public class y {
    /** The renderer for a kind (FLOWER is the only one). */
    public static c.c.a.k.c_2 a(c_2.c_3 kind) {
        return new c.c.a.k.c_2();
    }

    /** "#RRGGBB", or "#AARRGGBB" with alpha. */
    public static String a(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
