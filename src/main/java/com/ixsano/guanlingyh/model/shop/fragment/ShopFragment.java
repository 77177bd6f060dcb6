/*
 * Builds a shop home screen from several independent server requests: a banner carousel, a
 * category strip, three entry images, two recommendation grids and a coupon bar. onCreateView
 * sizes the banner, sets up the second recommendation grid and requests the banners. The first
 * lazyLoad then requests the poster images, categories and today's picks. Every lazyLoad reloads
 * the second recommendation list and the coupon bar, and asks for an advert dialog when a login is
 * stored. Each callback first parses the reply as a generic envelope to read its code and parses
 * it again into the specific entity only on 200. Code 102 posts a LoadExceptionEvent unless
 * App.autoLogin is set, and transport failure or error shows a toast.
 */
package com.ixsano.guanlingyh.model.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.model.home.bean.CouponListEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.CouponListActivity;
import com.ixsano.guanlingyh.model.shop.activity.DiscountActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsListActivity;
import com.ixsano.guanlingyh.model.shop.activity.GroupbuyActivity;
import com.ixsano.guanlingyh.model.shop.activity.TheamActivity;
import com.ixsano.guanlingyh.model.shop.adapter.CategroyAdapter;
import com.ixsano.guanlingyh.model.shop.adapter.TodayRecommentAdapter;
import com.ixsano.guanlingyh.model.shop.adapter.WnRecommendAdapter;
import com.ixsano.guanlingyh.model.shop.bean.BannerEntity;
import com.ixsano.guanlingyh.model.shop.bean.CategoryEntity;
import com.ixsano.guanlingyh.model.shop.bean.RecommendEntity;
import com.ixsano.guanlingyh.model.shop.bean.SysposterEntity;
import com.ixsano.guanlingyh.share.DalibaoDialog;
import com.ixsano.guanlingyh.share.GuanggaoDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopFragment extends BaseFragment {

    // views are bound by ShopFragment$$ViewBinder
    TextView search;
    XBanner mBanner;
    RecyclerView cateRecycleview;
    ImageView imgMs;
    ImageView imgPt;
    ImageView imgTj;
    RecyclerView tjRecycleview;
    RecyclerView tj2Recycleview;
    TextView yhqprice;
    LinearLayout lqLayout;
    private CategroyAdapter mAdapter;
    private TodayRecommentAdapter todayAdapter;
    private WnRecommendAdapter wnRecommendAdapter;
    /**
     * Set by the first lazyLoad so the poster, category and today-recommend requests run once per
     * fragment instance. The rest of lazyLoad runs on every call regardless.
     */
    private boolean isLoaded = false;

    @Override
    public int setContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        getBanner();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // The banner's height is half of App.windowWidth, giving a 2:1 frame. For example, a value
        // of 1080 gives a 540-pixel-tall banner at full width.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, App.windowWidth / 2);
        mBanner.setLayoutParams(param1);


        // Two columns with vertical scrolling turned off, so this grid never handles vertical
        // drags itself.
        GridLayoutManager mgr2 = new GridLayoutManager(ctx, 2){
            @Override
            public boolean canScrollVertically() {
                //是否支持上下滚动
                return false;
            }
        };
        tj2Recycleview.setLayoutManager(mgr2);
        // The adapter is created once here. getWnRecommend only swaps its data, so this must run
        // before that request's reply is handled.
        wnRecommendAdapter = new WnRecommendAdapter(ctx);
        tj2Recycleview.setAdapter(wnRecommendAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. The request callbacks that check those fields for
        // null then skip their UI work.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // All five bound clickable views route here and are told apart by id. Ids not listed fall
        // through and do nothing.
        switch (v.getId()){
            case R.id.search:
                //搜索
                startActivity(GoodsListActivity.class);
                break;
            case R.id.img_ms:
                //折扣
                startActivity(DiscountActivity.class);
                break;
            case R.id.img_pt:
                //拼团
                startActivity(GroupbuyActivity.class);
                break;
            case R.id.img_tj:
                //主题精选
                startActivity(TheamActivity.class);
                break;
            case R.id.lqLayout:
                //领取优惠卷
                Bundle params = new Bundle();
                // Position 0 is passed so the coupon list opens on its first page or tab index.
                params.putInt("defaultPos",0);
                startActivity(CouponListActivity.class, params);
                break;
        }
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * imgList and dataBeanList are parallel lists: in getBanner, index i of both comes from the
     * same banner entry. That lets a click position index dataBeanList directly.
     */
    private void setBannerData(List<String> imgList, List<BannerEntity.DataBean> dataBeanList) {

        // For a null or empty list the banner's data and image loader are left untouched, but the
        // click listener below is still installed.
        if (imgList != null && imgList.size() >0 ) {
            //设置数据源
            mBanner.setData(imgList, null);

            //加载广告图片
            mBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions().dontAnimate().dontTransform().dontTransform().centerCrop();
                    // The picture path at the displayed position is appended to App.QNDOMAIN and
                    // loaded center-cropped into the page view.
                    Glide.with((Context) ctx)
                            .load(App.QNDOMAIN+imgList.get(position))
                            .apply(options)
                            .into((ImageView) view);
                }
            });

            mBanner.setPageChangeDuration(1000);
            mBanner.setIsClipChildrenMode(true);

        }


        //设置点击事件，下标是从0开始
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // adClickKey picks the target. Key 1 opens goods detail with from=0, key 2 opens
                // the goods list filtered by category, and key 3 opens a web page. Any other key
                // does nothing. adClickValue supplies the id in each case.
                if (dataBeanList.get(position).getAdClickKey() == 1){
                    //商品
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", dataBeanList.get(position).getAdClickValue());
                    bundle.putInt("from", 0);
                    startActivity(GoodsDetailActivity.class, bundle);
                }else if (dataBeanList.get(position).getAdClickKey() == 2){
                    //分类
                    Bundle params = new Bundle();
                    params.putString("categoryId", dataBeanList.get(position).getAdClickValue());
                    startActivity(GoodsListActivity.class, params);
                }else if (dataBeanList.get(position).getAdClickKey() == 3){
                    //主题
                    Bundle bundle = new Bundle();
                    // The URL is built by concatenation. An adClickValue of "15" gives
                    // goTJDetail() + "/?id=15&from=2".
                    bundle.putString("url", UrlConstants.goTJDetail()+"/?id="+dataBeanList.get(position).getAdClickValue()+"&from=2");
                    startActivity(WebActivity.class, bundle);
                }
            }
        });

    }

    private void getBanner() {
        final Map<String, Object> map = new HashMap<>();
        // Posts with an empty parameter map. The reply is parsed twice: first for its code, then
        // as a BannerEntity.
        OkManager.getInstance().postRequest(ctx, UrlConstants.getBanner(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity1 = new Gson().fromJson(result, CommonEntity2.class);
                // A null mBanner means the view was already unbound, so the banner update is
                // skipped. Other codes are still handled.
                if (entity1.getCode() == 200 && mBanner != null){
                    BannerEntity entity = new Gson().fromJson(result, BannerEntity.class);
                    if (entity != null && entity.getData().size() >0){
                        List<String> imgList = new ArrayList<>();
                        // Collects each entry's picUrl in order, keeping imgList index-aligned
                        // with entity.getData() for setBannerData.
                        for (int i = 0; i < entity.getData().size(); i++) {
                            imgList.add(entity.getData().get(i).getPicUrl());
                        }
                        setBannerData(imgList, entity.getData());
                    }

                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 400){
                    ToastUtil.show(ctx, (String)entity1.getData());
                }else if (entity1.getCode() == 500){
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

    private void sysPosterList() {
        final HashMap<String, String> map = new HashMap<>();
        // Uses a GET request, unlike the other loaders here, which post.
        OkManager.getInstance().getRequest(ctx, UrlConstants.sysPosterList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity1 = new Gson().fromJson(result, CommonEntity2.class);
                // Only imgMs is checked for null; the three entry images are bound and unbound
                // together. The reply needs at least three data entries: index 0 fills imgMs, 1
                // fills imgPt and 2 fills imgTj. Each picture path is appended to App.PicURL().
                if (entity1.getCode() == 200 && imgMs != null){
                    SysposterEntity entity = new Gson().fromJson(result, SysposterEntity.class);
                    RequestOptions options = new RequestOptions().dontAnimate().dontTransform().dontTransform().centerCrop();
                    Glide.with((Context) ctx)
                            .load(App.PicURL()+entity.getData().get(0).getPicture())
                            .apply(options)
                            .into(imgMs);
                    Glide.with((Context) ctx)
                            .load(App.PicURL()+entity.getData().get(1).getPicture())
                            .apply(options)
                            .into(imgPt);
                    Glide.with((Context) ctx)
                            .load(App.PicURL()+entity.getData().get(2).getPicture())
                            .apply(options)
                            .into(imgTj);
                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 400){
                    ToastUtil.show(ctx, (String)entity1.getData());
                }else if (entity1.getCode() == 500){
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

    private void getCategoryList() {
        final Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getCategory(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity1 = new Gson().fromJson(result, CommonEntity2.class);
                if (entity1.getCode() == 200 && cateRecycleview != null){
                    CategoryEntity entity = new Gson().fromJson(result, CategoryEntity.class);
                    List<CategoryEntity.DataBean> list = entity.getData();
                    // One span per category plus one for the extra leading entry keeps every item
                    // in a single row. For example, 4 categories give 5 spans holding 5 items.
                    GridLayoutManager mgr = new GridLayoutManager(ctx, list.size()+1);
                    cateRecycleview.setLayoutManager(mgr);
                    // A fresh adapter is created on each successful reply, replacing whatever the
                    // RecyclerView held before.
                    mAdapter = new CategroyAdapter(ctx);
                    cateRecycleview.setAdapter(mAdapter);

                    List<CategoryEntity.DataBean> list1 = new ArrayList<>();
                    // A synthetic first entry with empty id and image URL is placed ahead of the
                    // server's categories, so the adapter always gets at least one item even when
                    // the list is empty.
                    CategoryEntity.DataBean dataBean = new CategoryEntity.DataBean();
                    dataBean.setId("");
                    dataBean.setImgUrl("");
                    dataBean.setName("全部商品");
                    list1.add(dataBean);
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    mAdapter.setData(list1);
                    mAdapter.notifyDataSetChanged();
                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 400){
                    ToastUtil.show(ctx, (String)entity1.getData());
                }else if (entity1.getCode() == 500){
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

    private void getTodayRecommend() {
        final Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getTodayRecommend(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity1 = new Gson().fromJson(result, CommonEntity2.class);
                if (entity1.getCode() == 200 && tjRecycleview != null){
                    RecommendEntity entity = new Gson().fromJson(result, RecommendEntity.class);
                    List<RecommendEntity.DataBean> list = entity.getData();
                    // GridLayoutManager rejects a span count below 1, so an empty list still gets
                    // one span. For example, 3 picks give 3 spans and 0 picks give 1.
                    GridLayoutManager mgr = new GridLayoutManager(ctx, Math.max(1, list.size()));
                    tjRecycleview.setLayoutManager(mgr);
                    // As with categories, each successful reply installs a new adapter and layout
                    // manager rather than reusing the old ones.
                    todayAdapter = new TodayRecommentAdapter(ctx);
                    tjRecycleview.setAdapter(todayAdapter);
                    todayAdapter.setData(list);
                    todayAdapter.notifyDataSetChanged();
                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 400){
                    ToastUtil.show(ctx, (String)entity1.getData());
                }else if (entity1.getCode() == 500){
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

    private void getWnRecommend() {
        final Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getRecommend(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity1 = new Gson().fromJson(result, CommonEntity2.class);
                if (entity1.getCode() == 200){
                    RecommendEntity entity = new Gson().fromJson(result, RecommendEntity.class);
                    // Reuses the adapter created in initView and replaces its data on every call,
                    // since lazyLoad triggers this request each time.
                    wnRecommendAdapter.setData(entity.getData());
                    wnRecommendAdapter.notifyDataSetChanged();
                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 400){
                    ToastUtil.show(ctx, (String)entity1.getData());
                }else if (entity1.getCode() == 500){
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

    @Override
    public void lazyLoad() {
        // The guarded requests fill views whose content is kept after the first load. Those below
        // refresh on every call.
        if (!isLoaded){
            isLoaded = true;
            sysPosterList();
            getCategoryList();
            getTodayRecommend();
        }
        getWnRecommend();
        getList();

        // The login test looks only at whether the "isLogin" key exists in SPUtil's storage, not
        // at the value stored under it.
        if (SPUtil.contains(ctx, "isLogin")){
            getAdvertTail();
        }

    }

    private void getAdvertTail() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current user id and a fixed type of 0.
        map.put("userId", App.getUserId(ctx));
        map.put("type", 0);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getAdvertTail(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 bean = new Gson().fromJson(result, CommonEntity2.class);
                if (bean.getCode() == 200){
                    // A 200 reply with null data means there is no advert to show, and nothing
                    // happens.
                    if (bean.getData() != null){
                        //返回广告
                        AdvertTailEntity advertTailEntity = new Gson().fromJson(result, AdvertTailEntity.class);
                        // Push type 2 is shown only while App.showGG is true, and the flag is
                        // cleared before the dialog opens. Such an advert therefore appears at
                        // most once until something sets the flag again. Any other push type is
                        // shown on every qualifying lazyLoad.
                        if (advertTailEntity.getData().getPushType() == 2 && App.showGG){
                            App.showGG = false;
                            // Content type 0 opens a GuanggaoDialog. Every other value opens a
                            // DalibaoDialog with the same advert data.
                            if (advertTailEntity.getData().getPromoteContentType() == 0){
                                GuanggaoDialog guanggaoDialog = new GuanggaoDialog(ctx, advertTailEntity.getData());
                                guanggaoDialog.show();
                            }else {
                                DalibaoDialog dalibaoDialog = new DalibaoDialog(ctx,
                                        advertTailEntity.getData());
                                dalibaoDialog.show();
                            }
                        }else if (advertTailEntity.getData().getPushType() != 2){
                            if (advertTailEntity.getData().getPromoteContentType() == 0){
                                GuanggaoDialog guanggaoDialog = new GuanggaoDialog(ctx, advertTailEntity.getData());
                                guanggaoDialog.show();
                            }else {
                                DalibaoDialog dalibaoDialog = new DalibaoDialog(ctx,
                                        advertTailEntity.getData());
                                dalibaoDialog.show();
                            }
                        }

                    }
                }else if (bean.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (bean.getCode() == 400){
                    Toast((String) bean.getData());
                }else if (bean.getCode() == 500){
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

    private void getList() {
        final Map<String, Object> map = new HashMap<>();
        // Asks for only the first page, with App.limit items, because the bar uses just the first
        // coupon.
        map.put("page", 1);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.couponList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                BaseEntity entity1 = new Gson().fromJson(result, BaseEntity.class);
                // Both coupon views are checked, since the reply may arrive after unbind cleared
                // them.
                if (entity1.getCode() == 200 && lqLayout != null && yhqprice != null){
                    CouponListEntity entity = new Gson().fromJson(result, CouponListEntity.class);
                    // A non-empty list shows the bar with the first coupon's amount after a "￥"
                    // sign; a couponMoney of 20 displays as "￥20". An empty list hides the bar
                    // entirely with GONE.
                    if (entity.getData().size() >0){
                        lqLayout.setVisibility(View.VISIBLE);
                        yhqprice.setText("￥"+entity.getData().get(0).getCouponMoney());
                    }else {
                        lqLayout.setVisibility(View.GONE);
                    }
                }else if (entity1.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity1.getCode() == 500){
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
