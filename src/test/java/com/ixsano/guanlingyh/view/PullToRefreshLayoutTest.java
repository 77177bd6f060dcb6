/*
 * Wraps a RecyclerView in a PullToRefreshLayout on a bare activity, counts refresh and loadMore
 * calls, and replays finger drags through dispatchTouchEvent to check when a pull reaches
 * loadMore. Each test gets a fresh layout from setUp, and every drag idles the main looper so
 * posted work runs before the counts are read.
 */
package com.ixsano.guanlingyh.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list screen as the screens set it up: refresh forbidden, load-more on, the screen as listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private PullToRefreshLayout layout;
    private RecyclerView list;
    /**
     * JUnit makes a new instance per test, so both counts start at zero in each.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list);
        activity.setContentView(layout);
        layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshes++;
            }

            @Override
            public void loadMore() {
                loads++;
            }
        });
        layout.setIsForbidRefresh(true);
        layout.setCanLoadMore(true);
    }

    private void showRows(final int count) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows of 100 px: 3 rows leave the list nothing to scroll, while 60 rows make it
                // far taller than the screen.
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** drags a finger from y=from to y=to in small steps and lifts it */
    private void drag(float from, float to) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps: drag(600, 100) passes y=550, 500, and so on down to 100, 16 ms
            // apart, and lifts at t+200.
            float y = from + (to - from) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingUpAtTheEndLoadsMoreOnceUntilFinished() {
        showRows(3);
        // An upward pull of 500 px on a list that is already at its end.
        drag(600, 100);
        assertEquals(1, loads);

        // the page is still loading: another pull asks for nothing
        drag(600, 100);
        assertEquals(1, loads);

        // a failed reply only calls finishRefresh; the next pull still loads the page
        layout.finishRefresh();
        drag(600, 100);
        assertEquals(2, loads);

        layout.finishLoadMore();
        // Only 50 px this time, after finishLoadMore has ended the load in progress.
        drag(600, 550);
        assertEquals("a short pull does not load", 2, loads);

        drag(100, 600);
        assertEquals("refresh is forbidden", 0, refreshes);

        // With load-more turned off, the same 500 px pull that loaded before leaves the count at
        // 2.
        layout.setCanLoadMore(false);
        drag(600, 100);
        assertEquals(2, loads);
    }

    @Test
    public void aLongListScrollsInsteadOfLoadingUntilItsEnd() {
        showRows(60);
        // With 60 rows the same pull scrolls the list, which is not at its end yet, so nothing
        // loads.
        drag(600, 100);
        assertEquals(0, loads);

        // Once the last row is in view the list cannot scroll further, and the pull reaches
        // loadMore.
        list.scrollToPosition(59);
        shadowOf(Looper.getMainLooper()).idle();
        drag(600, 100);
        assertEquals(1, loads);
    }
}
