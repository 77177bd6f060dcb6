package com.ixsano.guanlingyh.model.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixsano.guanlingyh.model.shopcar.adapter.BaseFragmentAdapter;

import java.util.List;

/**
 * One page per fragment, without titles (BaseFragmentAdapter does the work).
 */
public class ViewPagerAdapter extends BaseFragmentAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
