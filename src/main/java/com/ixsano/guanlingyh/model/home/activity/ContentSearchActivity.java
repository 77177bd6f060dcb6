/*
 * Searches content by the text typed in the edit box and shows the results in a two-column
 * staggered grid that loads more pages as the user pulls up. A tap on search with non-empty text
 * calls refresh, which resets the page and the collected results before getList posts the query;
 * loadMore advances the page and posts again. getList's callback appends each returned page to
 * dataAll, gives the whole list to the adapter and switches between the grid and an empty layout.
 * The page, the isMore flag and dataAll are shared between these calls and the asynchronous
 * callback.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.home.adapter.DiscoverAdapter2;
import com.ixsano.guanlingyh.model.home.bean.HomeDiscoverListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContentSearchActivity extends BaseActivity implements BaseRefreshListener {
    RecyclerView recyclerView;

    PullToRefreshLayout pullToRefreshLayout;

    LinearLayout emptyLayout;

    ImageView back;
    ImageView search;
    EditText editCon;

    private DiscoverAdapter2 adapter;
    /**
     * Next page to request, starting at 1; loadMore raises it before the request and the failure
     * callbacks lower it again.
     */
    private int page = 1;
    /**
     * True when the current request came from loadMore, so the callbacks know to close the
     * load-more indicator and to undo the page increase.
     */
    private  boolean isMore = false;

    /**
     * data holds only the latest page from the server; dataAll collects every page since the last
     * refresh and is the list handed to the adapter.
     */
    private List<HomeDiscoverListEntity.DataBean> data = new ArrayList<>();
    private List<HomeDiscoverListEntity.DataBean> dataAll = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request is made here; the grid stays empty until the user runs a search.
        initView();
    }

    private void initView() {
        pullToRefreshLayout.setRefreshListener(this);
        // 不让刷新
        pullToRefreshLayout.setIsForbidRefresh(true);
        // Pull-down refresh is turned off above, so a new search starts from the search button
        // while pulling up still triggers loadMore.
        pullToRefreshLayout.setCanLoadMore(true);
        final StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns on its own;
        // the invalidateSpanAssignments call in onScrolled below makes it recompute the columns as
        // the user scrolls.
        recyclerViewLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        //动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //适配
        adapter = new DiscoverAdapter2(ctx);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The decoration is given 2 to match the two spans of the layout manager.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, 2 ));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewLayoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void getList() {
        // The body carries the page, a fixed size of 10 and the search text read at request time,
        // so a later loadMore sends whatever the box holds then.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("content", editCon.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.homeDiscover(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // The JSON is parsed once as BaseEntity only to read its code, then again as
                // HomeDiscoverListEntity in the 200 case.
                BaseEntity entity = new Gson().fromJson(json, BaseEntity.class);
                // 关闭刷新
                pullToRefreshLayout.finishRefresh();
                if (entity.getCode() == 200) {
                    HomeDiscoverListEntity homeDiscoverListEntity = new Gson().fromJson(json, HomeDiscoverListEntity.class);
                    // 数据列表
                    data = homeDiscoverListEntity.getData();
                    // 刷新
                    if (data != null && data.size() > 0) {
                        // Pages are appended, not replaced: after a refresh, a page 1 of 10 items
                        // gives 10 rows, and a page 2 of 4 items makes 14.
                        for(int i = 0; i < data.size(); i++){
                            dataAll.add(data.get(i));
                        }
                        adapter.setData(dataAll);
                        adapter.notifyDataSetChanged();
                    }
                    // 空布局
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // 加载更多
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The toast appears only for a load-more past the first page that came
                        // back empty, e.g. page 3 returning nothing after two full pages.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (entity.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }

                } else if (entity.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }
                // This runs after every branch, including codes not matched above, so the loading
                // dialog is closed whatever the code.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onFailed() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pullToRefreshLayout.finishRefresh();
                Toast(R.string.service_error);
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    // This undoes loadMore's increase so the next pull asks for the same page
                    // again: page goes from 1 to 2, the request fails, page is back to 1, and the
                    // retry asks for 2.
                    page = page - 1;
                }
            }
            @Override
            public void onError() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pullToRefreshLayout.finishRefresh();
                Toast(R.string.api_error);
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page = page - 1;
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
        isMore = false;
        page = 1;
        // Resetting page, isMore and dataAll before getList makes the response start a new result
        // list from page 1 instead of adding to the previous search.
        dataAll = new ArrayList<>();
        getList();
    }
    @Override
    public void loadMore() {
        page = page + 1;
        isMore = true;
        getList();
    }
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A RefreshEvent with no data is posted before the screen closes so that
                // subscribers elsewhere can reload.
                EventBus.getDefault().post(new RefreshEvent());
                finish();
                break;
            case R.id.search:
                // Text that Util.isEmpty accepts stops here with a prompt, so this button never
                // starts a request with an empty search.
                if (Util.isEmpty(editCon.getText().toString())) {
                    Toast("请输入要搜索的内容");
                    return;
                }
                // 新的搜索从第一页开始，清空旧结果
                refresh();
               break;
        }
    }
}
