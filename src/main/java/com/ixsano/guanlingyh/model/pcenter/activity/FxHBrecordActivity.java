/*
 * Shows the list from UrlConstants.getRedpacketRecord() page by page, posting page and limit and
 * appending each page's items to one list the adapter displays. loadMore raises page before
 * requesting, and refresh restarts from page 1 with a new dataAll. The asynchronous reply callback
 * stops the indicators and switches between the list and the empty layout. On a non-200 reply or
 * failed request, the callback calls undoLoadMore.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.FxHbrecordAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.FxHbRecordEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FxHBrecordActivity extends BaseActivity implements BaseRefreshListener {
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private FxHbrecordAdapter mAdapter;

    /**
     * data is only the latest reply's items; dataAll holds every page since the last reset and
     * backs the adapter.
     */
    private List<FxHbRecordEntity.DataBean> data = new ArrayList<>();//获取实际数据
    private List<FxHbRecordEntity.DataBean> dataAll = new ArrayList<>();//加载更多数据
    private int page = 1;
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
        headerLayout.showTitle("红包记录");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FxHbrecordAdapter(ctx);
        recyclerView.setAdapter(mAdapter);


    }


    /**
     * 获取红包记录列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getRedpacketRecord(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // Non-200 replies undo a pending load-more: with isMore set, page 3 and code 500,
                // page goes back to 2 so the next loadMore asks for 3 again.
                if (commonEntity2.getCode() != 200) {
                    undoLoadMore();
                }
                if (commonEntity2.getCode() == 200) {

                        FxHbRecordEntity entity = new Gson().fromJson(result, FxHbRecordEntity.class);//result:json字符串
                        // Assigned without a prior reset, so data is whatever the parsed reply
                        // holds, including null; both later checks test for null first.
                        data = entity.getData();

                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Appends: 10 items on page 1 plus 6 on page 2 gives dataAll 16 items; an
                        // empty page after earlier ones leaves the list showing.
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
                        // Hint only when a page past the first returns no items, including a null
                        // list.
                        if (data == null || !(data.size() > 0)) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                } else if (commonEntity2.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set; code 500
                    // shows an error toast.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {        //服务繁忙代码提示
                undoLoadMore();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {     //接口错误提示
                undoLoadMore();

                Toast(R.string.api_error);
            }
        });
    }


    /**
     * Needs both isMore and page above 1: at page 1 neither is the load-more indicator stopped nor
     * page changed, so page never drops below 1.
     */
    private void undoLoadMore() {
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
        // Restart: page 1 and a new empty dataAll, so the next reply rebuilds the list instead of
        // appending.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Raised before the request; undoLoadMore lowers it again if the reply is not code 200 or
        // the request fails.
        page++;
        isMore = true;
        getList();
    }

}
