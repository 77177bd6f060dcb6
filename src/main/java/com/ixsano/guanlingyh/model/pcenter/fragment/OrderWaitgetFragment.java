/*
 * Shows a paged list of orders from UrlConstants.orderList, appending each page to one running
 * list that OrderListAdapter renders. The first load comes from lazyLoad. The pull layout's
 * refresh and loadMore callbacks either restart at page 1 or request the next page, and a
 * delivered RefreshOrderlistEvent also restarts. getList posts the current page, and its callback
 * merges rows, toggles the list against emptyLayout, and undoes the page step when a load-more
 * fails. page, isMore and dataAll are shared state that each entry point sets before calling
 * getList.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshOrderlistEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderListAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderWaitgetFragment extends BaseFragment implements BaseRefreshListener {
    @Bind(R.id.fragment_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Argument key under which getInstance stores its string in the fragment's Bundle.
     */
    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";
    /**
     * Makes lazyLoad start a load only on its first call on this instance.
     */
    private boolean isLoaded = false;
    private OrderListAdapter mAdapter;
    /**
     * The requested page, starting at 1. loadMore increments it before sending and undoLoadMore
     * decrements it on failure, so a failed page 2 request returns it to 1.
     */
    private int page=1;
    /**
     * Set only by loadMore. The callback uses it to end the load-more indicator and to decide
     * whether a failure rolls page back.
     */
    private boolean isMore=false;
    private List<OrderListEntity.DataBean> data=new ArrayList<>();
    /**
     * Every row received since the last reset; refresh and startRefush replace it with an empty
     * list.
     */
    private List<OrderListEntity.DataBean> dataAll=new ArrayList<>();

    /**
     * Builds the fragment with table saved in its arguments under PAGE_NAME_KEY.
     */
    public static OrderWaitgetFragment getInstance(String table) {
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_NAME_KEY, table);
        OrderWaitgetFragment fragment = new OrderWaitgetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new OrderListAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        // Body fields: current page, App.limit rows per page, and a fixed orderType of 3.
        map.put("orderType", 3);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // ButterKnife.unbind nulls this field in onDestroyView, so a late response after
                // the view is destroyed returns here.
                if (pullToRefreshLayout == null) return;
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // For any code other than 200, a pending load-more is undone first, and then codes
                // 102 and 500 are handled below.
                if (baseEntity.getCode()!=200) {
                    undoLoadMore();
                }
                if (baseEntity.getCode()==200) {
                    OrderListEntity orderListEntity=new Gson().fromJson(response, OrderListEntity.class);
                    data = orderListEntity.getData();
                    // A null or empty page leaves dataAll unchanged; pages of 10, 10 and 3 rows
                    // give 23 rows in total.
                    if (data!=null&&data.size()>0){
                        for (int i=0;i<data.size();i++){
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();//刷新adapter
                    // An empty overall result hides the list container and shows emptyLayout.
                    if (dataAll!=null&&dataAll.size()>0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);

                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // An empty load-more page beyond page 1 triggers the no-more-data toast,
                        // and page is not stepped back here.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (baseEntity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent only when App.autoLogin is false. Codes
                    // other than 200, 102 and 500 show no message.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode()==500) {
                    Toast(R.string.inner_error);

                }
            }

            @Override
            public void onFailed() {
                // The same guard against a destroyed view applies to the failure and error
                // callbacks.
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                undoLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                undoLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Does nothing for refresh requests, so page 1 is never decremented after a failed refresh.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Resets to page 1 with an empty dataAll and requests again; both lazyLoad and onEvent use it.
     */
    public void startRefush(){
        page=1;
        dataAll=new ArrayList<>();
        getList();
        isMore=false;

    }
    @Override
    protected void stopLoad() {

    }
    @Subscribe
    public void onEvent(RefreshOrderlistEvent event) {
        startRefush();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void lazyLoad() {
        // isLoaded is set before loading, so later lazyLoad calls on this instance do nothing.
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void refresh() {
        isMore=false;
        page=1;
        dataAll=new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore=true;
        getList();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_all_order;
    }
}
