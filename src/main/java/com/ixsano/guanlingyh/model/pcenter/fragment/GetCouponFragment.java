/*
 * Shows the coupons that can be claimed, loaded page by page from the coupon list endpoint into a
 * CouponAdapter built with 1. lazyLoad runs the first load once, and a RefreshCouponlistEvent or
 * refresh restarts from page 1 with a fresh dataAll. loadMore raises page before getList posts
 * page and limit. A 200 response appends its items to dataAll, while a transport failure or error
 * goes through endFailedLoad to step page back and stop the indicators.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshCouponlistEvent;
import com.ixsano.guanlingyh.model.home.bean.CouponListEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.CouponAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetCouponFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;
    private CouponAdapter mAdapter;

    /**
     * Set by the first lazyLoad and never cleared here, so later calls do not reload.
     */
    private boolean isLoaded = false;
    /**
     * Page number sent to the server, starting at 1; loadMore raises it, and endFailedLoad lowers
     * it without going below 1.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more; it controls finishLoadMore and the page
     * step-back.
     */
    private boolean isMore = false;

    /**
     * data keeps only the latest page; dataAll accumulates every page since the last reset and is
     * handed to the adapter.
     */
    private List<CouponListEntity.DataBean> data = new ArrayList<>();
    private List<CouponListEntity.DataBean> dataAll = new ArrayList<>();


    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";

    public static GetCouponFragment getInstance(String pageName){
        Bundle bundle=new Bundle();
        bundle.putString(PAGE_NAME_KEY,pageName);
        GetCouponFragment fragment = new GetCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        //禁止下拉刷新
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new CouponAdapter(ctx,1);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * 领券优惠券列表
     */
    private void getList() {
        // Example: after two loadMore calls from a reset, the body carries page 3 and limit
        // App.limit, with no state field.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);

        OkManager.getInstance().postRequest(ctx, UrlConstants.couponList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // Parsed first only to read the code; the full list is parsed again on 200.
                BaseEntity entity = new Gson().fromJson(json, BaseEntity.class);
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                // Only 200 touches paging: for 102, 500 or other codes, page keeps loadMore's
                // increment and finishLoadMore is not called.
                if (entity.getCode() == 200) {
                    final CouponListEntity couponListEntity = new Gson().fromJson(json, CouponListEntity.class);
                    data = couponListEntity.getData();
                    // An empty or missing page adds nothing, so earlier items stay.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: a load-more for page 3 returns no items, so the toast shows;
                        // page stays 3, so the next loadMore asks for 4.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (entity.getCode() == 102) { //未登录
                    if (!App.autoLogin)  //自动登录属于特殊情况，不发此事件，  其他地方登录，要发送
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 500) {// 请重试
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                endFailedLoad();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                endFailedLoad();
                Toast(R.string.api_error);
            }
        });
    }

    private void endFailedLoad() {
        // page is stepped back even when the views are already gone, and never below 1: page 2
        // failing returns to 1, while page 1 stays 1.
        if (isMore && page > 1) {
            page--;
        }
        // onDestroyView nulls the bound views, so the indicators are left alone after that.
        if (pullToRefreshLayout == null) {
            return;
        }
        pullToRefreshLayout.finishRefresh();
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets paging and the list, then requests page 1; isMore is cleared only after getList has
     * issued the request.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }

    //刷新领券优惠券列表
    @Subscribe
    public void onEvent(RefreshCouponlistEvent event) {
        // Restarts from page 1 whenever a RefreshCouponlistEvent is delivered to this subscriber.
        startRefush();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a response still pending then stops at the null check.
        ButterKnife.unbind(this);
    }



    @Override
    public void refresh() {
        // Same reset as startRefush, except that isMore is cleared before the request is made.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Raised before the request; if the request fails, endFailedLoad lowers it again.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public int setContentView() {
        // This layout must contain the three ids that GetCouponFragment$$ViewBinder requires.
        return R.layout.fragment_all_order;
    }
}
