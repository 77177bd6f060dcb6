/*
 * Shows coupons in a RecyclerView, styled by the mode fixed at construction. The caller fills the
 * shared list with setData and then notifies the adapter. onBindViewHolder picks the background,
 * the button label and the date prefix from the mode. A tap on the button acts on the label it
 * currently shows. "领取优惠券" runs couponReceive, which posts the coupon id and, on success,
 * broadcasts RefreshCouponlistEvent. "去使用" opens goods detail, a goods list or MainActivity,
 * depending on the coupon's productIds and categoryId.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshCouponlistEvent;
import com.ixsano.guanlingyh.model.home.bean.CouponListEntity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsListActivity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.BeautyViewHolder> {

    /**
     * Live backing list for the adapter; getDataList hands out this same instance, so outside
     * changes to it show up on the next bind.
     */
    private List<CouponListEntity.DataBean> homeList = new ArrayList<>();

    private Context ctx;
    /**
     * Display mode read on every bind; only 1, 2, 3 and 4 change the button and background.
     */
    private int type = 0;

    public CouponAdapter(Context ctx, int type) {
        this.ctx = ctx;
        this.type = type;
    }

    /**
     * Replaces the contents in place but does not notify the RecyclerView, so callers must call
     * notifyDataSetChanged afterwards. A null list is ignored and keeps the old rows, while an
     * empty list clears them.
     */
    public void setData(List<CouponListEntity.DataBean> list) {
        if(null != list){
            homeList.clear();
            homeList.addAll(list);
        }
    }

    public List<CouponListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_coupon_list, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    //设置value
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final CouponListEntity.DataBean bean = getDataList().get(position);
        if (bean != null) {
            // Modes 1 and 3 both show the button. Mode 1 labels it by the bean's isGet flag (0
            // means not yet claimed), and mode 3 always shows the used label.
            if(type == 1 || type == 3){
                holder.operate.setVisibility(View.VISIBLE);
                if(type == 1){
                    holder.rootLayout.setBackgroundResource(R.mipmap.coupon_1);
                    if(bean.getIsGet() == 0){
                        holder.operate.setText("领取优惠券");
                    }else{
                        holder.operate.setText("已领取");
                    }
                }else if(type == 3){
                    holder.rootLayout.setBackgroundResource(R.mipmap.coupon_4);
                    holder.operate.setText("已使用");
                }
            }else if(type == 2){
                holder.operate.setVisibility(View.VISIBLE);
                holder.operate.setText("去使用");
                // Mode 2 picks the background by coupon amount. For example, 150 gives coupon_1,
                // 50 gives coupon_2, and 5 gives coupon_3.
                if(bean.getCouponMoney() >= 100){
                    holder.rootLayout.setBackgroundResource(R.mipmap.coupon_1);
                }else if(bean.getCouponMoney() < 100 && bean.getCouponMoney() >= 10){
                    holder.rootLayout.setBackgroundResource(R.mipmap.coupon_2);
                }else{
                    holder.rootLayout.setBackgroundResource(R.mipmap.coupon_3);
                }
            }else if(type == 4){
                // INVISIBLE rather than GONE, so the button keeps its space and the row layout
                // stays aligned with the other modes.
                holder.operate.setVisibility(View.INVISIBLE);
                holder.rootLayout.setBackgroundResource(R.mipmap.coupon_4);
            }

            // Concatenating with "" turns the number into text, so setText shows it as characters
            // rather than resolving a numeric overload.
            holder.money.setText(""+bean.getCouponMoney());
            holder.name.setText(""+bean.getCouponName());
            // Only mode 1 uses the "使用时间" prefix; every other mode shows "有效期" with the same start
            // and end dates.
            if(type == 1){
                holder.time.setText("使用时间："+bean.getStartTime()+"至"+bean.getEndTime());
            }else{
                holder.time.setText("有效期："+bean.getStartTime()+"至"+bean.getEndTime());
            }
            // Builds the threshold line. For example, minMoney 100 and couponMoney 20 give
            // "使用门槛：满100元减20元".
            holder.tiaojian.setText("使用门槛：满"+bean.getMinMoney()+"元减"+bean.getCouponMoney()+"元");

            // The click action depends on the label text set above, so any change to those label
            // strings must also be made in these comparisons.
            holder.operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean again from the live list at click time, using the position
                    // captured when the row was bound.
                    final CouponListEntity.DataBean bean = getDataList().get(position);
                    if(holder.operate.getText().equals("领取优惠券")){
                        couponReceive(bean.getId());
                    }else if(holder.operate.getText().equals("去使用")){
                        //to首页 商品列表 商品详情
                        if(!Util.isEmpty(bean.getProductIds()) && !bean.getProductIds().contains(",")){
                            Intent intent = new Intent();
                            intent.setClass(ctx, GoodsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId",bean.getProductIds());
                            bundle.putInt("from",0);
                            intent.putExtras(bundle);
                            ctx.startActivity(intent);
                        }else if(!Util.isEmpty(bean.getProductIds()) && bean.getProductIds().contains(",") && Util.isEmpty(bean.getCategoryId())){
                            Intent intent = new Intent();
                            intent.setClass(ctx, GoodsListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId","");
                            intent.putExtras(bundle);
                            ctx.startActivity(intent);
                        }else if(!Util.isEmpty(bean.getCategoryId())){
                            Intent intent = new Intent();
                            intent.setClass(ctx, GoodsListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId",bean.getCategoryId());
                            intent.putExtras(bundle);
                            ctx.startActivity(intent);
                        }else{
                            // Fallback when neither productIds nor categoryId is set: App.myPage
                            // is set to 1 before MainActivity starts.
                            App.myPage = 1;
                            Intent intent1 = new Intent();
                            intent1.setClass(ctx, MainActivity.class);
                            ctx.startActivity(intent1);
                        }
                    }
                }
            });
        }
    }


    /**
     * Posts couponId to the claim endpoint and handles the reply in the OkManager callbacks. On
     * code 200 it shows the server's data as a toast and posts RefreshCouponlistEvent so listeners
     * can reload. Code 102 posts LoadExceptionEvent only when App.autoLogin is false. Code 400
     * shows the data text, code 500 shows inner_error, and any other code is ignored.
     */
    private void couponReceive(String id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("couponId", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.couponReceive(), paramsMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // Casting getData to String assumes the server sends a text message in data for
                // codes 200 and 400.
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, (String) entity.getData());
                    EventBus.getDefault().post(new RefreshCouponlistEvent());
                } else if (entity.getCode() == 102) {
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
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


    //对控件进行实例化
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row in the constructor, so each bind reuses these references
         * instead of calling findViewById again.
         */
        TextView money,name,operate,time,tiaojian;
        LinearLayout rootLayout;


        public BeautyViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            name = itemView.findViewById(R.id.name);
            operate = itemView.findViewById(R.id.operate);
            time = itemView.findViewById(R.id.time);
            tiaojian = itemView.findViewById(R.id.tiaojian);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
