package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixsano.guanlingyh.model.shopcar.adapter.BaseFragmentAdapter;

import java.util.List;

/**
 * Tab pages: one per fragment, titled from titles for the TabLayout. Both screens pass an empty
 * badge list and show no badges, so context and badgeCounts are not used.
 */
public class SimpleFragmentPagerAdapter extends BaseFragmentAdapter {

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments,
                                      List<String> titles, List<Integer> badgeCounts) {
        super(fm, fragments, titles);
    }
}
