/*
 * Shows MyZhanzhangFragment and MyHangzhangFragment in a NoScrollViewPager and keeps the pager in
 * step with two radio tabs. initView builds the fragment list and pager adapter, then wires two
 * listeners. A page change checks the matching tab, and a tab check moves the pager to the
 * matching page.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.model.home.adapter.ViewPagerAdapter;
import com.ixsano.guanlingyh.model.pcenter.fragment.MyHangzhangFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.MyZhanzhangFragment;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请
 */
public class MyInviteActivity extends BaseActivity {


    HeaderLayout headerLayout;
    RadioButton tabContent;
    RadioButton tabGoods;
    RadioGroup myfavoGroup;
    NoScrollViewPager idPageVp;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的邀请");

        // The list order is significant: index 0 pairs with tab_content and index 1 with tab_goods
        // in both listeners below.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MyZhanzhangFragment());
        mFragmentList.add(new MyHangzhangFragment());
        idPageVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        idPageVp.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments alive instead of recreating the
        // hidden one.
        idPageVp.setOffscreenPageLimit(2);

        idPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {

                // Checking a tab here also fires the group's listener, which calls setCurrentItem
                // with the page already shown.
                switch (arg0) {
                    case 0:
                        tabContent.setChecked(true);
                        break;
                    case 1:
                        tabGoods.setChecked(true);
                        break;
                }
            }
        });
        myfavoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two tabs are ignored, so the pager stays on its current page.
                switch (checkedId) {
                    case R.id.tab_content:
                        idPageVp.setCurrentItem(0);
                        break;
                    case R.id.tab_goods:
                        idPageVp.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invate;
    }
}
