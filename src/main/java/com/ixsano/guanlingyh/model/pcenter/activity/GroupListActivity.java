/*
 * Lists the user's group-buy entries page by page from one POST endpoint. onCreate sets up the
 * header, pull layout and adapter, then requests page 1. loadMore raises page and appends the next
 * page to dataAll, while refresh or a RefreshFoucsEvent starts again from page 1 with a new list.
 * Each reply decides from the total loaded so far whether the list or the empty layout is shown.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.GroupBuyListAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyGroupBuyEntity;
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

public class GroupListActivity extends BaseActivity implements BaseRefreshListener {
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    private GroupBuyListAdapter mAdapter;

    /**
     * Latest page as parsed from the reply; dataAll holds every item loaded since the last reset
     * and is the list given to the adapter.
     */
    private List<MyGroupBuyEntity.DataBean> data = new ArrayList<>();
    private List<MyGroupBuyEntity.DataBean> dataAll = new ArrayList<>();
    private int page = 1;
    /**
     * Becomes true on the first loadMore and is not cleared in this class, so later successful
     * replies still finish the load-more indicator.
     */
    private boolean isMore = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintestmore;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup comes first because the reply handler uses the pull layout, the adapter and
        // the empty layout.
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的团购");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new GroupBuyListAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }
    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.groupBuyList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                // finishRefresh runs for every parsed reply, whatever its code.
                pullToRefreshLayout.finishRefresh();
                if (entity.getCode()==200){
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    MyGroupBuyEntity myGroupBuyEntity = new Gson().fromJson(result, MyGroupBuyEntity.class);
                    data = myGroupBuyEntity.getData();
                    // Appends only a non-empty page; an empty page keeps what the adapter already
                    // shows.
                    if (data!=null&&data.size()>0){
                        for (int i=0;i<data.size();i++){
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (dataAll != null && dataAll.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Reaching an empty page after page 1 during load-more shows a
                        // no-more-data toast.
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
                } else if (entity.getCode()==500){
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // A failed load-more rolls page back but never below 1: from page 3 it returns to
                // 2, so the next loadMore asks for 3 again.
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    if (page > 1) page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    if (page > 1) page--;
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
        // Resets page and list before requesting; the adapter keeps its old list until a reply
        // with items calls setData.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before the request so that it names the next page; only a failed call
        // lowers it again.
        page++;
        isMore = true;
        getList();
    }
}
