/*
 * Shows the user's coupons as four swipeable tabs: collecting coupons, unused, used and expired.
 * onCreate first fills parallel title and fragment lists, then builds the pager adapter from them.
 * It links the TabLayout to the ViewPager and opens the starting tab chosen from the intent.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.model.pcenter.adapter.SimpleFragmentPagerAdapter;
import com.ixsano.guanlingyh.model.pcenter.fragment.CouponNouseFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.CouponOverFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.CouponuseFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.GetCouponFragment;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *我的优惠券
 */
public class CouponListActivity extends BaseActivity {

    HeaderLayout headerLayout;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<String> mPageTitleList = new ArrayList<>();
    /**
     * The fragment at index i is created with the title at index i, so both lists must keep the
     * same length and order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * The fallback tab index: 1, the unused-coupons tab, unless the intent supplies defaultPos.
     */
    private int defaultPos = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultPos = getIntent().getIntExtra("defaultPos",1);
        // initFragments must run before initView, because the adapter is built from the lists it
        // fills.
        initFragments();
        initView();
    }

    private void initView(){
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的优惠券");
        mTabLayout = (TabLayout) findViewById(R.id.id_order_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.id_order_view_pager);

        mPagerAdapter = new SimpleFragmentPagerAdapter(CouponListActivity.this, getSupportFragmentManager(),
                mFragmentList, mPageTitleList, mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);

        // 设置预加载
        mViewPager.setOffscreenPageLimit(3);

        // 当给TabLayout设置ViewPager时,会自动设置当前的TabLayout的indicator的位置跟随ViewPager的切换而变化
        mTabLayout.setupWithViewPager(mViewPager);

        // A tabIndex extra takes precedence over defaultPos; e.g. an intent with only defaultPos=3
        // opens the expired tab, and an intent with neither extra opens tab 1.
        int defaultTab = getIntent().getIntExtra("tabIndex",defaultPos);
        mViewPager.setCurrentItem(defaultTab);
    }

    /**
     * Titles are added first because each fragment's getInstance takes its tab's title from this
     * list.
     */
    private void  initFragments(){
        mPageTitleList.add("领券");
        mPageTitleList.add("未使用");
        mPageTitleList.add("已使用");
        mPageTitleList.add("已过期");
        mFragmentList.add(GetCouponFragment.getInstance(mPageTitleList.get(0)));
        mFragmentList.add(CouponNouseFragment.getInstance(mPageTitleList.get(1)));
        mFragmentList.add(CouponuseFragment.getInstance(mPageTitleList.get(2)));
        mFragmentList.add(CouponOverFragment.getInstance(mPageTitleList.get(3)));
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
