/*
 * Shows a paged list of customer entries fetched by POST, and the list grows each time the user
 * pulls up for more. onCreate sets up the header, pull layout and recycler view, then requests
 * page 1. loadMore raises page and requests again, and refresh starts over from page 1 with a
 * fresh list. Each non-empty page is appended to dataAll, which the adapter shows, and either the
 * list or the empty layout is shown depending on whether dataAll has entries. Non-200 answers and
 * failures close the indicators, and during load-more they step page back so the same page is
 * asked for next time.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStoreCustomAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreCustomEntity;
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
 * 模块名称：我的客户
 */
public class MyStoreCustomActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * These fields are package-visible so the ViewBinder in the same package can assign them.
     * initView needs them bound already.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private MyStoreCustomAdapter mAdapter;
    /**
     * data holds only the latest page from the server. dataAll collects every page since the last
     * refresh and is the list the adapter displays.
     */
    private List<MyStoreCustomEntity.DataBean> data = new ArrayList<>();
    private List<MyStoreCustomEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * page starts at 1 and is sent as the page parameter.
     */
    private int page = 1;
    /**
     * isMore is set by loadMore. While it is set, failures and empty pages act on the load-more
     * indicator and on the page count.
     */
    private boolean isMore = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getList, because the response callback uses mAdapter, which
        // initView creates.
        initView();
        getList();
    }

    //头布局、刷新、recycleView、adapter
    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的客户");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyStoreCustomAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    //获取用户资源
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // The server pages by page number, with App.limit entries per page.
        map.put("page", page);
        map.put("limit", App.limit);

        OkManager.getInstance().postRequest(ctx, UrlConstants.myStorecustomer(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity2 = new Gson().fromJson(response, CommonEntity2.class);
                // This runs for every parsed response, whatever its code. onFailed and onError
                // call it as well.
                pullToRefreshLayout.finishRefresh();
                // Any code other than 200 undoes a pending load-more. For example, a rejected
                // request for page 3 sets page back to 2.
                if (entity2.getCode().intValue() != 200)
                    undoLoadMore();
                if (entity2.getCode().intValue() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    MyStoreCustomEntity entity = new Gson().fromJson(response, MyStoreCustomEntity.class);
                    //处理数据 ==adapter
                    data = entity.getData();
                    if (data != null && data.size() > 0) {
                        // This appends rather than replaces: pages of 10 and then 4 entries leave
                        // 14 in dataAll. An empty page leaves the adapter untouched.
                        for (int i = 0; i < data.size(); i++)
                            dataAll.add(data.get(i));
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The check is on dataAll, not data, so an empty later page keeps the list
                    // already shown visible.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) { //上拉加载更多
                        pullToRefreshLayout.finishLoadMore();
                        // Only an empty page beyond the first gets the no-more-data toast, and
                        // page stays raised here.
                        if ((data == null || data.size() <= 0) && page > 1)
                            Toast("无更多数据");
                    }
                } else if (entity2.getCode().intValue() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // A 102 code posts LoadExceptionEvent on the default EventBus unless
                    // App.autoLogin is set.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity2.getCode().intValue() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // A failure closes the refresh and load-more indicators and the loading dialog,
                // then shows a toast.
                pullToRefreshLayout.finishRefresh();
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                undoLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                pullToRefreshLayout.finishRefresh();
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                undoLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * This acts only while isMore is set. It closes the load-more indicator and steps page back,
     * never below 1, so the next loadMore asks for the same page again.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1)
                page--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        page = 1;
        // A new list object is used instead of clearing the old one, so the next response builds
        // from empty.
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page number is raised before the request and is lowered again if the request
        // fails.
        page++;
        isMore = true;
        getList();
    }
}
