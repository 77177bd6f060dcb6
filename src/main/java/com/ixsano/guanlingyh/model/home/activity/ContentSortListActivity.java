/*
 * Lists entries for the content id and user id passed in the launching intent, one page at a time,
 * in a vertical list that loads more as the user pulls up. onCreate reads the two extras, sets up
 * the views and requests page 1 at once; loadMore advances the page, while refresh and the
 * RefreshFavoEvent handler restart from page 1 with an empty dataAll. The callback in getList
 * appends each page to dataAll, gives the full list to the adapter and switches between the list
 * and the empty layout.
 */
package com.ixsano.guanlingyh.model.home.activity;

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
import com.ixsano.guanlingyh.event.RefreshFavoEvent;
import com.ixsano.guanlingyh.model.home.adapter.ContentSortAdapter;
import com.ixsano.guanlingyh.model.home.bean.ContentSortListEntity;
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

public class ContentSortListActivity extends BaseActivity implements BaseRefreshListener {
    HeaderLayout headerLayout;
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    private ContentSortAdapter mAdapter;
    private int page = 1;
    private boolean isMore = false;
    private ContentSortListEntity entity;
    /**
     * onCreate replaces both empty defaults with the intent extras, which become null if an extra
     * is missing.
     */
    private String contentId = "";
    private String userId = "";
    private List<ContentSortListEntity.DataBean> data = new ArrayList<>();
    private List<ContentSortListEntity.DataBean> dataAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_sortlist;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = getIntent().getStringExtra("conId");
        userId = getIntent().getStringExtra("userId");
        initView();
        // The first page is requested as soon as the activity is created, unlike the search
        // screen, which waits for input.
        getList();
    }
    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("内容列表");
        pullToRefreshLayout.setRefreshListener(this);
        // 不让刷新
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        //适配
        mAdapter = new ContentSortAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * This does the same reset as refresh(), so the list fetched again replaces what is shown
     * instead of extending it.
     */
    @Subscribe
    public void onEvent(RefreshFavoEvent event) {
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }
    // 获取数据
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size comes from App.limit rather than a fixed number.
        map.put("limit", App.limit);
        map.put("contentId",contentId);
        map.put("otherUserId",userId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.findMyByContentId(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // CommonEntity2 is parsed first for its code and, for 400, its data; the full
                // ContentSortListEntity is parsed only on 200.
                CommonEntity2 entity = new Gson().fromJson(json, CommonEntity2.class);
                // 关闭刷新
                pullToRefreshLayout.finishRefresh();
                if (entity.getCode() == 200) {
                    // The qualified name writes the activity's entity field, because the local
                    // variable named entity hides it inside this callback.
                    ContentSortListActivity.this.entity = new Gson().fromJson(json, ContentSortListEntity.class);
                    // 数据列表
                    data = ContentSortListActivity.this.entity.getData();
                    // 刷新
                    if (data != null && data.size() > 0) {
                        for(int i = 0; i < data.size(); i++){
                            dataAll.add(data.get(i));
                        }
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
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                    // setData runs on every 200 response even when the page is empty, so after a
                    // refresh that finds nothing the adapter gets an empty list.
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();

                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // For 400 the data field is cast to String and shown as the message.
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }
            @Override
            public void onFailed() {
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    // Lowering page here matches the increase in loadMore: a failed request for
                    // page 3 leaves page at 2, so the next pull asks for 3 again.
                    page = page - 1;
                }
                Toast(R.string.service_error);
            }
            @Override
            public void onError() {
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page = page - 1;
                }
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
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }
    /**
     * page is advanced before the request and is stepped back only when the request fails.
     */
    @Override
    public void loadMore() {
        page = page + 1;
        isMore = true;
        getList();
    }
}
