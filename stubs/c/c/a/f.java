// Stand-in for the colour picker library's dimension ids (obfuscated name c.c.a.f).
package c.c.a;

/** The picker's dimension ids. */
public class f {
    public static int default_slider_height = R.dimen.default_slider_height;
}
