/*
 * Shows a paged order list fetched by POST, ten rows per page, filtered by a type picked from four
 * tabs, with the starting tab taken from the launching intent. Tab changes and refresh reset the
 * page and swap in fresh lists before refetching, while loadMore requests the next page and
 * appends it. Replies whose captured list is no longer the current dataAll are dropped at once,
 * which keeps earlier tabs' results out of the list. Failed load-more requests undo the page
 * increment through endFailedLoadMore.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.FxOrderAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.FxOrderListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表
 */
public class FxOrderActivity extends BaseActivity implements BaseRefreshListener {

    HeaderLayout headerLayout;
    TabLayout mTabLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;

    private FxOrderAdapter mAdapter;
    private int page = 1;
    /**
     * The starting type 4 matches the first tab's label in the listener below.
     */
    private int type = 4;
    private boolean isMore = false;//是否加载更多
    /**
     * Index of the tab to select on start; it must be a valid tab index.
     */
    private int pos = 0;
    private List<FxOrderListEntity.DataBean> data = new ArrayList<>();
    private List<FxOrderListEntity.DataBean> dataAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first tab when the intent carries no pos extra.
        pos = getIntent().getIntExtra("pos", 0);
        initView();
        getList();
    }

    /**
     * 初始化页面
     */
    private void initView() {

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("订单列表");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FxOrderAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

        // The delayed select runs after the listener below is attached, so choosing another tab
        // fires onTabSelected and reloads. For example pos 2 first loads type 4 from onCreate,
        // then switches to type 2 and the type 4 reply is discarded as stale; for pos 0 the tab is
        // already selected, so TabLayout reports a reselect and nothing reloads.
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(pos).select();
            }
        }, 100);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The type comes from the tab's label; an unmatched label keeps the previous type.
                if (tab.getText().equals("全部")) {
                    type = 4;
                } else if (tab.getText().equals("未入账")) {
                    type = 1;
                } else if (tab.getText().equals("已入账")) {
                    type = 2;
                } else if (tab.getText().equals("退款单")) {
                    type = 3;
                }
                isMore = false;
                page = 1;
                // New list objects, not cleared ones, make any pending reply compare unequal to
                // dataAll and be ignored.
                data = new ArrayList<>();
                dataAll = new ArrayList<>();
                getList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Only load-more requests are undone: the footer spinner stops and page steps back, so a
     * failed page 3 leaves page at 2 and the next loadMore retries page 3.
     */
    private void endFailedLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }


    @Override
    public void refresh() {
        isMore = false;
        page = 1;
        data = new ArrayList<>();
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // The page advances before the request is made; failure paths bring it back.
        page++;
        isMore = true;
        getList();
    }


    /**
     * 订单列表
     *
     * type：4全部，1未入账，2已入账，3退款单
     */
    private void getList() {

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", page);
        mParams.put("limit", 10);
        mParams.put("type", type);
        // Remembers which accumulation list this request feeds so its reply can be matched against
        // the current one.
        final List<FxOrderListEntity.DataBean> reqAll = dataAll;

        OkManager.getInstance().postRequest(ctx, UrlConstants.orderManage(), mParams,
                new OkManager.CallBack() {
                    @Override
                    public void onResponse(String json) {
                        // A stale reply leaves everything untouched, including the refresh
                        // indicator and the loading dialog.
                        if (reqAll != dataAll) return;
                        CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                        pullToRefreshLayout.finishRefresh();
                        // Only a 200 with non-null data appends rows and updates which of the list
                        // or empty layout is shown.
                        if (commonEntity.getCode() == 200) {
                            if (commonEntity.getData() != null) {
                                FxOrderListEntity mBean = new Gson().fromJson(json, FxOrderListEntity.class);
                                data = mBean.getData();
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        dataAll.add(data.get(i));
                                    }
                                    mAdapter.setData(dataAll);
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (dataAll != null && dataAll.size() > 0) {
                                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                } else {
                                    pullToRefreshLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                if (isMore) {
                                    pullToRefreshLayout.finishLoadMore();
                                    // An empty page on a load-more tells the user there are no
                                    // further orders.
                                    if (data.size() <= 0) {
                                        if (page > 1) {
                                            Toast("无更多数据");
                                        }
                                    }
                                }
                            }
                        } else if (commonEntity.getCode() == 102) {  //token已过期
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            // The expiry event is posted only when App.autoLogin is false.
                            if (App.autoLogin == false) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (commonEntity.getCode() == 500) {       //系统异常
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            Toast(R.string.inner_error);
                        }
                        // Every non-200 reply reaching this point belongs to the current list, so
                        // the load-more rollback applies.
                        if (commonEntity.getCode() != 200) endFailedLoadMore();
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        // Unlike onResponse, failures still stop the refresh and show a message
                        // when stale; only the page rollback is skipped.
                        if (reqAll == dataAll) endFailedLoadMore();
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        pullToRefreshLayout.finishRefresh();
                        Toast(R.string.service_error);
                    }

                    @Override
                    public void onError() {
                        if (reqAll == dataAll) endFailedLoadMore();
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        pullToRefreshLayout.finishRefresh();
                        Toast(R.string.api_error);
                    }
                });
    }
}
