/*
 * Shows a paged list of reward items fetched by POST, ten per page, filtered by a type chosen from
 * three tabs. A tab switch, the refresh callback or a RefreshListEvent all reset the page to 1,
 * swap in a fresh accumulation list and refetch, while loadMore asks for the next page and
 * appends. Each response checks that the list it was started with is still the current one, so
 * results from an earlier tab or reset are not mixed in. Failed load-more requests roll the page
 * counter back so the same page is asked for again next time.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.ixsano.guanlingyh.event.RefreshListEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.JLcenterAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.JLcenterListEntity;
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
 * 奖励中心
 */
public class FxJLcenterActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Left package-visible so the view binder can assign them; all five must be set before
     * initView runs.
     */
    HeaderLayout headerLayout;
    TabLayout mTabLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;

    private JLcenterAdapter mAdapter;
    /**
     * One-based number of the page last requested; loadMore raises it before the request and
     * failure paths lower it again.
     */
    private int page = 1;
    private int type = 1;
    private boolean isMore = false;//是否加载更多
    /**
     * data holds only the most recent page from the server, while dataAll accumulates every page
     * since the last reset and is what the adapter displays.
     */
    private List<JLcenterListEntity.DataBean> data = new ArrayList<>();
    private List<JLcenterListEntity.DataBean> dataAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sucai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The first load uses the field defaults, page 1 and type 1.
        getList();
    }

    /**
     * 初始化页面
     */
    private void initView() {

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("奖励中心");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // Turning off nested scrolling makes the list hand scrolling to its enclosing
        // pull-to-refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new JLcenterAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The type is chosen by comparing the tab's visible label; a tab whose text
                // matches none of the three labels keeps the previous type.
                if (tab.getText().equals("全部奖励")) {
                    type = 1;
                } else if (tab.getText().equals("当前参与")) {
                    type = 2;
                } else if (tab.getText().equals("更多奖励")) {
                    type = 3;
                }
                // Replacing dataAll with a new list, rather than clearing it, is what marks any
                // request still in flight as stale.
                isMore = false;
                page = 1;
                dataAll = new ArrayList<>();
                getList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Invoked when a RefreshListEvent reaches this activity through EventBus; it performs the same
     * reset-and-reload as refresh.
     */
    @Subscribe
    public void onEvent(RefreshListEvent event) {
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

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

    @Override
    public void loadMore() {
        // Advances before requesting, e.g. page 2 becomes 3 and page 3 is fetched; on failure the
        // callbacks return it to 2.
        page++;
        isMore = true;
        getList();
    }


    /**
     * 奖励列表
     *
     * type：1全部奖励，2当前参与，3更多奖励
     */
    private void getList() {

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", page);
        mParams.put("limit", 10);
        mParams.put("type", type);
        // Captures the list current at request time; if a reset replaces dataAll before the reply
        // arrives, requestList no longer equals dataAll, so a page 2 reply for type 1 is not
        // appended after a switch to type 2.
        final List<JLcenterListEntity.DataBean> requestList = dataAll;

        OkManager.getInstance().postRequest(ctx, UrlConstants.rewardList(), mParams,
                new OkManager.CallBack() {
                    @Override
                    public void onResponse(String json) {
                        // The body is parsed twice: once generically for code and data, then again
                        // as the typed reward list.
                        CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                        // Called on every reply, stale or not, so the refresh indicator always
                        // stops.
                        pullToRefreshLayout.finishRefresh();
                        // A stale successful reply matches neither this branch nor the 102 and 500
                        // branches, so it changes nothing.
                        if (commonEntity.getCode() == 200 && requestList == dataAll) {
                            if (commonEntity.getData() != null) {
                                JLcenterListEntity mBean = new Gson().fromJson(json, JLcenterListEntity.class);
                                data = mBean.getData();
                                // An empty page leaves the adapter untouched; otherwise the whole
                                // accumulated list is handed over and redrawn.
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        dataAll.add(data.get(i));
                                    }
                                    mAdapter.setData(dataAll);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // With no items at all the list area is hidden and the empty
                                // placeholder shown instead.
                                if (dataAll != null && dataAll.size() > 0) {
                                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                } else {
                                    pullToRefreshLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                // isMore is read when the reply arrives, not when the request was
                                // sent; an empty extra page tells the user there is nothing more.
                                if (isMore) {
                                    pullToRefreshLayout.finishLoadMore();
                                    if (data.size() <= 0) {
                                        if (page > 1) {
                                            Toast("无更多数据");
                                        }
                                    }
                                }
                            }
                        } else if (commonEntity.getCode() == 102) {  //token已过期
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            // An expired token only raises LoadExceptionEvent when App.autoLogin
                            // is false.
                            if (App.autoLogin == false) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (commonEntity.getCode() == 500) {       //系统异常
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            Toast(R.string.inner_error);
                        }
                        // Any non-200 reply to a current load-more stops the footer and steps page
                        // back, e.g. a failed page 3 leaves page at 2.
                        if (isMore && requestList == dataAll && commonEntity.getCode() != 200) {
                            pullToRefreshLayout.finishLoadMore();
                            page--;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        pullToRefreshLayout.finishRefresh();
                        // Network and API failures roll back the same way, but only when the
                        // request still belongs to the current list.
                        if (isMore && requestList == dataAll) {
                            pullToRefreshLayout.finishLoadMore();
                            page--;
                        }
                        Toast(R.string.service_error);
                    }

                    @Override
                    public void onError() {
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        pullToRefreshLayout.finishRefresh();
                        if (isMore && requestList == dataAll) {
                            pullToRefreshLayout.finishLoadMore();
                            page--;
                        }
                        Toast(R.string.api_error);
                    }
                });
    }
}
