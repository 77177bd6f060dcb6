/*
 * Shows orderType 2 orders in a paged RecyclerView, using the same paging flow as
 * OrderWaitpayFragment but with no scanning. lazyLoad, refresh and RefreshOrderlistEvent restart
 * from page 1 with a new dataAll, and loadMore advances page. The getList callback appends each
 * returned page to dataAll, gives dataAll to OrderListAdapter and switches between the list and
 * emptyLayout. page, isMore and dataAll are shared by these entry points and the callbacks.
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

public class OrderWaitsendFragment extends BaseFragment implements BaseRefreshListener {
    /**
     * Set by the first lazyLoad, so that call alone triggers the initial load.
     */
    private boolean isLoaded = false;

    @Bind(R.id.fragment_recycleview) RecyclerView recyclerView;
    private OrderListAdapter mAdapter;
    @Bind(R.id.emptyLayout) LinearLayout emptyLayout;
    private int page = 1;
    /**
     * True while the current request is a load-more. It is read only in the getList callbacks.
     */
    private boolean isMore = false;
    /**
     * Holds the rows of the latest 200 response, and is used to detect an empty load-more page.
     */
    private List<OrderListEntity.DataBean> data =  new ArrayList<>();
    /**
     * Holds every row shown so far. Resets replace this list rather than clear it.
     */
    private List<OrderListEntity.DataBean> dataAll =  new ArrayList<>();
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";
    /**
     * Stores pagename in the arguments Bundle under PAGE_NAME_KEY.
     */
    public static OrderWaitsendFragment getInstance(String pagename) {
        Bundle args = new Bundle();
        args.putString(PAGE_NAME_KEY, pagename);
        OrderWaitsendFragment fragment = new OrderWaitsendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_all_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Makes this fragment the layout's refresh listener and attaches a vertical list with a new
     * OrderListAdapter.
     */
    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new OrderListAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }
    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("orderType", 2);//2：待发货
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String responseText) {
                // After onDestroyView the bound views are null, so a late response is dropped
                // here.
                if (pullToRefreshLayout == null) {
                    return;
                }

                BaseEntity baseEntity = new Gson().fromJson(responseText, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // A non-200 reply to a load-more only finishes the indicator. Here page is not
                // stepped back, whereas onFailed and onError do step it back.
                if (isMore && baseEntity.getCode() != 200) {
                    pullToRefreshLayout.finishLoadMore();
                }
                if (baseEntity.getCode() == 200) {
                    OrderListEntity listEntity = new Gson().fromJson(responseText, OrderListEntity.class);
                    // For example, 10 rows already loaded plus a page of 10 gives 20 rows in
                    // dataAll, and the adapter is given the full list.
                    data = listEntity.getData();
                    if (data!=null&&data.size()>0){
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    if(dataAll!=null&&dataAll.size()>0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // A load-more past page 1 that returns no rows shows a no-more-data toast
                        // and keeps the advanced page.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (baseEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                // Undoes loadMore's page++. If fetching page 3 fails, page drops back to 2, so the
                // next loadMore asks for page 3 again.
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }
    @Override
    protected void stopLoad() {

    }

    public void startRefush() {

        page = 1;
        // A new list is assigned rather than clearing the old one, so the list last given to
        // setData is untouched until the next 200 response.
        dataAll = new ArrayList<>();
        getList();

        // isMore is cleared after the request is started, but getList reads isMore only in its
        // callbacks.
        isMore = false;

    }
    @Subscribe
    public void onEvent(RefreshOrderlistEvent event) {
        // Reloads from page 1 on every RefreshOrderlistEvent.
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
        // Only the first call for this instance loads the list.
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

        // Clearing isMore first means a failure on this request does not step page back.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is advanced before the request. onFailed and onError step it back.
        page++;
        isMore = true;
        getList();
    }

}
