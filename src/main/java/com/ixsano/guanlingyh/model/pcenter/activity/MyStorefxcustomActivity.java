/*
 * Shows a paged list under the title 我的分销员, fetched from the server one page at a time and
 * appended to an adapter. onCreate sets up the header, the pull-to-refresh layout and the
 * RecyclerView, then requests the first page. loadMore advances page and refresh restarts at page
 * 1, and both then call getList. getList posts page and limit, and on a 200 response appends the
 * rows to dataAll, which the adapter shows, then switches between the list and the empty layout.
 * Error codes and failed requests go through undoLoadMore, which steps page back so a failed
 * load-more can be retried.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStorefxCustomAdapter;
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
 * 我的分销员
 */

public class MyStorefxcustomActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Package-private so the binder in this package can assign it; these view fields are null
     * until bound and must be bound before initView runs.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    private MyStorefxCustomAdapter mAdapter;
    /**
     * data holds only the last page received; dataAll accumulates every page since the last
     * refresh and is the list handed to the adapter.
     */
    private List<MyStoreCustomEntity.DataBean> data = new ArrayList<>();
    private List<MyStoreCustomEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * page is 1-based; loadMore increments it before the request and undoLoadMore decrements it
     * when that request fails.
     */
    private int page = 1;
    /**
     * isMore is set by the first loadMore and nothing resets it, so from then on every 200
     * response also finishes the load-more indicator.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的分销员");
        pullToRefreshLayout.setRefreshListener(this);

        // Pull-down refresh is switched off and pull-up load-more is switched on.
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyStorefxCustomAdapter(ctx);
        recyclerView.setAdapter(mAdapter);


    }


    /**
     * Requests one page by sending the current page number and App.limit as the page size.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.myStorefxCustomer(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String data) {
                Gson gson = new Gson();
                // The body is parsed once as CommonEntity2 only to read the status code, then
                // parsed again as the typed list entity when the code is 200.
                CommonEntity2 commonEntity = gson.fromJson(data, CommonEntity2.class);
                // finishRefresh runs for every parsed response, whatever its code.
                pullToRefreshLayout.finishRefresh();
                if (commonEntity.getCode() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    MyStoreCustomEntity listEntity = gson.fromJson(data, MyStoreCustomEntity.class);
                    MyStorefxcustomActivity.this.data = listEntity.getData();
                    // An empty or null page leaves dataAll and the adapter unchanged; for example,
                    // asking for page 3 when only 2 exist appends nothing.
                    if (MyStorefxcustomActivity.this.data != null && MyStorefxcustomActivity.this.data.size() > 0) {
                        for (int i = 0; i < MyStorefxcustomActivity.this.data.size(); i++) {
                            dataAll.add(MyStorefxcustomActivity.this.data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows the accumulated list rather than the last page, so an
                    // empty later page keeps the rows already shown.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The 无更多数据 toast appears only when a load-more page beyond the first
                        // comes back empty. page is not stepped back here, so after an empty page
                        // 3 the next loadMore asks for page 4.
                        if ((MyStorefxcustomActivity.this.data == null || MyStorefxcustomActivity.this.data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (commonEntity.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // When App.autoLogin is false, a LoadExceptionEvent is posted on the default
                    // EventBus for subscribers to handle code 102.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                    undoLoadMore();
                } else if (commonEntity.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                    undoLoadMore();

                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                undoLoadMore();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                undoLoadMore();
            }
        });
    }

    /**
     * Rolls back a failed load-more: when isMore is set and page is above 1, it stops the
     * load-more indicator and decrements page. For example, a failed request for page 3 leaves
     * page at 2, so the next loadMore asks for 3 again. On page 1 nothing changes.
     */
    private void undoLoadMore() {
        if (isMore && page > 1) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_custom;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Restarting at page 1 with a fresh dataAll makes the next non-empty response replace the
        // shown rows instead of appending to them.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is advanced before the request; undoLoadMore reverts it if the request fails.
        page++;
        isMore = true;
        getList();
    }
}
