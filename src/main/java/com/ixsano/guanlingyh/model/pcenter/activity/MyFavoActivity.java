/*
 * Shows the user's favorites as two pages, content and goods, in a NoScrollViewPager kept in step
 * with a two-button RadioGroup. Selecting a page checks the matching radio button, and checking a
 * button moves the pager, so the pager position and the checked tab mirror each other both ways.
 * Indices 0 and 1 are MyConFavoFragment and MyGoodsFavoFragment, in the order they are added.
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
import com.ixsano.guanlingyh.model.pcenter.fragment.MyConFavoFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.MyGoodsFavoFragment;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏
*/
public class MyFavoActivity extends BaseActivity {
    /**
     * MyFavoActivity$$ViewBinder writes these five fields by name, so renaming one means changing
     * the binder as well.
     */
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favo;
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的收藏");
        // The add order fixes the page indices both listeners rely on: content is 0 and goods is
        // 1.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MyConFavoFragment());
        mFragmentList.add(new MyGoodsFavoFragment());

        idPageVp .setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        idPageVp .setCurrentItem(0);
        // With only two pages, a limit of 2 keeps the other page within range, so both fragments
        // are retained rather than rebuilt when switching.
        idPageVp .setOffscreenPageLimit(2);

        idPageVp .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {}

            @Override
            public void onPageSelected(int i) {
                // Checking a button here fires the group listener, which sets the current item to
                // the index already shown; any index other than 0 or 1 is ignored.
                switch (i) {
                    case 0:
                        tabContent.setChecked(true);
                        break;
                    case 1:
                        tabGoods.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        myfavoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the two tabs leave the pager where it is.
                switch (checkedId) {
                    case R.id.tab_content:
                       idPageVp .setCurrentItem(0);
                        break;
                    case R.id.tab_goods:
                        idPageVp .setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
