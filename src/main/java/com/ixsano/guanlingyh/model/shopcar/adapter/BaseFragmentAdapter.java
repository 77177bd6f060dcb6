/*
 * Supplies a pager with fragments from a list, with optional page titles. setFragments removes the
 * previous fragments from the FragmentManager and runs that removal at once. Only then does it
 * swap in the new list and tell the pager to rebuild, so old fragments are not reused.
 */
package com.ixsano.guanlingyh.model.shopcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Starts as an empty list, so the three-argument constructor's setFragments call opens and
     * commits a transaction that removes nothing.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        setFragments(fm, fragmentList, mTitles);
    }

    public void setFragments(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        this.mTitles = mTitles;
        // FragmentPagerAdapter finds fragments it already added by tag in the manager, so old ones
        // must be removed or the pager would show them again.
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal now, before notifyDataSetChanged makes the pager ask for items
            // again.
            fm.executePendingTransactions();
        }
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null or empty titles every page gets ""; otherwise mTitles must be at least as long
        // as fragmentList.
        if (!Util.isNullOrEmpty(mTitles)) {
            return mTitles.get(position);
        } else {
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
