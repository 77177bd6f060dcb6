/*
 * Shows two lists: a short interest list capped at three entries, and a paged focus list that
 * grows as more pages load. onCreate sets up both RecyclerViews, then requests the interest list
 * and page one of the focus list. Each response is parsed twice with Gson, first for its code and
 * then, on 200, into MyIntrestingEntity. The page counter, the accumulated dataAll list and the
 * isMore flag are shared by refresh, loadMore, the event handler and the focus-list callbacks, and
 * a failed load-more steps page back.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFoucsEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyFoucsAdapter;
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

public class MyFoucsActivity extends BaseActivity implements BaseRefreshListener {


    /**
     * These view fields are package-visible and are not set in this class;
     * MyFoucsActivity$$ViewBinder assigns them from the layout and nulls them on unbind.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;

    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    RelativeLayout rlSeemore;
    RecyclerView intrestRecycleview;

    private MyFoucsAdapter mAdapter;
    private MyIntrestAdapter intrestAdapter;
    /**
     * data holds the latest list parsed by either request, since both callbacks write it. dataAll
     * is the running concatenation of focus pages handed to mAdapter.
     */
    private List<MyIntrestingEntity.DataBean> data = new ArrayList<>();
    private List<MyIntrestingEntity.DataBean> dataAll = new ArrayList<>();

    /**
     * page is the 1-based page number sent with the next focus request. isMore is set true by
     * loadMore and is not reset in this class, so after one load-more every later focus response
     * also takes the load-more branches.
     */
    private int page = 1;
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before either request so that both adapters exist when a callback calls
        // setData on them.
        initView();
        getIntrestList();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的关注");
        // Passing this activity as the listener routes the layout's refresh and loadMore calls to
        // the methods below.
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        intrestRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        intrestAdapter = new MyIntrestAdapter(ctx);
        intrestRecycleview.setAdapter(intrestAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // Nested scrolling is turned off for the focus list only; the interest list keeps the
        // default.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyFoucsAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * On a RefreshFoucsEvent both lists reload. The interest list is fetched again, and the focus
     * list restarts at page 1 with a new, empty dataAll, so earlier pages are not appended a
     * second time.
     */
    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        getIntrestList();
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }


    private void getIntrestList(){
        Map<String, Object> params = new HashMap<>();
        // Always page 1 with limit 3, so this request never pages; the full list is opened through
        // rl_seemore.
        params.put("page",1);
        params.put("limit",3);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getInterestList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyIntrestingEntity dataEntity = new Gson().fromJson(response, MyIntrestingEntity.class);
                    // The adapter's data is replaced outright, even by an empty or null list,
                    // unlike the focus list, which skips empty pages.
                    data = dataEntity.getData();
                    intrestAdapter.setData(data);
                    intrestAdapter.notifyDataSetChanged();
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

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


    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.myFocusList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                // The refresh indicator stops for any parsed response, whatever its code, and also
                // in onFailed and onError.
                pullToRefreshLayout.finishRefresh();
                if (commonEntity.getCode() == 200) {
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    MyIntrestingEntity dataEntity = new Gson().fromJson(response, MyIntrestingEntity.class);
                    data = dataEntity.getData();
                    // An empty or null page leaves the adapter untouched, but the empty-view check
                    // below still runs on dataAll.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Example: after a refresh dataAll is empty; if page 1 returns no items, the
                    // list is hidden and emptyLayout is shown. With one or more items the reverse
                    // happens.
                    if(dataAll!=null&&dataAll.size()>0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: loadMore moved page from 2 to 3 and page 3 came back empty, so
                        // the indicator stops and a toast shows. page stays at 3 in this case.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (commonEntity.getCode() == 102) {
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: loadMore moved page from 2 to 3 and the reply was 102, so page
                        // returns to 2 and the next loadMore asks for 3 again. The page > 1 guard
                        // keeps page at 1 or above.
                        if (page > 1) page--;
                    }
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if (page > 1) page--;
                    }
                    if (BaseActivity.loadingDialog != null && BaseActivity.loadingDialog.isShowing())
                        BaseActivity.loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                } else if (isMore && page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailed() {
                // A transport failure or error ends both indicators and undoes a load-more's page
                // step, the same way codes 102 and 500 do.
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    if (page > 1) page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                pullToRefreshLayout.finishRefresh();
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
    protected int getLayoutId() {
        return R.layout.activity_myfoucs;
    }

    @Override
    public void refresh() {
        page=1;
        // refresh restarts at page 1 with a new, empty dataAll so the next response is not
        // appended to old pages. isMore keeps its value.
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // The page advances before the request is sent; the failure paths step it back.
        page++;
        isMore = true;
        getList();
    }

    /**
     * OnClick is called by the binder's click listener on rl_seemore and opens
     * MyInsterestMoreActivity. Other ids fall through the switch with no effect.
     */
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.rl_seemore:
               startActivity(MyInsterestMoreActivity.class);
                break;
        }
    }
}
