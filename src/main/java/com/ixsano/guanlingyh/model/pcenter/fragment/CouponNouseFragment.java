/*
 * Shows the user's coupons as a paged list, asking the coupon endpoint with state 0 for each page.
 * Loading follows a cycle: the first lazyLoad, a RefreshCouponlistEvent or a pull refresh resets
 * to page 1 and an empty dataAll; loadMore advances the page; each 200 reply appends its items and
 * toggles between the list and the empty layout. Failed load-mores step the page back through
 * undoLoadMore.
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

public class CouponNouseFragment extends BaseFragment implements BaseRefreshListener {

    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";
    /**
     * Set by the first lazyLoad so the first load runs once.
     */
    private boolean isLoaded = false;

    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    private CouponAdapter mAdapter;
    /**
     * Page of the latest request; loadMore raises it first and undoLoadMore lowers it when that
     * request fails.
     */
    private int page = 1;
    private boolean isMore = false;
    private List<CouponListEntity.DataBean> data = new ArrayList<>();
    /**
     * Every item since the last reset; data keeps only the latest page.
     */
    private List<CouponListEntity.DataBean> dataAll = new ArrayList<>();

    public static CouponNouseFragment getInstance(String wifissid) {
        Bundle arguments = new Bundle();
        arguments.putString(PAGE_NAME_KEY, wifissid);
        CouponNouseFragment welfareSchemeFragment = new CouponNouseFragment();
        welfareSchemeFragment.setArguments(arguments);
        return welfareSchemeFragment;
    }

    @Override
    public int setContentView() {
        // Uses the order list layout, which supplies the three ids the binder looks up.
        return R.layout.fragment_all_order;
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
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new CouponAdapter(ctx,2);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("state", 0);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getMyCoupon(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // A null field means the view was unbound, so the late reply is dropped.
                if (pullToRefreshLayout == null) return;
                BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // Only on 200 is the reply parsed a second time as CouponListEntity.
                if (baseEntity.getCode() == 200) {// 请求成功
                    CouponListEntity entity = new Gson().fromJson(json, CouponListEntity.class);
                    data = entity.getData();
                    // An empty or missing page appends nothing, keeping earlier items.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }

                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // The empty layout shows only when nothing has arrived since the last reset.
                    if (dataAll == null || dataAll.size() <= 0) {
                        //数据为空
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: a load-more for page 2 with no items shows the no-more-data
                        // toast, and page stays 2.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (baseEntity.getCode() == 102) {
                    // Codes 102 and 500 roll back the load-more; other non-200 codes match no
                    // branch and change nothing beyond finishRefresh.
                    undoLoadMore();
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() == 500) {
                    undoLoadMore();
                    Toast(R.string.inner_error);
                }

            }

            @Override
            public void onFailed() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                undoLoadMore();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                undoLoadMore();
                Toast(R.string.api_error);
            }
        });
    }


    /**
     * Only when the request was a load-more, closes its indicator and returns page to the last
     * page loaded, e.g. 4 back to 3; a refresh keeps page 1.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    public void startRefush() {
        page = 1;
        // A new list rather than clearing the old one, so the reply rebuilds from empty.
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }

    @Subscribe
    public void onEvent(RefreshCouponlistEvent event) {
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
    public void lazyLoad() {
        // isLoaded is never cleared, so only the first call loads.
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields that getList's callbacks check.
        ButterKnife.unbind(this);
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void refresh() {
        // Unlike startRefush, this clears isMore before sending the request.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Requests the next page; undoLoadMore reverses the increment on failure.
        page++;
        isMore = true;
        getList();
    }
}
