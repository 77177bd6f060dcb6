/*
 * Lists the income-detail rows for one customer, whose userId and display name arrive as intent
 * extras. onCreate reads both extras, sets the name as the header title, wires the pull layout and
 * adapter, then requests page 1. loadMore raises page and refresh restarts at page 1 with a new
 * dataAll, and both call getList. The getList callback appends the returned page to dataAll,
 * switches between the list and the empty layout, and on failure undoes the load-more page
 * increment.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStorefxCustomDetailAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStorefxCustomDetailEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyStorefxCustomDetailActivity extends BaseActivity implements BaseRefreshListener {
    @Bind(R.id.activity_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    private MyStorefxCustomDetailAdapter mAdapter;
    /**
     * Only the latest page from the server; used to append rows and to decide whether to show the
     * no-more-data toast.
     */
    private List<MyStorefxCustomDetailEntity.DataBean> data = new ArrayList<>();
    /**
     * Accumulated rows; each response appends to whatever list this field holds when it arrives,
     * since requests keep no reference to the list they were made for.
     */
    private List<MyStorefxCustomDetailEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Next page to request; loadMore raises it before sending, and a failed request lowers it
     * again.
     */
    private int page = 1;
    /**
     * Stays true once loadMore has run, so later responses and failures also end the load-more
     * indicator.
     */
    private boolean isMore = false;
    private String name = "";
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_fxcustom_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so name and userId are null rather
        // than empty in that case.
        name = this.getIntent().getStringExtra("name");
        userId = this.getIntent().getStringExtra("userId");
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(name);
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));

        mAdapter = new MyStorefxCustomDetailAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        // userId is the only filter, and it does not change after onCreate.
        params.put("userId", userId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.myStorefxIncomeDetail(), params,
                new OkManager.CallBack() {
                    @Override
                    public void onResponse(String msg) {
                        CommonEntity2 commonEntity = new Gson().fromJson(msg, CommonEntity2.class);
                        // The refresh indicator is ended for every response code, before the code
                        // is checked.
                        pullToRefreshLayout.finishRefresh();
                        if (commonEntity.getCode() == 200) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            MyStorefxCustomDetailEntity entity = new Gson().fromJson(msg, MyStorefxCustomDetailEntity.class);
                            data = entity.getData();
                            // An empty page leaves the adapter as it is; the check below uses
                            // dataAll to choose between the list and the empty layout.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    dataAll.add(data.get(i));
                                }
                                mAdapter.setData(dataAll);
                                mAdapter.notifyDataSetChanged();
                            }

                            if (dataAll == null || dataAll.size() <= 0) {
                                pullToRefreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                pullToRefreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }

                            if (isMore) {
                                pullToRefreshLayout.finishLoadMore();
                                // page > 1 restricts the toast to load-more results; an empty
                                // first page shows the empty layout instead.
                                if ((data == null || data.size() <= 0) && page > 1) {
                                    Toast("无更多数据");
                                }
                            }
                        } else if (commonEntity.getCode() == 102) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            // Code 102 posts a LoadExceptionEvent unless App.autoLogin is true;
                            // the list stays as it was.
                            if (!App.autoLogin)
                                EventBus.getDefault().post(new LoadExceptionEvent());
                        } else if (commonEntity.getCode() == 500) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            Toast(R.string.inner_error);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Undoes loadMore's increment so that the same page is fetched next time.
                        // For example, a failed request for page 3 puts page back to 2, and the
                        // next loadMore asks for 3 again; page > 1 keeps the counter from going
                        // below 1.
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
        page = 1;
        // Replaces the list instead of clearing it; the adapter keeps its old list until a
        // response with rows calls setData.
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // The increment happens before the request, and onFailed and onError take it back.
        page++;
        isMore = true;
        getList();
    }
}
