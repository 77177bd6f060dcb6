/*
 * Lists the user's coupons requested with state 1, page by page, in a vertical RecyclerView backed
 * by a CouponAdapter built with 3. lazyLoad runs the first load once. startRefush and refresh
 * restart from page 1 with a fresh dataAll, and loadMore raises page and marks the request as a
 * load-more. getList posts page, limit and state, then appends each returned item to dataAll and
 * shows either the list or the empty layout. Each of the three callbacks lowers page again when a
 * load-more does not end with code 200.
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

public class CouponuseFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;
    private CouponAdapter mAdapter;

    /**
     * Set on the first lazyLoad and never reset here, so the initial load happens once per
     * instance.
     */
    private boolean isLoaded = false;
    /**
     * Page number sent with each request, starting at 1; loadMore raises it, and a load-more that
     * fails lowers it again.
     */
    private int page = 1;
    /**
     * Marks the pending request as a load-more, so the callbacks end the load-more indicator and
     * can step page back.
     */
    private boolean isMore = false;

    /**
     * data is only the latest response's items; dataAll collects every page since the last reset
     * and is what the adapter shows.
     */
    private List<CouponListEntity.DataBean> data = new ArrayList<>();
    private List<CouponListEntity.DataBean> dataAll = new ArrayList<>();


    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";

    public static CouponuseFragment getInstance(String pageName){
        Bundle bundle=new Bundle();
        bundle.putString(PAGE_NAME_KEY,pageName);
        CouponuseFragment fragment = new CouponuseFragment();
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
        mAdapter = new CouponAdapter(ctx,3);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * 获取列表
     */
    private void getList() {
        // Example: after one loadMore from a reset, the body carries page 2, limit App.limit and
        // state 1.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("state", 1);

        OkManager.getInstance().postRequest(ctx, UrlConstants.getMyCoupon(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // The JSON is parsed twice: first only to read the status code, then as the full
                // list when the code is 200. Codes other than 200, 102 and 500 only stop the
                // refresh indicator; a load-more that does not get 200 also steps page back.
                if (pullToRefreshLayout == null) return;
                BaseEntity entity = new Gson().fromJson(json, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // Example: loadMore raised page to 3 and a 500 arrives, so finishLoadMore ends the
                // indicator and page drops back to 2; the next loadMore asks for 3 again.
                if (entity.getCode() != 200 && isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                if (entity.getCode() == 200) {
                    final CouponListEntity couponListEntity = new Gson().fromJson(json, CouponListEntity.class);
                    data = couponListEntity.getData();
                    // An empty or missing page adds nothing, so earlier pages stay in dataAll.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // When nothing has been gathered, the list layout is hidden and emptyLayout is
                    // shown instead.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: a load-more for page 2 returns no items, so the toast shows;
                        // page stays 2, so the next loadMore asks for 3.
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
                // The views may already be nulled by onDestroyView, so nothing is touched after
                // that.
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                // Same rollback as for a non-200 response; for example, page 2 failing goes back
                // to 1.
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Resets paging and the list, then requests page 1; isMore is set false only after getList has
     * issued the request.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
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
        // Nulls the bound views; a pending response then returns at its null check.
        ButterKnife.unbind(this);
    }



    @Override
    public void refresh() {
        // Same reset as startRefush, except that isMore is cleared before the request.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Raised before the request so that getList sends the next page number.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public int setContentView() {
        // This layout must provide the three ids that CouponuseFragment$$ViewBinder requires.
        return R.layout.fragment_all_order;
    }
}
