// Stand-in for the colour picker library's view ids (obfuscated name c.c.a.g).
package c.c.a;

/** The picker's view ids. */
public class g {
    public static int image_preview = R.id.image_preview;
}
