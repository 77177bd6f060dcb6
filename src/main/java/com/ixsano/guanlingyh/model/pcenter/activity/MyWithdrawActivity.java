/*
 * Shows the user's balance and a paged list of withdrawal records, and opens the withdrawal form
 * from the withdraw button. onCreate builds the list, then sends two independent POST requests:
 * getBalance fills withdrawMoney, and getList fetches one page of records. refresh, loadMore and
 * the getList callback share page, isMore and dataAll. loadMore advances page, refresh resets it
 * along with dataAll, and failLoadMore undoes an advance when a load-more request fails. Each page
 * is appended to dataAll, which feeds the adapter and decides whether the list or emptyLayout is
 * shown.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyWithdrawRecordAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyWithdrawRecordEntity;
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

public class MyWithdrawActivity extends BaseActivity implements BaseRefreshListener {
    /**
     * These view fields are package-private so the ViewBinder can assign them; they are null until
     * binding and again after unbind.
     */
    HeaderLayout headerLayout;
    TextView withdrawMoney;
    TextView withdraw;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;
    private MyWithdrawRecordAdapter mAdapter;
    /**
     * data holds only the latest page from the server and may be null, while dataAll keeps every
     * page since the last refresh.
     */
    private List<MyWithdrawRecordEntity.DataBean> data = new ArrayList<>();
    private List<MyWithdrawRecordEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * page is the 1-based page number sent to the server with each request.
     */
    private int page = 1;
    /**
     * loadMore sets isMore so that responses close the load-more indicator and failures can roll
     * page back.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because both request callbacks use mAdapter and the layouts it
        // sets up.
        initView();
        getBalance();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("账户详情");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyWithdrawRecordAdapter(ctx);
        recyclerView.setAdapter(mAdapter);


    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.withdrawalRecord(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed once as CommonEntity2 only to read the code, and parsed
                // again as MyWithdrawRecordEntity on success.
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                // finishRefresh runs for every parsed response, whatever its code.
                pullToRefreshLayout.finishRefresh();
                // Any code other than 200, including 102 and 500, rolls page back when the request
                // was a load-more.
                if (commonEntity.getCode() != 200) {
                    failLoadMore();
                }
                if (commonEntity.getCode() == 200) {
                    MyWithdrawRecordEntity myWithdrawRecordEntity = new Gson().fromJson(response, MyWithdrawRecordEntity.class);
                    data = myWithdrawRecordEntity.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        // The adapter gets the whole accumulated list and redraws only when this
                        // page has rows.
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The decision uses dataAll, so an empty later page keeps rows loaded earlier
                    // on screen.
                    if (dataAll != null && dataAll.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: loadMore moves page from 1 to 2; if page 2 comes back empty,
                        // the toast shows and page stays at 2, so the next loadMore asks for page
                        // 3.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (commonEntity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent for other components to handle, unless
                    // App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Unlike onResponse, the failure and error paths do not call finishRefresh.
                Toast(R.string.service_error);
                failLoadMore();

            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                failLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_withdraw;
    }

    /**
     * The ViewBinder calls this for taps on the withdraw view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw:
                Intent it = new Intent(ctx, MyWithdrawNextActivity.class);
                // The balance goes on as the displayed text, so before getBalance answers it holds
                // whatever text the layout shows.
                it.putExtra("money", withdrawMoney.getText().toString());
                startActivity(it);
                break;
        }
    }

    @Override
    public void refresh() {
        // Example: after refresh, dataAll is a new empty list; if page 1 returns no rows the
        // adapter keeps its old list, but emptyLayout is shown and the list is hidden.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page advances before the request is sent. A failed request moves it back.
        page++;
        isMore = true;
        getList();
    }

    /**
     * A failed first load or refresh leaves page unchanged; only a load-more request is rolled
     * back.
     */
    private void failLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * The request body is empty.
     */
    private void getBalance() {
        HashMap<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getBalance(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The data string of CommonEntity is shown as the balance on 200 and as the toast
                // message on 400.
                CommonEntity commonEntity = new Gson().fromJson(response, CommonEntity.class);
                if (commonEntity.getCode() == 200) {
                    withdrawMoney.setText(commonEntity.getData());
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    ToastUtil.show(ctx, commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // On failure withdrawMoney keeps its previous text.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }
}
