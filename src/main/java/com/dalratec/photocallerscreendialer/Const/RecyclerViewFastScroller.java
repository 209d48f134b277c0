/*
 * Links a vertical list to a draggable handle. setViews inflates the layout and finds the bubble
 * and handle; setRecyclerView then registers a scroll listener that moves the handle. Both must
 * run before any touch arrives, since onTouchEvent uses bubble, handle and recyclerView. While a
 * drag keeps the handle selected, scroll updates are ignored so they don't fight the finger.
 */
package com.dalratec.photocallerscreendialer.Const;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast scroller beside a list: its handle follows the list's scroll, and dragging the handle
 * scrolls the list to the same proportion while a bubble shows the item number.
 */
public class RecyclerViewFastScroller extends LinearLayout {
    public RecyclerView recyclerView;
    public TextView bubble;
    public View handle;

    public RecyclerViewFastScroller(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViews(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bubble = (TextView) findViewById(bubbleId);
        bubble.setVisibility(INVISIBLE);
        handle = findViewById(handleId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (handle == null || handle.isSelected()) {
                    return;
                }
                int scrollable = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                // The handle's y is the scroll offset as a share of the scrollable distance: range
                // 5000, extent 1000 and offset 2000 on an 800-high view give 400; Math.max avoids
                // dividing by zero when the list fits.
                setPosition(getHeight() * list.computeVerticalScrollOffset() / (float) Math.max(1, scrollable));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only touches on the handle's column drag; the rest pass on to the list below.
        if (action == MotionEvent.ACTION_DOWN && event.getX() < bubble.getRight()) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            handle.setSelected(true);
            bubble.setVisibility(VISIBLE);
            setPosition(event.getY());
            // The touch height as a share of this view's height picks the item to jump to.
            scrollListTo(event.getY() / getHeight());
            // Returning true on down keeps the move and up events of the gesture coming to this
            // view.
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handle.setSelected(false);
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void scrollListTo(float proportion) {
        int count = recyclerView.getAdapter().getItemCount();
        // Clamped to a valid position: 0.5 with 40 items gives 20 and the bubble shows 21, while a
        // touch below the view still lands on the last item.
        int target = Math.max(0, Math.min(count - 1, (int) (Math.max(0f, proportion) * count)));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
        bubble.setText(String.valueOf(target + 1));
    }

    /** Centres the handle on y, keeping it and the bubble inside this view. */
    public void setPosition(float y) {
        // With height 800 and a 60-high handle, y 790 gives 760, which is clamped to 740.
        handle.setY(clamp(y - handle.getHeight() / 2f, getHeight() - handle.getHeight()));
        bubble.setY(clamp(y - bubble.getHeight(), getHeight() - bubble.getHeight()));
    }

    public float clamp(float value, float max) {
        return Math.max(0f, Math.min(max, value));
    }
}
