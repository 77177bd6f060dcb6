/*
 * Shows the user's points: a header with the total and the redemption rule, and a paged list of
 * point records below it. onCreate sets up the header and the list, then sends two independent
 * POST requests: getIndex for the summary and getList for page 1. Paging state is shared through
 * page, isMore and the accumulated dataAll. loadMore and refresh change that state before calling
 * getList, and undoLoadMore steps page back when a request fails or returns code 102 or 500.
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
import com.ixsano.guanlingyh.model.pcenter.adapter.MyJfRecordAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyJFRecordEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyWalletEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyJifenActivity extends BaseActivity implements BaseRefreshListener  {


    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    TextView jfcount;
    TextView tiaojian;

    private MyJfRecordAdapter mAdapter;
    /**
     * Holds only the latest page from the server; each 200 response replaces it.
     */
    private List<MyJFRecordEntity.DataBean> data = new ArrayList<>();
    /**
     * Every record loaded since the last reset, in request order; this is the list handed to the
     * adapter, and refresh swaps in a new empty one.
     */
    private List<MyJFRecordEntity.DataBean> dataAll = new ArrayList<>();

    /**
     * One-based page number sent with each list request; loadMore raises it before requesting.
     */
    private int page = 1;
    /**
     * Set by loadMore and cleared nowhere in this class, so after the first load-more every later
     * response also closes the load-more indicator.
     */
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jifen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The two requests are independent and each callback updates only its own views, so the
        // header and the list may fill in either order.
        getIndex();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("积分明细");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyJfRecordAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.userPointRecordList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed twice: first into the generic CommonEntity2 to read the
                // status code, then, on 200, into the typed entity that holds the records.
                CommonEntity2 resp = new Gson().fromJson(response, CommonEntity2.class);
                // Runs for every parsed response whatever its code, so the refresh indicator stops
                // even on error codes.
                pullToRefreshLayout.finishRefresh();
                if (resp.getCode() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    MyJFRecordEntity myFocusEntity = new Gson().fromJson(response, MyJFRecordEntity.class);
                    data = myFocusEntity.getData();
                    // A null or empty page appends nothing and leaves the adapter's data
                    // untouched.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows the running total, not the last page. After pages of 10
                    // and then 0 records the list stays visible; only a total of zero shows
                    // emptyLayout.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The no-more-data toast needs an empty page beyond the first. An empty
                        // page 1 just shows emptyLayout. A load-more to page 3 that returns
                        // nothing shows the toast, and page stays at 3 because a 200 response is
                        // not rolled back.
                        if ((data == null || data.size() <= 0) && page>1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (resp.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    undoLoadMore();
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (resp.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                    undoLoadMore();
                }
            }

            @Override
            public void onFailed() {
                // Both transport callbacks only show a toast and roll back paging; unlike
                // onResponse, they do not call finishRefresh.
                Toast(R.string.service_error);
                undoLoadMore();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                undoLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void refresh() {
        // Starts over at page 1 with a new empty accumulator. The adapter keeps the previous list
        // until a non-empty page calls setData again, but an empty result hides the list behind
        // emptyLayout.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Example: from page 2 a load-more requests page 3. If that request fails, undoLoadMore
        // returns page to 2, so the next attempt asks for page 3 again.
        page++;
        isMore = true;
        getList();
    }

    /**
     * Acts only once a load-more has happened: it closes the footer indicator and steps page back,
     * never below 1.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) page--;
        }
    }

    /**
     * Fetches the points summary with no parameters and fills the two header texts. It leaves
     * paging state and the loading dialog alone.
     */
    private void getIndex() {
        HashMap<String, Object> params = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.userPointRecord(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 resp = new Gson().fromJson(response, CommonEntity2.class);

                if (resp.getCode() == 200) {

                    MyWalletEntity myWalletEntity = new Gson().fromJson(response, MyWalletEntity.class);
                    jfcount.setText(myWalletEntity.getData()
                            .getTotalPoint());
                    // Appends a fixed Chinese phrase to the rate, meaning roughly that this many
                    // points offset 1 yuan and that orders of at least 1 yuan can use points.
                    tiaojian.setText(myWalletEntity.getData()
                            .getPointRate() + "积分，可抵1元，订单满1元可使用积分");

                } else if (resp.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (resp.getCode() == 400) {
                    // For code 400 the data field is expected to hold the message text, which is
                    // shown as a toast.
                    ToastUtil.show(ctx, (String) resp.getData());
                } else if (resp.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

}
