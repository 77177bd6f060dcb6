package com.ixsano.guanlingyh.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The scrolling category strip. Its content (rlNav: the tab RadioGroup and its indicator) is made
 * at least as wide as the screen, so a few tabs still fill the strip and more tabs scroll.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSomeParam(View navLayout, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        navLayout.setMinimumWidth(dm.widthPixels);
    }
}
