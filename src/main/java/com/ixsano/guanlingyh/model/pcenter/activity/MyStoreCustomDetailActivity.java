/*
 * Shows the paged order entries of one customer, whose name and user id arrive as intent extras,
 * optionally narrowed to one year and month. Each request carries page, App.limit, userId and
 * tradeDate, and each non-empty page is appended to dataAll for the adapter. Choosing All, or
 * picking a year and month in the dialog, puts in a new dataAll and reloads from page 1. loadMore
 * and refresh page through the list the same way. A response is appended only while dataAll is
 * still the list that existed when its request was sent, so pages fetched before a filter change
 * are dropped.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStoreCustomDetailAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreCustomDetailEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.dialog.ChooseYMDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块名称：我的客户明细
 */
public class MyStoreCustomDetailActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * These fields are package-visible so the ViewBinder in the same package can assign them.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    TextView tvAll;
    TextView tvYear;
    TextView tvMonth;

    private MyStoreCustomDetailAdapter mAdapter;
    private List<MyStoreCustomDetailEntity.DataBean> data = new ArrayList<>();
    private List<MyStoreCustomDetailEntity.DataBean> dataAll = new ArrayList<>();
    private int page = 1;
    private boolean isMore = false;
    /**
     * An empty tradeDate sends no date filter. A pick in the dialog sets it to the dialog's year
     * and month strings joined by a hyphen, with no padding added here.
     */
    private String tradeDate = ""; //年-月
    private String name = "";
    private String userId  = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_custom_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when an extra is absent, which replaces the empty defaults
        // above.
        name = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userId");
        initView();
        getList();
    }

    //头布局、刷新、recycleView、adapter
    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(name);
        Calendar calendar = Calendar.getInstance();
        // The labels start at the current year and month; Calendar.MONTH counts from 0, so adding
        // 1 gives 1 to 12. The labels do not set tradeDate, so the first request is unfiltered.
        tvYear.setText(""+calendar.get(Calendar.YEAR));
        tvMonth.setText(""+(calendar.get(Calendar.MONTH) + 1));
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyStoreCustomDetailAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    //获取用户资源
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("userId", userId);
        map.put("tradeDate", tradeDate);
        // This captures the list that this request belongs to. If refresh, All or a date pick
        // replaces dataAll before the answer arrives, the identity check below fails and the stale
        // page is discarded. For example, if page 2 is still loading when a month is picked, that
        // old page 2 is not added to the new month's list.
        final List<MyStoreCustomDetailEntity.DataBean> target = dataAll;

        OkManager.getInstance().postRequest(ctx, UrlConstants.myStorecustomerOrder(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity2 = new Gson().fromJson(response, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                if (entity2.getCode().intValue() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    MyStoreCustomDetailEntity entity = new Gson().fromJson(response, MyStoreCustomDetailEntity.class);
                    //处理数据 ==adapter
                    data = entity.getData();
                    if (data != null && data.size() > 0 && target == dataAll) {
                        for (int i = 0; i < data.size(); i++)
                            dataAll.add(data.get(i));
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Visibility still follows the current dataAll, even when a stale page was
                    // dropped.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) { //上拉加载更多
                        pullToRefreshLayout.finishLoadMore();
                        if ((data == null || data.size() <= 0) && page > 1)
                            Toast("无更多数据");
                    }
                } else if (entity2.getCode().intValue() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    // Each non-200 branch undoes a pending load-more itself.
                    undoLoadMore();
                } else if (entity2.getCode().intValue() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                    undoLoadMore();
                } else {
                    // Any other code only closes the dialog and undoes a pending load-more.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    undoLoadMore();
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // For example, a failed request for page 3 during load-more puts page back to 2.
                undoLoadMore();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                undoLoadMore();
            }
        });
    }

    /**
     * This acts only while isMore is set. It closes the load-more indicator and steps page back,
     * never below 1, so the next loadMore repeats the same page.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1)
                page--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // tradeDate is kept, so a refresh reloads the same month from page 1 into a new list.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page number is raised before the request and lowered again by undoLoadMore if the
        // request fails.
        page++;
        isMore = true;
        getList();
    }

    /**
     * Clicks on all three labels reach this method through the ViewBinder.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:   //全部
                // Resets the labels to the current year and month, clears tradeDate, then reloads
                // from page 1.
                Calendar calendar = Calendar.getInstance();
                tvYear.setText(""+calendar.get(Calendar.YEAR));
                tvMonth.setText(""+(calendar.get(Calendar.MONTH) + 1));
                tradeDate = "";
                page = 1;
                dataAll = new ArrayList<>();
                getList();
                break;
            // The year and month labels both open the same picker.
            case R.id.tv_month:
            case R.id.tv_year:  //年月选择
                ChooseYMDialog dialog = new ChooseYMDialog(ctx, "选择时间");
                // The year and month are the current ones, the month counted from
                // 1.
                dialog.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
                dialog.show();
                // The listener is set after show. It runs when the dialog reports a year and
                // month, and then updates both labels, the filter and the list.
                dialog.setBirthdayListener(new ChooseYMDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year,String month) {
                        tvYear.setText(year+"");
                        tvMonth.setText(month+"");
                        tradeDate = year + "-" + month;
                        // As with All, paging restarts at 1 and a new dataAll makes any request
                        // still in flight stale.
                        page = 1;
                        dataAll = new ArrayList<>();
                        getList();
                    }
                });
                break;
        }
    }

}
