/*
 * Shows products in a two-column grid that loads page by page. The list can be filtered by a
 * category id from the launching intent and by a keyword in the search box. onCreate reads the
 * category, fetches an advert only when the "isLogin" preference key exists, sets up the grid and
 * asks for page 1. Rows accumulate in dataAll. refresh and a non-empty search restart from page 1,
 * loadMore advances page, and onLoadMoreFailed steps it back after any failure.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.model.shop.adapter.WnRecommendAdapter;
import com.ixsano.guanlingyh.model.shop.bean.RecommendEntity;
import com.ixsano.guanlingyh.share.DalibaoDialog;
import com.ixsano.guanlingyh.share.GuanggaoDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsListActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Assigned by GoodsListActivity$$ViewBinder.bind and set to null by its unbind.
     */
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    ImageView back;
    ImageView search;
    EditText editCon;

    private WnRecommendAdapter mAdapter;

    private List<RecommendEntity.DataBean> data = new ArrayList<>();
    /**
     * All rows loaded since the last refresh or search, in page order; those paths replace it with
     * a new list.
     */
    private List<RecommendEntity.DataBean> dataAll = new ArrayList<>();

    private int page = 1;
    /**
     * Only ever set to true, in loadMore, so after the first load-more every reply is handled as
     * one.
     */
    private boolean isMore = false;

    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, so categoryId can be null from
        // here on.
        categoryId = getIntent().getStringExtra("categoryId");

        if (SPUtil.contains(ctx, "isLogin")) {
            // The advert request is independent of the list and is sent before it, with no
            // ordering between their replies.
            getAdvertTail();
        }
        initView();
        getList();
    }

    private void initView() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        // Two items per row.
        GridLayoutManager mgr = new GridLayoutManager(ctx, 2);
        recycleview.setLayoutManager(mgr);
        mAdapter = new WnRecommendAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList() {

        // Read at request time, so whatever is in the box filters every page, including loadMore
        // and refresh, even if search was never pressed.
        String keyWord = editCon.getText().toString();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("limit", App.limit);

        // Category and keyword are sent only when non-empty; with neither, the request carries
        // just page and limit.
        if (!Util.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }

        if (!Util.isEmpty(keyWord)) {
            params.put("name", keyWord);
        }

        OkManager.getInstance().postRequest(ctx, UrlConstants.productList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 checkCode = new Gson().fromJson(result, CommonEntity2.class);

                if (checkCode.getCode() == 200){
                    RecommendEntity addressListEntity = new Gson().fromJson(result, RecommendEntity.class);

                    pullToRefreshLayout.finishRefresh();
                    data = addressListEntity.getData();
                    // An empty page leaves dataAll and the adapter unchanged; otherwise rows are
                    // appended after the earlier pages.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }

                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows the accumulated list, so a later empty page does not hide
                    // rows already shown.
                    if (dataAll != null && dataAll.size() > 0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else{
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        //没有更多数据时提示

                        if (data == null || data.size() <= 0) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                }else if (checkCode.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (checkCode.getCode() == 400){
                    Toast((String) checkCode.getData());
                }else if (checkCode.getCode() == 500){
                    Toast(R.string.inner_error);
                }
                // Every non-200 code, including unrecognised ones, closes the footer and rolls
                // page back here. In DiscountActivity, unknown codes are ignored instead.
                if (checkCode.getCode() != 200) {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed() {
                onLoadMoreFailed();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                onLoadMoreFailed();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Closes the load-more footer and undoes loadMore's increment, so page 4 failing becomes 3 and
     * the next loadMore retries 4. Unlike endLoadMore, it closes the footer even at page 1.
     */
    private void onLoadMoreFailed() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodslist;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Restarts at page 1 with a new dataAll; the keyword still in editCon keeps filtering the
        // reloaded list.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

    public void OnClick(View view) {
        // Called by the binder for the back and search views only.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                String keyWord = editCon.getText().toString();
                // An empty box only shows a toast and leaves the current list alone. Otherwise the
                // list restarts from page 1, and getList re-reads the same keyword. isMore is not
                // reset.
                if (Util.isEmpty(keyWord)) {
                    Toast("请输入要找的商品");
                } else {
                    page = 1;
                    dataAll = new ArrayList<>();
                    getList();
                }
                break;
        }
    }

    /**
     * 广告位2获取
     */
    private void getAdvertTail() {
        // Asks for the advert of type 2 for the current user.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", App.getUserId(ctx));
        params.put("type", 2);

        OkManager.getInstance().postRequest(ctx, UrlConstants.getAdvertTail(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 checkCode = new Gson().fromJson(result, CommonEntity2.class);

                if (checkCode.getCode() == 200) {
                    // The typed parse happens only when the envelope's data is non-null, which the
                    // getData() calls below depend on.
                    if (checkCode.getData() != null) {
                        AdvertTailEntity addressListEntity = new Gson().fromJson(result, AdvertTailEntity.class);

                        // A pushType of 2 shows a dialog only while App.showGG3 is true, and
                        // clears that flag first, so it appears once until the flag is set again.
                        // Any other pushType shows every time. A promoteContentType of 0 picks
                        // GuanggaoDialog, and any other value picks DalibaoDialog.
                        if (addressListEntity.getData().getPushType() == 2 && App.showGG3) {
                            App.showGG3 = false;
                            if (addressListEntity.getData().getPromoteContentType() == 0) {
                                new GuanggaoDialog(ctx, addressListEntity.getData()).show();
                            } else {
                                new DalibaoDialog(ctx, addressListEntity.getData()).show();
                            }
                        } else if (addressListEntity.getData().getPushType() != 2) {
                            if (addressListEntity.getData().getPromoteContentType() == 0) {
                                new GuanggaoDialog(ctx, addressListEntity.getData()).show();
                            } else {
                                new DalibaoDialog(ctx, addressListEntity.getData()).show();
                            }
                        }

                    }
                } else if (checkCode.getCode() ==102){
                    // Advert errors only post the event or show a toast; no list or page state is
                    // touched.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (checkCode.getCode() == 400){
                    Toast((String) checkCode.getData());
                }else if (checkCode.getCode() == 500){
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
}
