// Stand-in for the colour picker library's layout ids (obfuscated name c.c.a.h).
package c.c.a;

/** The picker's layout ids. */
public class h {
    public static int color_preview = R.layout.color_preview;
    public static int color_selector = R.layout.color_selector;
    public static int color_edit = R.layout.color_edit;
}
