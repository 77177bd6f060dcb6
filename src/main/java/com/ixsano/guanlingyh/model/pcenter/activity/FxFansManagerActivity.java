/*
 * Shows a server list page by page, appending each page to one list that the adapter displays.
 * onCreate sets up the views and requests page 1; loadMore raises page and requests the next page,
 * while refresh and a RefreshFoucsEvent restart from page 1. Each reply arrives in an asynchronous
 * callback that stops the indicators and switches between the list and the empty layout. The
 * callback reads the shared fields page, isMore and dataAll as they are when it runs.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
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
import com.ixsano.guanlingyh.event.RefreshFoucsEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.FxFansAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.FansManagerEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FxFansManagerActivity extends BaseActivity implements BaseRefreshListener {

    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private FxFansAdapter mAdapter;

    /**
     * data holds only the latest reply's items; dataAll gathers every page since the last reset
     * and is the list the adapter shows.
     */
    private List<FansManagerEntity.DataBean> data = new ArrayList<>();//获取实际数据
    private List<FansManagerEntity.DataBean> dataAll = new ArrayList<>();//加载更多数据
    private int page = 1;
    /**
     * Set true by loadMore and never cleared in this class, so after the first load-more every
     * later reply also runs the load-more steps.
     */
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintestmore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("会员管理");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FxFansAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(RefreshFoucsEvent event) {
        // Same reset as refresh: back to page 1 with a new empty dataAll, so the reply starts the
        // list over.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * 获取会员列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.fansManage(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // A non-200 code during load-more skips the 200 branch that normally stops the
                // indicator, so it is stopped here; page keeps its raised value.
                if (isMore && commonEntity2.getCode() != 200) {
                    pullToRefreshLayout.finishLoadMore();
                }
                if (commonEntity2.getCode() == 200) {
                    data = new ArrayList<>();
                    if (commonEntity2.getData() != null) {
                        FansManagerEntity entity = new Gson().fromJson(result, FansManagerEntity.class);//result:json字符串
                        data = entity.getData();
                    }
                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Pages are appended: page 1 with 10 items then page 2 with 5 leaves 15 in
                        // dataAll, all handed to the adapter.
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    } else if (dataAll.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The hint needs an empty reply for a page past the first, e.g. loadMore
                        // raised page to 3 and no items came back.
                        if (!(data.size() > 0)) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                } else if (commonEntity2.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set; codes other
                    // than 200, 102 and 500 only stop the indicators.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {        //服务繁忙代码提示
                finishOnFailure();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {     //接口错误提示

                finishOnFailure();
                Toast(R.string.api_error);
            }
        });
    }


    /**
     * Undoes loadMore's page++ after onFailed or onError: page 2 that fails drops back to 1, so
     * the next loadMore asks for page 2 again. At page 1 only the refresh indicator is stopped.
     */
    private void finishOnFailure() {
        pullToRefreshLayout.finishRefresh();
        if (isMore && page > 1) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Raised before the request is sent, and stepped back by finishOnFailure if the request
        // fails.
        page++;
        isMore = true;
        getList();
    }

}
