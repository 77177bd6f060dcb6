/*
 * Puts a HeaderLayout on a bare activity with a back button, a title and a right text button, then
 * clicks the views by their ids to check which click reaches the listener and which finishes the
 * activity.
 */
package com.ixsano.guanlingyh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixsano.guanlingyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderLayoutTest {

    @Test
    public void backFinishesTheScreenAndTheRightButtonReachesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderLayout headerLayout = new HeaderLayout(activity);
        activity.setContentView(headerLayout);
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("编辑资料");
        final int[] saves = {0};
        headerLayout.showRightTextButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saves[0]++;
            }
        });

        headerLayout.findViewById(R.id.view_header_right_text).performClick();
        assertEquals(1, saves[0]);
        // The right-button click runs its listener without finishing, so the finish checked next
        // can only come from the back view.
        assertFalse(activity.isFinishing());

        headerLayout.findViewById(R.id.view_header_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
