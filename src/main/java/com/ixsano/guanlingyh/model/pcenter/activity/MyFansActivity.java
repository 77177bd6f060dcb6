/*
 * Shows a paged list of the user's fans, fetched by POST through OkManager and appended page by
 * page into a RecyclerView. onCreate sets up the views and requests page 1. loadMore raises page
 * and fetches again, while refresh and the RefreshFoucsEvent handler reset page to 1 and drop the
 * accumulated rows first. Every response lands in getList's callback, which chooses between the
 * list and the empty layout and ends the pull-to-refresh spinners. A failure rolls page back so
 * that the next loadMore asks for the same page again.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyFansAdapter;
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

/**
 * 描述：我的粉丝
 */
public class MyFansActivity extends BaseActivity implements BaseRefreshListener {
    /**
     * MyFansActivity$$ViewBinder assigns these four fields by name from the same package, so their
     * names, types and package visibility must stay as they are.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;

    private MyFansAdapter mAdapter;
    //粉丝
    private List<MyIntrestingEntity.DataBean> data = new ArrayList<>();
    /**
     * dataAll holds every row loaded since the last reset and is the list handed to the adapter,
     * while data holds only the latest page.
     */
    private List<MyIntrestingEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * The 1-based page number sent with the next request.
     */
    private int page = 1;
    /**
     * Starts false and is set true by the first loadMore and never reset in this class, so from
     * then on every response and failure also calls finishLoadMore.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintestmore;
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的粉丝");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyFansAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        // This is the same reset as refresh: page goes back to 1 and dataAll is replaced, so the
        // reloaded first page is not appended to the old rows.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    //粉丝数据请求
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        // With page 3, the server is asked for the third slice of App.limit rows.
        params.put("page", page);
        params.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.myFansList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // The JSON is parsed once into CommonEntity2 only to read the status code, and
                // parsed again as MyIntrestingEntity on success; the refresh spinner stops
                // whatever the code.
                CommonEntity2 object = new Gson().fromJson(json, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // Code 102 posts LoadExceptionEvent unless App.autoLogin is set, and 500 shows the
                // inner error text. Any other code only stops the refresh spinner, with page and
                // the load-more footer left as they are.
                if (object.getCode() == 200) {
                    MyIntrestingEntity entity = new Gson().fromJson(json, MyIntrestingEntity.class);
                    data = entity.getData();
                    // A non-empty page is appended to dataAll, and the whole accumulated list goes
                    // to the adapter. An empty page shows emptyLayout only when nothing has been
                    // loaded yet.
                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Each row of the page is copied in order, so dataAll grows by
                        // data.size().
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    } else if (dataAll.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: after loadMore moves to page 2 and the page comes back empty,
                    // dataAll still holds page 1, so the list stays visible. The footer finishes
                    // and the no-more-data toast shows. page stays at 2, so the next loadMore asks
                    // for page 3.
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (object.getCode() == 102) {
                    //重新登陆
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (object.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                finishAfterFailure();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                finishAfterFailure();
            }
        });
    }

    /**
     * Shared by onFailed and onError, this stops the spinners and undoes loadMore's increment. For
     * example, a failed page 4 drops back to 3, so the next loadMore requests 4 again; page 1 is
     * never taken below 1.
     */
    private void finishAfterFailure() {
        pullToRefreshLayout.finishRefresh();
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
        }
        if (page > 1) {
            page = page - 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // page and dataAll are reset before the fetch, and isMore is left as it was.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before the request goes out, and finishAfterFailure lowers it again if
        // the request fails.
        page = page + 1;
        isMore = true;
        getList();
    }
}
