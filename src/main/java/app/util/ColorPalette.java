/*
 * Maps any integer, such as a list position, to one of eight fixed ARGB colours by wrapping the
 * index around the array.
 */
package app.util;

/**
 * A fixed set of distinct colours that white text reads well on; any index maps to one of them.
 */
public class ColorPalette {
    public static final ColorPalette DEFAULT = new ColorPalette(new int[]{
            0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF039BE5,
            0xFF00897B, 0xFF43A047, 0xFFF4511E, 0xFF6D4C41});

    private final int[] colors;

    private ColorPalette(int[] colors) {
        this.colors = colors;
    }

    /** The colour for index, wrapping around the palette (negative indices included). */
    public int getColor(int index) {
        // floorMod keeps the result in range: with 8 colours, 10 gives 2 and -1 gives 7.
        return colors[Math.floorMod(index, colors.length)];
    }
}
