/*
 * Shows a paged group-buy product list: each page is fetched from the server and appended to one
 * list that the adapter displays. onCreate sets up the header, the pull layout and the adapter,
 * then requests page 1. loadMore raises page and sets isMore before requesting again, and refresh
 * resets to page 1 with a new dataAll. getList posts page and limit, merges a 200 reply into
 * dataAll and switches between the list and the empty view. undoLoadMore steps the page back when
 * a load-more request fails or returns a non-200 code. The share button sends the first loaded
 * product as a WeChat mini program card.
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
import com.ixsano.guanlingyh.model.shop.adapter.GroupbuyAdapter;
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

public class GroupbuyActivity extends BaseActivity implements BaseRefreshListener {

    HeaderLayout headerLayout;
    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    /**
     * Page number sent with each request. It starts at 1, is raised by loadMore and is lowered
     * again by undoLoadMore when that load does not succeed, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Set true by loadMore. Once set, getList's replies close the load-more indicator and
     * undoLoadMore may step page back.
     */
    private boolean isMore = false;
    private GroupbuyAdapter mAdapter;
    /**
     * Holds only the page from the latest reply and is replaced on each successful response.
     */
    private List<DiscountListEntity.DataBean> data = new ArrayList<>();
    /**
     * Holds every page loaded since the last refresh, in arrival order. The adapter shows this
     * list and sharing uses its first entry.
     */
    private List<DiscountListEntity.DataBean> dataAll = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("全民拼团");
        headerLayout.showRightImageButton(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing works only once at least one product has loaded, and it uses the first
                // product's name and image.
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
        mAdapter = new GroupbuyAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    /**
     * 获取全民拼团列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.groupBuylist(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String p) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(p, CommonEntity2.class);
                // Any non-200 code first undoes a pending load-more, then the branches below show
                // the matching message. Codes other than 200, 102, 400 and 500 show nothing
                // further.
                if (commonEntity2.getCode() != 200) {
                    undoLoadMore();
                }
                if (commonEntity2.getCode() == 200) {
                    DiscountListEntity discountListEntity = new Gson().fromJson(p, DiscountListEntity.class);
                    pullToRefreshLayout.finishRefresh();
                    data = discountListEntity.getData();
                    // An empty page leaves dataAll and the adapter untouched. For example, page 3
                    // returning an empty list keeps the two earlier pages on screen.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility is decided from dataAll rather than the last page, so the empty
                    // view shows only when nothing has loaded at all.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // A load-more that returns no rows keeps the raised page number: page 3
                        // coming back empty leaves page at 3, and the next loadMore asks for 4.
                        // The page > 1 check keeps the message off a first-page reply.
                        if (data == null || data.size() <= 0) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }

                } else if (commonEntity2.getCode() == 102) {
                    // Code 102 only posts a LoadExceptionEvent, and only while App.autoLogin is
                    // false.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity2.getCode() == 400) {
                    // For a 400 reply the data field is shown as the message, so it must be a
                    // string here or the cast fails.
                    Toast((String) commonEntity2.getData());
                } else if (commonEntity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                undoLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                undoLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Has an effect only during a load-more. It closes that indicator and steps page back by one,
     * never below 1. For example, a failed load of page 3 leaves page at 2, so the next loadMore
     * asks for 3 again.
     */
    private void undoLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page -= 1;
            }
        }
    }

    /**
     * 分享全民拼团小程序
     */
    public void shareDiscount(String productName, String productImage) {
        UMMin umMin = new UMMin(UrlConstants.pintuan());
        if (Util.isEmpty(productImage)) {
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            String img = productImage;
            if (!img.contains("http")) {
                img = App.PicURL() + productImage;
            }
            umMin.setThumb(new UMImage(ctx, img));
        }
        umMin.setTitle("全民拼团，巅峰钜惠！" + productName + "，美味与健康兼得。");
        // The distributorId query is added only when the user id is empty or the user type is 0 or
        // 2. Any other logged-in user type gets the bare path.
        if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2) {
            umMin.setPath("pages/home/pintuan");
        } else {
            umMin.setPath("pages/home/pintuan?distributorId=" + App.getUserId(ctx));
        }
        umMin.setUserName("gh_placeholder");
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).share();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts over from page 1 with a fresh dataAll, so the next reply that carries rows shows only
     * those rows instead of adding to the old ones.
     */
    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page += 1;
        isMore = true;
        getList();
    }
}
