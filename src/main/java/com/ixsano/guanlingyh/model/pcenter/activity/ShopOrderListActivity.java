/*
 * Order list screen with four titled tabs, each backed by its own fragment, and three count labels
 * on the tabs. onCreate first sends a statistics request, then fills the title and fragment lists,
 * then builds the pager adapter from them, links the tabs to the pager and opens the tab named by
 * the intent. The statistics callback only touches the three count labels, showing a count when it
 * is at least 1 and hiding the label otherwise.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.SimpleFragmentPagerAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.OrderStatisticsEntity;
import com.ixsano.guanlingyh.model.pcenter.fragment.AllOrderFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.OrderWaitgetFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.OrderWaitpayFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.OrderWaitsendFragment;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单
 */

public class ShopOrderListActivity extends BaseActivity {

    HeaderLayout headerLayout;

    /**
     * idOrderTabLayout, filled by the binder, and mTabLayout, looked up in initView, both refer to
     * the view with the id id_order_tab_layout.
     */
    TabLayout idOrderTabLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;


    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<String> mPageTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<Integer> mBadgeCountList = new ArrayList<>();

    /**
     * odnum1, odnum2 and odnum3 show state1, state2 and state3 from the statistics response.
     */
    TextView odnum1;
    TextView odnum2;
    TextView odnum3;

    /**
     * Holds the last successfully parsed statistics response; null until one arrives.
     */
    private OrderStatisticsEntity entity = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        statisticsCount();
        // initView hands these lists to the adapter, so they have to be filled before it runs.
        initFragments();
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的订单");
        mTabLayout = (TabLayout) findViewById(R.id.id_order_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.id_order_view_pager);
        mPagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(),
                mFragmentList, mPageTitleList, mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(3); //全部订单，待付款，待发货，待收货 四个页面。这里缓存的页面为3个
        mTabLayout.setupWithViewPager(mViewPager);

        // Defaults to the first tab; ViewPager clamps an out-of-range index into 0 to 3.
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        mViewPager.setCurrentItem(tabIndex);

    }

    private void initFragments() {
        mPageTitleList.add("全部");
        mPageTitleList.add("待付款");
        mPageTitleList.add("待发货");
        mPageTitleList.add("待收货");

        // Titles and fragments share indexes, so tab i shows the fragment built with title i.
        mFragmentList.add(AllOrderFragment.getInstance(mPageTitleList.get(0)));
        mFragmentList.add(OrderWaitpayFragment.getInstance(mPageTitleList.get(1)));
        mFragmentList.add(OrderWaitsendFragment.getInstance(mPageTitleList.get(2)));
        mFragmentList.add(OrderWaitgetFragment.getInstance(mPageTitleList.get(3)));

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void statisticsCount() {
        // The statistics request sends an empty body.
        HashMap<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.statisticsCount(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String responses) {
                CommonEntity2 entity2 = new Gson().fromJson(responses, CommonEntity2.class);
                if (entity2.getCode() == 200) {

                    entity = new Gson().fromJson(responses, OrderStatisticsEntity.class);


                    // Example: state1 = 0 hides odnum1; state1 = 5 shows it with the text "5",
                    // built by string concatenation.
                    if (entity.getData().getState1() < 1) {
                        odnum1.setVisibility(View.GONE);
                    } else {
                        odnum1.setVisibility(View.VISIBLE);
                        odnum1.setText("" + entity.getData().getState1());
                    }

                    if (entity.getData().getState2() < 1) {
                        odnum2.setVisibility(View.GONE);
                    } else {
                        odnum2.setVisibility(View.VISIBLE);
                        odnum2.setText("" + entity.getData().getState2());
                    }

                    if (entity.getData().getState3() < 1) {
                        odnum3.setVisibility(View.GONE);
                    } else {
                        odnum3.setVisibility(View.VISIBLE);
                        odnum3.setText("" + entity.getData().getState3());
                    }


                } else if (entity2.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity2.getCode() == 400) {
                    // For code 400 the data field is cast to String and shown as the message.
                    String message = (String) entity2.getData();
                    Toast(message);
                } else if (entity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            // On failure only a toast is shown; the count labels keep whatever visibility they
            // had.
            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
}
