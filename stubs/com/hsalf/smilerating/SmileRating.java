// Stand-in for the smiley rating view of the library com.hsalf.smilerating.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Five smileys in a row, from sad (0) to happy (4); each is a child view, and tapping one tells
 * the listener its index and whether it was already the selected one.
 */
public class SmileRating extends LinearLayout {
    /** Told which smiley was tapped. */
    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public OnSmileySelectionListener listener;
    /**
     * Public here, while the library gives the choice through getSelectedSmile.
     */
    public int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            final int index = i;
            Smiley smiley = new Smiley(context, i);
            smiley.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselected = selected == index;
                    selected = index;
                    invalidateChildren();
                    if (listener != null) listener.onSmileySelected(index, reselected);
                }
            });
            // Each face is a separate child view with no label or animation, whereas the library
            // draws all five faces, each titled, in one animated view.
            addView(smiley, new LayoutParams(0, size, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    void invalidateChildren() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }

    /** One face: yellow when selected, grey otherwise; the mouth curves up with the index. */
    class Smiley extends View {
        final int index;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path mouth = new Path();

        Smiley(Context context, int index) {
            super(context);
            this.index = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected == index ? 0xFFFFC107 : 0xFFDDDDDD);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFF333333);
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            float y = cy + r * 0.35f;
            mouth.reset();
            mouth.moveTo(cx - r * 0.45f, y);
            mouth.quadTo(cx, y + (index - 2) * r * 0.2f, cx + r * 0.45f, y);
            canvas.drawPath(mouth, paint);
        }
    }
}
