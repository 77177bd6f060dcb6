/*
 * Keeps the selected index and rebuilds its child rows from the adapter whenever the index,
 * adapter, row count, cyclic flag or adapter data changes, so the rows always center on
 * currentItem. Touch handling turns vertical drag distance into steps through moveBy. It uses
 * scrollTo only for the leftover fraction of a row, and snaps back on release. setCurrentItem is
 * the only place that notifies change listeners, so drags and calls from code report alike, while
 * setViewAdapter clamps silently.
 */
package com.ixsano.guanlingyh.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: shows visibleItems rows of its WheelViewAdapter around the current item, which sits in
 * the middle between two lines. Dragging moves the current item one row per row height dragged
 * (OnWheelScrollListener brackets the drag, OnWheelChangedListener hears each move); a tap
 * without a drag reports the tapped row's index to OnWheelClickedListener.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Rows drawn are visibleItems / 2 on each side of the current one plus the middle row, so 5
     * gives 5 rows and an even 4 also gives 5.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Pixels a finger must move from the down point before the touch counts as a drag rather than
     * a tap.
     */
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private float downY;
    private float lastY;
    /**
     * Pixels dragged but not yet turned into whole item steps; it is also the partial shift shown
     * while dragging.
     */
    private float offset;
    private boolean dragging;

    /**
     * Any change notice from the adapter rebuilds the rows at the current index.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; enabling it lets the selection lines be drawn.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFE53935);
        // One density-independent pixel wide.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // The observer leaves the old adapter, so that adapter's later notices no longer
            // rebuild this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        int count = itemsCount();
        // Clamps without notifying listeners: a wheel at index 30 given 28 items moves to 27 and
        // no onChanged is called. With no items the index is kept.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps round on a cyclic wheel and is ignored on another.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = wrap(index, count);
        }
        // Listeners hear only real changes, and only after the rows are rebuilt, so they already
        // see the new middle row.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign, so -1 % 12 is -1; adding count and taking % again gives 11, and
        // 25 gives 1.
        return (index % count + count) % count;
    }

    private void rebuild() {
        // Rows are recreated on every call, never reused.
        removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic ? wrap(i, count) : i;
            // On a non-cyclic wheel, positions past either end get the adapter's empty item, or a
            // blank View if that is null. This keeps the row count fixed and the current item in
            // the middle.
            View item = index >= 0 && index < count
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // Height 0 with weight 1 splits the wheel's height equally among the rows.
            addView(item != null ? item : new View(getContext()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private float rowHeight() {
        // Math.max guards the division when there are no rows yet.
        return getHeight() / (float) Math.max(1, getChildCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // Top and bottom of the middle row: with 5 rows of 40 px the lines fall at 80 and 120.
        float top = row * (visibleItems / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + row, getWidth(), top + row, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            // An empty wheel does not consume touches, so they reach the views behind it.
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                offset = 0;
                dragging = false;
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // onScrollingStarted fires once per gesture, when movement first passes the touch
                // slop.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (dragging) {
                    offset += y - lastY;
                    lastY = y;
                    float row = rowHeight();
                    // dragging down brings the earlier items to the middle
                    while (offset > row / 2 && moveBy(-1)) {
                        offset -= row;
                    }
                    while (offset < -row / 2 && moveBy(1)) {
                        offset += row;
                    }
                    // Negated because scrollTo moves the viewport, not the content.
                    scrollTo(0, (int) -offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel drops the partial shift, leaving the current item centered.
                scrollTo(0, 0);
                if (dragging) {
                    dragging = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Row under the finger, minus the middle row, added to the current index. With
                    // item 10, 5 rows of 40 px and y = 130, the row is 3 and the index is 11. A
                    // tap reports the index but does not select it, and a cancel without a drag
                    // reports nothing.
                    int index = currentItem + (int) (y / rowHeight()) - visibleItems / 2;
                    int count = itemsCount();
                    if (cyclic || (index >= 0 && index < count)) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, cyclic ? wrap(index, count) : index);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean moveBy(int step) {
        // Returns whether the index moved; this is false at either end of a non-cyclic wheel. A
        // successful step notifies change listeners through setCurrentItem.
        int old = currentItem;
        setCurrentItem(currentItem + step);
        return currentItem != old;
    }
}
