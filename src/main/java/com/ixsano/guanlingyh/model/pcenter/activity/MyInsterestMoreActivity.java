/*
 * Shows the full interest list, paged, from the endpoint MyFoucsActivity uses for its three-item
 * preview. onCreate configures the list and loads page 1. refresh, loadMore and RefreshFoucsEvent
 * adjust page and dataAll before calling getList, whose callback appends each non-empty page to
 * dataAll and switches between the list and emptyLayout. Failures and codes 102 and 500 go through
 * endFailedLoadMore, which finishes a pending load-more and steps page back.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyIntrestAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyIntrestingEntity;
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

public class MyInsterestMoreActivity extends BaseActivity implements BaseRefreshListener {


    /**
     * MyInsterestMoreActivity$$ViewBinder assigns and clears these package-visible view fields.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;

    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private MyIntrestAdapter intrestAdapter;
    private List<MyIntrestingEntity.DataBean> data = new ArrayList<>();
    /**
     * dataAll accumulates the pages and is what intrestAdapter displays; data holds only the page
     * just parsed.
     */
    private List<MyIntrestingEntity.DataBean> dataAll = new ArrayList<>();

    private int page = 1;
    /**
     * isMore becomes true on the first loadMore and is not reset here. Both the success branch and
     * endFailedLoadMore read it to decide whether load-more handling applies.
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
        headerLayout.showTitle("我感兴趣的人");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        intrestAdapter = new MyIntrestAdapter(ctx);
        recyclerView.setAdapter(intrestAdapter);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        // This is the same endpoint MyFoucsActivity calls with limit 3; here the limit is
        // App.limit and the page varies.
        OkManager.getInstance().postRequest(ctx, UrlConstants.getInterestList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                // The refresh indicator stops for any parsed response; onFailed and onError end a
                // load-more through endFailedLoadMore.
                pullToRefreshLayout.finishRefresh();
                if (commonEntity.getCode() == 200) {
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    MyIntrestingEntity dataEntity = new Gson().fromJson(response, MyIntrestingEntity.class);
                    data = dataEntity.getData();
                    // An empty or null page changes nothing in the adapter; the visibility check
                    // below still runs on dataAll.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        intrestAdapter.setData(dataAll);
                        intrestAdapter.notifyDataSetChanged();
                    }

                    // If no page has produced items since the last reset, the list is hidden and
                    // emptyLayout is shown instead.
                    if(dataAll!=null&&dataAll.size()>0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: loadMore moved page to 2 and page 2 came back empty, so the
                    // indicator stops and a toast shows. page stays at 2.
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (commonEntity.getCode() == 102) {
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                    // For 102 and 500 the load-more state is restored after the dialog and error
                    // handling. Unlike MyFoucsActivity, codes outside 200, 102 and 500 leave page
                    // unchanged.
                    endFailedLoadMore();
                } else if (commonEntity.getCode() == 500) {
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                    endFailedLoadMore();
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                endFailedLoadMore();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                endFailedLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintestmore;
    }

    @Override
    public void refresh() {
        page=1;
        // dataAll is replaced rather than appended to, so page 1 results start a new accumulation.
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is incremented before the request; endFailedLoadMore undoes it if the load does not
        // succeed.
        page++;
        isMore = true;
        getList();
    }

    /**
     * Undoes loadMore's page step and stops the load-more indicator when a load-more ends without
     * a 200. Example: loadMore moved page from 3 to 4 and the request failed; page returns to 3,
     * so the next loadMore asks for 4 again. When isMore is false, nothing changes.
     */
    private void endFailedLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * A RefreshFoucsEvent reloads from page 1 with a new dataAll, the same as refresh.
     */
    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }
}
