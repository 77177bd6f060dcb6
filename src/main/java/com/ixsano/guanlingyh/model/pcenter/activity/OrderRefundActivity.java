/*
 * Shows the user's refund orders as a paged list that grows as more pages load at the bottom.
 * getList posts the current page and App.limit, appends each returned order to dataAll, hands that
 * whole list to the adapter, and switches to the empty layout when nothing has been collected.
 * loadMore and refresh change page and dataAll before calling getList, and the failure callbacks
 * undo a load-more's page step. initView forbids pull-down refresh and turns on load-more.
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
import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderRefundListAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundActivity extends BaseActivity implements BaseRefreshListener {

    HeaderLayout headerLayout;
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    private OrderRefundListAdapter mAdapter;
    /**
     * data holds only the latest page, while dataAll collects every page and is what the adapter
     * shows.
     */
    private List<OrderListEntity.DataBean> data = new ArrayList<OrderListEntity.DataBean>();
    private List<OrderListEntity.DataBean> dataAll = new ArrayList<OrderListEntity.DataBean>();
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Set by the first loadMore and not cleared afterwards, so finishLoadMore and the page
     * rollback apply to every later response.
     */
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("退换");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new OrderRefundListAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.refundList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 loginEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (loginEntity.getCode() == 200) {
                    OrderListEntity entity = new Gson().fromJson(result, OrderListEntity.class);
                    // Stops any refresh indicator on each successful response.
                    pullToRefreshLayout.finishRefresh();

                    data = entity.getData();
                    // Appending keeps earlier pages on screen; if App.limit were 10, dataAll would
                    // hold up to 20 orders after pages 1 and 2.
                    if (null != data && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }

                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows dataAll rather than the latest page, so an empty later
                    // page keeps the list showing.
                    if (null != dataAll && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // An empty page after the first means the list has ended.
                        if ((null == data || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (loginEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (loginEntity.getCode() == 400) {
                    String msg = (String) loginEntity.getData();
                    Toast(msg);
                } else if (loginEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                // Stepping page back makes the next loadMore ask for the same page again: a
                // failure on page 3 returns page to 2, and the retry requests 3.
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Restarts at page 1 with a fresh dataAll, so the first page is not appended after entries
        // from an earlier load.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Advanced before the request; a failed request steps the page number back.
        page++;
        isMore = true;
        getList();
    }

}
