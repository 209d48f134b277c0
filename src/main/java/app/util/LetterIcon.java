/*
 * Builds round letter avatars as drawables. builder() returns a Builder, whose build makes a
 * LetterDrawable; that drawable paints a coloured circle and a white centred letter, sized to its
 * bounds each time it draws. Callers reach build through the LetterIconGenerator interface, since
 * LetterIconProvider declares no methods.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Round contact icons: a filled circle of a given colour with one letter centred on it in white.
 */
public class LetterIcon {

    /** What builder() hands out; it is also a LetterIconGenerator. */
    public interface LetterIconProvider {
    }

    /** Makes the icon drawable for a letter and a circle colour. */
    public interface LetterIconGenerator {
        Drawable build(String letter, int color);
    }

    public static LetterIconProvider builder() {
        return new Builder();
    }

    private static class Builder implements LetterIconProvider, LetterIconGenerator {
        @Override
        public Drawable build(String letter, int color) {
            return new LetterDrawable(letter, color);
        }
    }

    /** Draws the circle and the letter to fit whatever bounds it is given. */
    private static class LetterDrawable extends Drawable {
        private final String letter;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter, int color) {
            this.letter = letter;
            circlePaint.setColor(color);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The smaller side sets both the circle and the text: bounds of 100 by 80 give a
            // radius of 40 and 40-pixel text, centred on the bounds.
            float size = Math.min(b.width(), b.height());
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2f, circlePaint);
            // The text size is reset on every draw, so a change of bounds resizes the letter
            // without building a new drawable.
            textPaint.setTextSize(size / 2f);
            // ascent is negative and descent positive, so subtracting their mean lowers the
            // baseline until the glyph sits on the vertical centre.
            float baseline = b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(letter, b.exactCenterX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filters go to both paints, so the circle and the letter fade or
            // tint together.
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the circle are left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
