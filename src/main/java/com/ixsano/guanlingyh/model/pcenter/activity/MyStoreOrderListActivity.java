/*
 * Shows a paged list of store records, either order details or income details depending on the
 * "type" intent extra, optionally filtered by an order number. onCreate reads the extra, sets up
 * the header, pull layout and adapter, then requests page 1. loadMore, refresh and the search
 * button change page, orderCode and dataAll, then call getList again. The getList callback appends
 * each returned page to dataAll, shows either the list or the empty layout, and on failure rolls
 * back the page counter through undoLoadMore. Each request remembers the dataAll list it was made
 * for, so responses that arrive after a refresh or a new search are ignored.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStoreOrderlistAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreOrderlistEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyStoreOrderListActivity extends BaseActivity implements BaseRefreshListener {
    @Bind(R.id.activity_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    private MyStoreOrderlistAdapter mAdapter;
    /**
     * Holds only the latest page from the server; onResponse uses it both to append rows and to
     * decide whether to show the no-more-data toast.
     */
    private List<MyStoreOrderlistEntity.DataBean> data = new ArrayList<>();
    /**
     * All rows loaded so far for the current query; refresh and search replace it with a new list
     * instead of clearing it, which lets in-flight callbacks detect that they are stale.
     */
    private List<MyStoreOrderlistEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Next page to request, starting at 1; loadMore raises it before sending and undoLoadMore may
     * lower it again.
     */
    private int page = 1;
    /**
     * Set by the first loadMore and not cleared anywhere in this class, so from then on every
     * response also calls finishLoadMore.
     */
    private boolean isMore = false;
    @Bind(R.id.et_con)
    EditText etCon;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    /**
     * Sent with every request; it is empty until a search sets it, and after that refresh and load
     * more keep filtering by the same value.
     */
    private String orderCode = "";
    private int type = 0;//0订单明细   其他 收益明细

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_orderlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type  = this.getIntent().getIntExtra("type",0);
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        if (type == 0){
            headerLayout.showTitle("订单明细");
        }else {
            headerLayout.showTitle("收益明细");
        }
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));

        mAdapter = new MyStoreOrderlistAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        params.put("orderCode", orderCode);
        // Captured so the callbacks know which request they belong to: requestPage is used to roll
        // back the counter, and target is compared by reference with the current dataAll.
        final int requestPage = page;
        final List<MyStoreOrderlistEntity.DataBean> target = dataAll;
        String url = "";
        if (type == 0){
            url = UrlConstants.myStoreorderDetail();
        }else {
            url = UrlConstants.myStoreincomeDetail();
        }
        OkManager.getInstance().postRequest(ctx, url, params,
                new OkManager.CallBack() {
                    @Override
                    public void onResponse(String msg) {
                        // A refresh or search since this request has replaced dataAll, so the
                        // response belongs to an old query and is dropped without touching the
                        // list or the layout.
                        if (target != dataAll)
                            return;
                        CommonEntity2 commonEntity = new Gson().fromJson(msg, CommonEntity2.class);
                        // Ends the refresh indicator for every response code, errors included.
                        pullToRefreshLayout.finishRefresh();
                        if (commonEntity.getCode() == 200) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            MyStoreOrderlistEntity entity = new Gson().fromJson(msg, MyStoreOrderlistEntity.class);
                            data = entity.getData();
                            // An empty or missing page leaves the adapter unchanged; only the
                            // visibility check below reacts to it.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    dataAll.add(data.get(i));
                                }
                                mAdapter.setData(dataAll);
                                mAdapter.notifyDataSetChanged();
                            }

                            // After a search that finds nothing, dataAll is the fresh empty list,
                            // so the empty layout is shown even though the adapter still holds the
                            // previous rows.
                            if (dataAll == null || dataAll.size() <= 0) {
                                pullToRefreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                pullToRefreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }

                            if (isMore) {
                                pullToRefreshLayout.finishLoadMore();
                                // page > 1 limits the toast to load-more results; an empty first
                                // page is shown through the empty layout instead.
                                if ((data == null || data.size() <= 0) && page > 1) {
                                    Toast("无更多数据");
                                }
                            }
                        } else if (commonEntity.getCode() == 102) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            // Code 102 posts a LoadExceptionEvent only when App.autoLogin is
                            // false; the list is left as it was.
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
                        // Failure paths go through undoLoadMore so that the page skipped by
                        // loadMore can be requested again.
                        undoLoadMore(requestPage, target);
                        Toast(R.string.service_error);
                    }

                    @Override
                    public void onError() {
                        undoLoadMore(requestPage, target);
                        Toast(R.string.api_error);
                    }
                });
    }

    /**
     * Rolls back a failed load-more, but only when the request still belongs to the current list
     * and a load-more has happened. For example, loadMore moves page from 2 to 3 and the request
     * fails; page is still 3, which equals requestPage, so page returns to 2 and the next pull
     * asks for page 3 again. If page has already moved on to 4, it is left alone, and requestPage
     * > 1 keeps it from dropping below 1.
     */
    private void undoLoadMore(int requestPage, List<MyStoreOrderlistEntity.DataBean> target) {
        if (target != dataAll || !isMore)
            return;
        if (requestPage > 1 && page == requestPage)
            page--;
        pullToRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        page = 1;
        // Uses a new list object rather than clear(), so pending callbacks that hold the old list
        // see target != dataAll and are ignored.
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Empty input shows a prompt and sends no request; orderCode keeps its previous
                // value.
                if (Util.isEmpty(etCon.getText().toString())) {
                    Toast("请输入要搜索的订单号");
                    return;
                }
                orderCode = etCon.getText().toString();
                // Starts the filtered query from page 1 in a new list, which also makes responses
                // to earlier queries stale.
                page = 1;
                dataAll = new ArrayList<>();
                getList();
                break;
        }
    }
}
