/*
 * Shows the items of one themed offer, fetched once by the id passed in the intent extra. onCreate
 * reads the id, sets up the views with no refresh listener, and calls getList. On a 200 response,
 * the item list from the data node goes to the adapter, and the screen shows either the list or
 * the empty layout. Other codes and failures only show a message.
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
import com.ixsano.guanlingyh.model.shop.adapter.TheamDetailAdapter;
import com.ixsano.guanlingyh.model.shop.bean.TheamDetailEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 特价详情
 */
public class TheamDetailActivity extends BaseActivity {
    HeaderLayout headerLayout;
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    private TheamDetailAdapter mAdapter;
    private List<TheamDetailEntity.DataEntity.ListEntity> data = new ArrayList<>();
    private String id = "";

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Null when the intent has no sysId extra, and the value goes unchanged into the id
        // request parameter.
        id = getIntent().getStringExtra("sysId");
        initView();
        getList(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonlist;
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("特价详情");
        // With no listener there is no refresh or loadMore callback here, so the list is requested
        // only once, from onCreate.
        pullToRefreshLayout.setRefreshListener(null);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(false);
        recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new TheamDetailAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList(String sysId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", sysId);
        OkManager.getInstance().getRequest(ctx, UrlConstants.sysThemegetById(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String body) {
                CommonEntity2 entity = new Gson().fromJson(body, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    pullToRefreshLayout.finishRefresh();
                    TheamDetailEntity entity1 = new Gson().fromJson(body, TheamDetailEntity.class);
                    // data becomes null when the response has no data object or that object has no
                    // list, and the adapter then receives null.
                    data = (entity1 != null && entity1.getData() != null) ? entity1.getData().getList() : null;
                    if (entity1 != null) {
                        mAdapter.setData(data);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Only null counts as empty here: a non-null but empty list keeps the list
                    // visible and the empty layout hidden.
                    if (data != null) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            // A network failure and an API error each show one toast and leave the views as they
            // were.
            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
