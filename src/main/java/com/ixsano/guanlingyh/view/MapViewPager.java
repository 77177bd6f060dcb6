package com.ixsano.guanlingyh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's pager. Its pages change through the bottom tabs only, so that horizontal
 * drags stay with the page (a map or a web page), as in NoScrollViewPager.
 */
public class MapViewPager extends NoScrollViewPager {

    public MapViewPager(Context context) {
        super(context);
    }

    public MapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
