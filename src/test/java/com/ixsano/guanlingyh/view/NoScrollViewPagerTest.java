/*
 * Puts a NoScrollViewPager with two empty fragments on a FragmentActivity, feeds it a hand-built
 * leftward swipe, then switches pages in code, checking that the touch leaves the page while
 * setCurrentItem changes it.
 */
package com.ixsano.guanlingyh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.ixsano.guanlingyh.model.home.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-tab screens (MyFavoActivity, UserhomeActivity): a swipe keeps the page, the tab moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    @Test
    public void aSwipeKeepsThePageAndSetCurrentItemShowsTheOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setId(android.R.id.list);
        activity.setContentView(pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        pager.setAdapter(new ViewPagerAdapter(activity.getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both pages' fragments around, and the idle lets the adapter attach
        // them before the swipe starts.
        pager.setOffscreenPageLimit(2);
        shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        // Fourteen moves from x=280 down to 20, each 20 px and 20 ms apart (x=280 at t+20, x=20 at
        // t+280): a 280 px swipe toward the second page.
        for (int x = 280; x >= 20; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Being added shows the second fragment was really attached, not only that the index
        // changed.
        assertTrue(fragments.get(1).isAdded());
    }
}
