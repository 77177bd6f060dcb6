/*
 * Shows the user's orders as a paged list with load-more, and starts a QR scan for payment when
 * asked. The first lazyLoad, a RefreshOrderlistEvent or a pull refresh resets to page 1 and an
 * empty accumulator, then getList posts the page and limit. Each successful reply appends its page
 * to dataAll, hands the whole list to the adapter and switches between the list and the empty
 * layout. loadMore advances the page first, and failures step it back through cancelLoadMore. A
 * PayWayEvent of 3 opens the scanner, and its result goes to the adapter's sysPay.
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

public class AllOrderFragment extends BaseFragment implements BaseRefreshListener {

    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY";
    /**
     * Guards lazyLoad so only its first call triggers a load; later loads come from pull actions
     * or events.
     */
    private boolean isLoaded = false;

    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    private OrderListAdapter mAdapter;
    /**
     * Page of the latest request, starting at 1; loadMore raises it before sending and
     * cancelLoadMore lowers it when that request fails.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more; it decides whether a reply closes the
     * load-more indicator and whether a failure rolls the page back.
     */
    private boolean isMore = false;
    /**
     * data holds only the newest page's items; dataAll gathers every page since the last reset and
     * is what the adapter shows.
     */
    private List<OrderListEntity.DataBean> data = new ArrayList<>();
    private List<OrderListEntity.DataBean> dataAll = new ArrayList<>();

    /**
     * Builds the fragment with the given string stored in its arguments under PAGE_NAME_KEY.
     */
    public static AllOrderFragment getInstance(String wifissid) {
        Bundle arguments = new Bundle();
        arguments.putString(PAGE_NAME_KEY, wifissid);
        AllOrderFragment welfareSchemeFragment = new AllOrderFragment();
        welfareSchemeFragment.setArguments(arguments);
        return welfareSchemeFragment;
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


    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new OrderListAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Closes the load-more indicator and steps the page number back after a failed load-more.
     */
    private void cancelLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            // Example: loadMore moved page from 2 to 3; if that request fails, this puts it back
            // to 2, so the next load-more asks for 3 again.
            page--;
        }
    }

    /**
     * Posts the current page and App.limit to the order list endpoint; the rest happens in the
     * callbacks, so cancelLoadMore reads isMore and page as they are when the reply arrives.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit",App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // pullToRefreshLayout is nulled on unbind, so a reply that arrives after the view
                // is destroyed is dropped here before any view is touched.
                if (pullToRefreshLayout == null) {
                    return;
                }
                // Parsed once as BaseEntity to read the code, then again as OrderListEntity only
                // when the code is 200.
                BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // Any code other than 200, including 102 and 500, closes the load-more indicator
                // and steps the page back.
                if (baseEntity.getCode() != 200) {
                    cancelLoadMore();
                }
                if (baseEntity.getCode() == 200) {// 请求成功
                    OrderListEntity entity = new Gson().fromJson(json, OrderListEntity.class);
                    data = entity.getData();
                    // A null or empty page adds nothing, so dataAll keeps the earlier pages.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }

                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // The empty layout appears only when no page since the last reset returned
                    // items; a later empty page leaves the list visible.
                    if (dataAll == null || dataAll.size() <= 0) {
                        //数据为空
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Example: a load-more for page 3 returns no items; dataAll is unchanged,
                        // the no-more-data toast shows, and page stays 3, so the next load-more
                        // asks for page 4.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (baseEntity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent for other subscribers unless
                    // App.autoLogin is set.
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
                cancelLoadMore();
                Toast(R.string.service_error);

            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                cancelLoadMore();
                Toast(R.string.api_error);
            }
        });
    }


    public void startRefush() {
        page = 1;
        // A fresh list rather than clear(), so the reply rebuilds the accumulation from empty and
        // the adapter gets the new list only when that reply is handled.
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }

    @Subscribe
    public void onEvent(RefreshOrderlistEvent event) {
        startRefush();
    }

    /**
     * Request code that ties the scanner result in onActivityResult to the launch in
     * onEvent(PayWayEvent).
     */
    private final int REQUEST_CODE = 9091;
    /**
     * Last payway received; it is stored even when it does not open the scanner.
     */
    private int payway = 0;
    @Subscribe
    public void onEvent(PayWayEvent event) {
        payway = event.payway;
        // Only payway 3 opens the QR scanner, and only on the page shown, whose dialog posted it.
        // Other values are just stored.
        if (payway == 3 && isResumed() && getUserVisibleHint()) {
            Intent intent = new Intent(ctx, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Text of the last successful scan, passed to the adapter's sysPay.
     */
    private String smResult = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes stop after the super call; a null intent or missing
        // extras end the method with no message.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = 解析成功, 2 = 解析失败
                if (bundle.getInt("result_type") == 1) {
                    smResult = bundle.getString("result_string");
                    mAdapter.sysPay(smResult);//扫码成功后执行支付
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(ctx, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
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

    @Override
    public void lazyLoad() {
        // isLoaded is set only here and never cleared, so later calls do nothing.
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks in getList test to ignore late
        // replies.
        ButterKnife.unbind(this);
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void refresh() {
        // Same reset as startRefush, but isMore is cleared before the request is sent.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page rises before sending so the request asks for the next page; cancelLoadMore undoes
        // this on failure.
        page++;
        isMore = true;
        getList();
    }
}
