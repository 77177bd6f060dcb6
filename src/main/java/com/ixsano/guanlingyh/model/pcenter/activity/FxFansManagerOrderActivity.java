/*
 * Shows a per-user list page by page: the userId from the intent is posted with page and limit to
 * UrlConstants.fansManagedetail(), and each page's items are appended to one list the adapter
 * displays. loadMore raises page before requesting; refresh and a RefreshFoucsEvent restart from
 * page 1 with a new dataAll. Replies arrive in an asynchronous callback that stops the indicators
 * and switches between the list and the empty layout. On any non-200 reply or failed request, the
 * callback calls restoreLoadMore to take page back.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.FxFansOrderAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.FansOrderManagerEntity;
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

public class FxFansManagerOrderActivity extends BaseActivity implements BaseRefreshListener {

    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private FxFansOrderAdapter mAdapter;

    /**
     * data is the latest reply's items; dataAll holds every page since the last reset and is what
     * the adapter shows.
     */
    private List<FansOrderManagerEntity.DataBean> data = new ArrayList<>();//获取实际数据
    private List<FansOrderManagerEntity.DataBean> dataAll = new ArrayList<>();//加载更多数据
    private int page = 1;
    /**
     * Set by loadMore and never cleared here, so once a load-more has happened every later failure
     * also goes through restoreLoadMore.
     */
    private boolean isMore = false;
    private String uId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintestmore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the first getList so every request carries it; getStringExtra gives null
        // when the intent has no such extra, and that null is what goes into the request map.
        uId = getIntent().getStringExtra("userId");
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("订单列表");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FxFansOrderAdapter(ctx);
        recyclerView.setAdapter(mAdapter);


    }


    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(RefreshFoucsEvent event) {
        // Restarts like refresh: page 1 and a new empty dataAll so the reply rebuilds the list.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * 获取会员订单列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", uId);
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.fansManagedetail(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // Any non-200 code undoes the pending load-more, e.g. page 3 with code 500 goes
                // back to 2, so the next loadMore retries page 3.
                if (commonEntity2.getCode() != 200) {
                    restoreLoadMore();
                }
                if (commonEntity2.getCode() == 200) {
                    data = new ArrayList<>();
                    if (commonEntity2.getData() != null) {
                        FansOrderManagerEntity entity = new Gson().fromJson(result, FansOrderManagerEntity.class);//result:json字符串
                        data = entity.getData();
                    }
                    // Items are appended to dataAll: 10 on page 1 plus 4 on page 2 gives 14 shown;
                    // an empty page after earlier ones leaves the list visible.
                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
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
                        // The hint shows only when a page past the first came back empty.
                        if (!(data.size() > 0)) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                } else if (commonEntity2.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set; code 500
                    // shows an error toast, and other codes only stop the indicators and step page
                    // back.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {        //服务繁忙代码提示
                restoreLoadMore();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {     //接口错误提示
                restoreLoadMore();
                Toast(R.string.api_error);
            }
        });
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
        // Advanced before the request; a failed request steps it back.
        page++;
        isMore = true;
        getList();
    }

    /**
     * Ends the load-more indicator whenever isMore is set, but steps page back only above 1, so
     * page never drops below the first page.
     */
    private void restoreLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

}
