// Stand-in for the colour picker library's ColorWheelRenderer, drawing the FLOWER kind.
package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the flower: a centre dot and rings of {@code density} dots each; the angle gives the
 * hue and the ring the saturation, so every dot has its own colour.
 */
public class ColorWheelRenderer {
    /**
     * Fixed at five here; the library's flower renderer takes its ring count from the density,
     * which here sets the dots per ring.
     */
    public static final int RINGS = 5;

    /** Each dot as {x, y, radius, hue, saturation} in a square of the given side. */
    public List<float[]> dots(float side, int density) {
        List<float[]> dots = new ArrayList<>();
        float half = side / 2, step = half / (RINGS + 0.5f);
        dots.add(new float[]{half, half, step * 0.45f, 0, 0});
        for (int ring = 1; ring <= RINGS; ring++) {
            float radius = ring * step;
            float dot = Math.min(step, (float) (2 * Math.PI * radius / density)) * 0.45f;
            for (int n = 0; n < density; n++) {
                float hue = 360f * (n + (ring % 2) * 0.5f) / density;
                double angle = Math.toRadians(hue);
                dots.add(new float[]{half + radius * (float) Math.cos(angle),
                        half - radius * (float) Math.sin(angle), dot, hue, (float) ring / RINGS});
            }
        }
        return dots;
    }
}
