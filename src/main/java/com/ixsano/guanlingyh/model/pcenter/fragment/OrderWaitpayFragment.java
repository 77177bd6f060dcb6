/*
 * Shows orderType 1 orders in a paged RecyclerView and can start a QR scan for payment. lazyLoad,
 * refresh and RefreshOrderlistEvent reset page to 1 and dataAll to a new list, and loadMore
 * advances page; each then calls getList. The getList callback appends the returned rows to
 * dataAll, hands dataAll to OrderListAdapter and switches between the list and emptyLayout. page,
 * isMore and dataAll are shared by these entry points and the callbacks. A PayWayEvent with payway
 * 3 launches CaptureActivity, and onActivityResult passes the scanned string to the adapter's
 * sysPay.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PayWayEvent;
import com.ixsano.guanlingyh.event.RefreshOrderlistEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderListAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderWaitpayFragment extends BaseFragment implements BaseRefreshListener{
    /**
     * Set by the first lazyLoad, so later lazyLoad calls neither reset nor reload the list.
     */
    private boolean isLoaded = false;

    @Bind(R.id.fragment_recycleview) RecyclerView recyclerView;
    private OrderListAdapter mAdapter;
    @Bind(R.id.emptyLayout) LinearLayout emptyLayout;
    private int page = 1;
    /**
     * True while the current request is a load-more. Only the callbacks read it, to finish the
     * load-more indicator and to roll page back on failure.
     */
    private boolean isMore = false;
    /**
     * Holds only the rows of the latest 200 response, and is used to tell whether a load-more came
     * back empty.
     */
    private List<OrderListEntity.DataBean> data =  new ArrayList<>();
    /**
     * Holds every row shown so far. Each 200 response appends to it, and each reset replaces it
     * with a new list.
     */
    private List<OrderListEntity.DataBean> dataAll =  new ArrayList<>();
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Set from PayWayEvent. Only the value 3 opens the scanner, on the page shown.
     */
    private int payway = 0;
    /**
     * onActivityResult matches this value to pick out the result of the CaptureActivity launch.
     */
    private final int REQUEST_CODE = 9091;
    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";
    private String smResult = "";

    /**
     * Stores pagename in the arguments Bundle under PAGE_NAME_KEY before returning the new
     * fragment.
     */
    public static OrderWaitpayFragment getInstance(String pagename) {
        Bundle args = new Bundle();
        args.putString(PAGE_NAME_KEY, pagename);
        OrderWaitpayFragment fragment = new OrderWaitpayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * OrderWaitsendFragment returns the same layout and binds the same three ids.
     */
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
     * Registers this fragment as the layout's refresh listener, so refresh and loadMore below are
     * its entry points. The RecyclerView gets a vertical LinearLayoutManager and a new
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
    /**
     * Requests the current page with App.limit rows. Code 200 appends the rows and redraws the
     * list. Code 102 posts LoadExceptionEvent unless App.autoLogin is set. Code 500 shows an
     * error. Any other code only stops the refresh indicator. A load-more that does not get 200
     * also steps page back.
     */
    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("orderType", 1);//1：待付款
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String responseText) {
                // onDestroyView unbinds the views and nulls this field, so a response that arrives
                // after the view is gone is dropped here.
                if (pullToRefreshLayout == null) return;

                BaseEntity baseEntity = new Gson().fromJson(responseText, BaseEntity.class);
                // The refresh indicator is finished for every code, before the code is checked.
                pullToRefreshLayout.finishRefresh();
                if (baseEntity.getCode() != 200) {
                    endFailedLoadMore();
                }
                if (baseEntity.getCode() == 200) {
                    OrderListEntity listEntity = new Gson().fromJson(responseText, OrderListEntity.class);
                    // For example, if page 1 gave 10 rows and page 2 returns 10 more, dataAll
                    // grows from 10 to 20 and the adapter gets the whole list again.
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
                        // A load-more past page 1 that returns no rows shows a no-more-data toast.
                        // page keeps its advanced value in this case.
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
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                endFailedLoadMore();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                endFailedLoadMore();
                Toast(R.string.api_error);

            }
        });
    }
    /**
     * Called on every path other than a 200 response. For a load-more, it stops that indicator and
     * undoes loadMore's page++. So if page 2 fails, page goes back to 1 and the next loadMore asks
     * for page 2 again.
     */
    private void endFailedLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * Requests page 1 into a new dataAll. isMore is cleared only after getList is called, but
     * getList reads isMore only in its callbacks.
     */
    public void startRefush() {

        page = 1;
        // Assigns a new list instead of calling clear(), so the list last passed to
        // mAdapter.setData is left as it was until the next 200 response.
        dataAll = new ArrayList<>();
        getList();

        isMore = false;

    }
    /**
     * Reloads from page 1 on every RefreshOrderlistEvent. No visibility check is made.
     */
    @Subscribe
    public void onEvent(RefreshOrderlistEvent event) {
        startRefush();

    }
    @Subscribe
    public void onEvent(PayWayEvent event) {
        payway  = event.payway;
        // Only a resumed fragment whose user-visible hint is true opens the scanner. An instance
        // that is not shown still records payway.
        if(payway == 3 && isResumed() && getUserVisibleHint()){
            Intent intent1 = new Intent(ctx,CaptureActivity.class);
            startActivityForResult(intent1, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or with no Intent or extras, are ignored.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // For result_type 1, result_string holds the scanned text, which is saved and passed
            // to sysPay. result_type 2 shows a parse-failure toast. Any other value does nothing.
            if (bundle.getInt("result_type") == 1) {
                smResult = bundle.getString("result_string");
                mAdapter.sysPay(smResult);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(ctx, "解析二维码失败", Toast.LENGTH_LONG).show();
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads page 1 only on the first call for this instance.
     */
    @Override
    public void lazyLoad() {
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

    /**
     * Clears isMore before the request, so a failure on this page-1 request does not step page
     * below 1.
     */
    @Override
    public void refresh() {

        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * page is advanced before the request, and endFailedLoadMore steps it back if the request
     * fails.
     */
    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

}
