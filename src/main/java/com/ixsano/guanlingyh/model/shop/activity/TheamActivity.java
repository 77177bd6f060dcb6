/*
 * Shows a paged list of themed offers loaded from the server. onCreate sets up the views and
 * requests page 1, and loadMore advances page and requests the next page. A successful response
 * appends its items to dataAll, which the adapter displays, and switches between the list and the
 * empty layout. Failures and non-200 codes go through finishLoading, which stops the spinners and
 * rolls back a load-more page.
 */
package com.ixsano.guanlingyh.model.shop.activity;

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
import com.ixsano.guanlingyh.model.shop.adapter.TheamAdapter;
import com.ixsano.guanlingyh.model.shop.bean.TheamListEntity;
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
 * 天天特价列表
 */
public class TheamActivity extends BaseActivity implements BaseRefreshListener {
    HeaderLayout headerLayout;
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    private TheamAdapter mAdapter;
    /**
     * Holds only the latest page from the server, while dataAll collects every page and is the
     * list the adapter shows.
     */
    private List<TheamListEntity.DataBean> data = new ArrayList<>();
    private List<TheamListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * One-based page number sent as the page parameter, with App.limit setting the page size.
     */
    private int page = 1;
    /**
     * Set by the first loadMore and not cleared anywhere in this class, so once it is true every
     * later response also finishes the load-more spinner.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        initView();
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonlist;
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("天天特价");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new TheamAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", App.limit + "");
        OkManager.getInstance().getRequest(ctx, UrlConstants.sysTheme(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String body) {
                CommonEntity2 entity = new Gson().fromJson(body, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    TheamListEntity entity1 = new Gson().fromJson(body, TheamListEntity.class);
                    pullToRefreshLayout.finishRefresh();
                    // A page's items are copied into dataAll only when the page is non-empty, so
                    // an empty or null page leaves the earlier pages on screen.
                    data = entity1.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Visibility follows the collected list rather than this page, so the empty
                    // layout appears only when no page has returned any items.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // For example, if loadMore moves page from 3 to 4 and page 4 comes back
                        // empty, the no-more-data toast shows and page stays at 4.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (entity.getCode() == 102) {
                    // A 102 code posts a LoadExceptionEvent for other parts of the app to handle,
                    // unless App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
                // Every non-200 code, including codes not matched above, ends the loading state
                // and rolls back a load-more page.
                if (entity.getCode() != 200) {
                    finishLoading();
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                finishLoading();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                finishLoading();
            }
        });
    }

    /**
     * Undoes a failed load-more. If loadMore raised page from 2 to 3 and the request fails, page
     * returns to 2, so the next loadMore asks for page 3 again. page never drops below 1.
     */
    private void finishLoading() {
        pullToRefreshLayout.finishRefresh();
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
        // Starts a new list to collect pages into. The adapter still holds the old list until a
        // non-empty page 1 response passes the new one to setData.
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }
}
