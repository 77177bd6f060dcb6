/*
 * Drives a WheelView of twelve month rows with hand-built touch events, and checks the order in
 * which its listeners fire. Changing, scrolling and clicking listeners all write into one list, so
 * the final assert also checks how their calls interleave. The wheel first gets a fixed 300 by 500
 * layout and a current item, so that touch positions map onto rows.
 */
package com.ixsano.guanlingyh.view.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /** months 1..12 */
    private static class MonthAdapter implements WheelViewAdapter {
        @Override
        public int getItemsCount() {
            return 12;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call and ignores convertView, so no view is reused.
            TextView text = new TextView(parent.getContext());
            text.setText((index + 1) + "月");
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return new TextView(parent.getContext());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }

    @Test
    public void draggingMovesTheCurrentItemRowByRowAndATapReportsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WheelView wheel = new WheelView(activity);
        FrameLayout root = new FrameLayout(activity);
        // A fixed 500-pixel height is what splits the wheel into the five 100-pixel rows that the
        // touch positions below rely on.
        root.addView(wheel, new FrameLayout.LayoutParams(300, 500));
        activity.setContentView(root);
        wheel.setViewAdapter(new MonthAdapter());
        // Index 5 is the row labelled 6月, and it sits in the middle row.
        wheel.setCurrentItem(5);
        // Lets pending main-looper work run first, so the wheel is laid out before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> heard = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                heard.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                heard.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                heard.add("end:" + w.getCurrentItem());
            }
        });
        wheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView w, int itemIndex) {
                heard.add("click:" + itemIndex);
            }
        });

        // five rows of 100: dragging up by two rows brings item 7 to the middle
        touch(wheel, MotionEvent.ACTION_DOWN, 300);
        // Each 100-pixel move upward advances the current item by one row, giving 5>6 and then
        // 6>7.
        touch(wheel, MotionEvent.ACTION_MOVE, 200);
        touch(wheel, MotionEvent.ACTION_MOVE, 100);
        // Releasing at y 100 ends the drag, and the scrolling listener then reports the settled
        // item 7.
        touch(wheel, MotionEvent.ACTION_UP, 100);
        // a tap on the top row: two above the middle
        touch(wheel, MotionEvent.ACTION_DOWN, 50);
        touch(wheel, MotionEvent.ACTION_UP, 50);

        // The expected order is the scroll start, one change per row moved, the scroll end at 7,
        // and then the tap on row 5.
        assertEquals("[start, 5>6, 6>7, end:7, click:5]", heard.toString());
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, x stays fixed at 100 inside the 300-pixel width, and
        // no meta state is set.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }
}
