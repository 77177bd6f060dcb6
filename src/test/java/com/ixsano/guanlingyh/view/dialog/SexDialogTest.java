package com.ixsano.guanlingyh.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.SexEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SexDialogTest {
    private final List<Integer> sexes = new ArrayList<>();

    @Subscribe
    public void onEvent(SexEvent event) {
        sexes.add(event.timeType);
    }

    @Test
    public void choosingFemalePostsSexTwoAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SexDialog dialog = new SexDialog(activity);
        dialog.show();
        EventBus.getDefault().register(this);
        try {
            dialog.findViewById(R.id.sex_woman).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, sexes.size());
        assertEquals(2, (int) sexes.get(0));
        assertFalse(dialog.isShowing());
    }
}
