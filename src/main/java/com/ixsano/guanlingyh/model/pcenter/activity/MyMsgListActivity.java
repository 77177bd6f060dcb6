/*
 * A paged list of the user's messages. onCreate sets up the list and requests page 1. loadMore,
 * refresh and a posted RefreshFoucsEvent each adjust page and the accumulated dataAll before
 * calling getList again. getList appends each page to dataAll and shows either the list or
 * emptyLayout. On any non-200 code or transport failure it calls finishFailedLoadMore, which
 * closes the load-more indicator and steps page back.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyMsgAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyMsgListEntity;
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

public class MyMsgListActivity extends BaseActivity implements BaseRefreshListener {


    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    private MyMsgAdapter mAdapter;
    /**
     * Latest page only; each 200 response replaces it.
     */
    private List<MyMsgListEntity.DataBean> data = new ArrayList<>();
    /**
     * All messages loaded since the last reset; refresh and onEvent replace it with a new empty
     * list.
     */
    private List<MyMsgListEntity.DataBean> dataAll = new ArrayList<>();

    private int page = 1;
    /**
     * Set by loadMore and cleared by no method here, including onEvent and refresh. After the
     * first load-more, every response closes the load-more indicator and can raise the
     * no-more-data toast.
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
        headerLayout.showTitle("消息");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // With nested scrolling off, the list no longer acts as a nested-scrolling child.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyMsgAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Runs when a RefreshFoucsEvent is posted and does the same steps as refresh: back to page 1,
     * a fresh accumulator, and a reload.
     */
    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.messageList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 resp = new Gson().fromJson(response, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // The rollback runs before the code branches, so every non-200 code, including 400
                // or any unlisted code, undoes the page step. Example: a load-more from page 1 to
                // page 2 answered with 400 leaves page at 1.
                if (resp.getCode() != 200) {
                    finishFailedLoadMore();
                }
                if (resp.getCode() == 200) {
                    MyMsgListEntity barEntity = new Gson().fromJson(response, MyMsgListEntity.class);
                    data = barEntity.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Depends on the running total: after a first page of 10 and an empty second
                    // page the list stays visible, and only a total of zero shows emptyLayout.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The toast needs an empty page past the first; an empty page 1 just shows
                        // emptyLayout.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (resp.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (resp.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // The rollback comes before the toast; finishRefresh is not called on either
                // transport failure path.
                finishFailedLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                finishFailedLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Does nothing until a load-more has happened; after that it closes the footer and decrements
     * page, keeping it at least 1.
     */
    private void finishFailedLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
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
        // Advanced before the request so getList sends the next page number; finishFailedLoadMore
        // reverses this if the request fails.
        page++;
        isMore = true;
        getList();
    }

}
