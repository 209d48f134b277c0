// Stand-in for the colour picker library's colour-change listener (obfuscated name c.c.a.e).
package c.c.a;

/** Told each colour the picker view selects. */
public interface e {
    void a(int color);
}
