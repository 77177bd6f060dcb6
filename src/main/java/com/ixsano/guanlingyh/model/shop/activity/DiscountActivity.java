/*
 * Shows a paged list of limited-time discount products and shares the first one to WeChat as a
 * mini-program card. onCreate sets up the header, load-more layout and RecyclerView, then asks for
 * page 1. refresh restarts at page 1 with a new dataAll, and loadMore advances page and asks
 * again. Each successful reply is appended to dataAll, which is handed to the adapter and decides
 * whether the list or the empty view shows. On failure, endLoadMore steps page back so the same
 * page is requested next time.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.shop.adapter.DiscountAdapter;
import com.ixsano.guanlingyh.model.shop.bean.DiscountListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 限时秒杀
 */
public class DiscountActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Assigned by DiscountActivity$$ViewBinder.bind and set to null by its unbind.
     */
    HeaderLayout headerLayout;
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    private DiscountAdapter mAdapter;

    /**
     * Rows from the most recent reply only; replaced on every successful response.
     */
    private List<DiscountListEntity.DataBean> data = new ArrayList<>();
    /**
     * Every row loaded since the last refresh, in page order. The share button and the empty-view
     * check read it, and refresh swaps in a new list rather than clearing this one.
     */
    private List<DiscountListEntity.DataBean> dataAll = new ArrayList<>();

    /**
     * 1-based page sent with each request. loadMore raises it before the request and endLoadMore
     * lowers it after a failure, so it names the last page asked for.
     */
    private int page = 1;
    /**
     * Only ever set to true, in loadMore. Once set, every later reply is handled as a load-more,
     * including replies to refresh.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("限时秒杀");
        headerLayout.showRightImageButton(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first loaded product is shared; with nothing loaded the user gets a
                // toast instead.
                if (dataAll != null && dataAll.size() > 0) {
                    shareDiscount(dataAll.get(0).getProductName(), dataAll.get(0).getProductImage());
                } else {
                    Toast("暂无活动商品可分享");
                }
            }
        });

        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new DiscountAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<String, Object>();
        // page is read when the request is built, so loadMore and refresh must change it before
        // calling getList.
        params.put("page", page);
        params.put("limit", App.limit);

        OkManager.getInstance().postRequest(ctx, UrlConstants.limitBuylist(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is parsed into the common envelope only to read its code; only a 200
                // is parsed a second time into the typed list entity.
                CommonEntity2 checkCode = new Gson().fromJson(result, CommonEntity2.class);

                if (checkCode.getCode() == 200){
                    DiscountListEntity addressListEntity = new Gson().fromJson(result, DiscountListEntity.class);

                    pullToRefreshLayout.finishRefresh();
                    data = addressListEntity.getData();
                    // A null or empty page leaves dataAll and the adapter as they were; otherwise
                    // rows are appended, so 10 loaded rows plus a page of 10 gives 20.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }

                        // The whole accumulated list is passed, not just the new page, and every
                        // row is redrawn.
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows dataAll, not the latest page, so an empty page 3 still
                    // leaves the list showing.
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
                    endLoadMore();
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (checkCode.getCode() == 400){
                    endLoadMore();
                    // On a 400 the envelope's data is cast to String and shown as the message.
                    Toast((String) checkCode.getData());
                }else if (checkCode.getCode() == 500){
                    endLoadMore();
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Network-level failures step page back through endLoadMore before showing the
                // toast.
                endLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                endLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Builds a WeChat mini-program card for the discount page. The thumbnail falls back to the app
     * icon when the image is empty.
     */
    public void shareDiscount(String productName, String productImage) {
        String url = UrlConstants.discount();
        UMMin umMin = new UMMin(url);
        if (Util.isEmpty(productImage)) {
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            // Any path containing "http" is treated as absolute; "a/b.jpg" would become
            // App.PicURL() + "a/b.jpg".
            if (!productImage.contains("http")) {
                productImage = App.PicURL() + productImage;
            }
            umMin.setThumb(new UMImage(ctx, productImage));
        }

        umMin.setTitle("限时秒杀，巅峰钜惠！" + productName + "，美味与健康兼得。");
        // Only a user with a non-empty id and a type other than 0 or 2 shares the plain path.
        // Every other case adds distributorId to the path.
        if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2){
            umMin.setPath("pages/home/discount");
        }else{
            umMin.setPath("pages/home/discount?distributorId="+ App.getUserId(ctx));
        }
        umMin.setUserName("gh_placeholder");
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonlist;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    /**
     * Undoes loadMore's increment after a failed request, so the next loadMore retries the same
     * page: a failed page 3 drops back to 2, and the next loadMore asks for 3 again. It does
     * nothing for first-page loads.
     */
    private void endLoadMore() {
        if (isMore && page > 1) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    public void loadMore() {
        // The increment comes before getList so the request carries the new page number.
        page++;
        isMore = true;
        getList();
    }
}
