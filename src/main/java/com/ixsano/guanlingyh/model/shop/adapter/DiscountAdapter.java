/*
 * Lists flash-sale products with their end time, sale price and struck-through old price, and
 * opens GoodsDetailActivity for a product when its buy button is tapped. The detail screen
 * receives the product id under "goodsId" and the integer 1 under "from". Data flows in through
 * setData into an adapter-owned list that the RecyclerView reads by position.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.bean.DiscountListEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀adapter
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.BeautyViewHolder> {

    Context ctx;
    /**
     * Owned list; setData copies entries into it and getDataList returns it directly.
     */
    List<DiscountListEntity.DataBean> dataBeenList = new ArrayList<>();
    DiscountListEntity.DataBean dataEntity;

    /**
     * 构造
     */
    public DiscountAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /***
     * 设置数据
     * @param list
     */
    public void setData(List<DiscountListEntity.DataBean> list) {
        // Null keeps the existing items; the caller notifies the view after this call.
        if (list != null) {
            this.dataBeenList.clear();
            this.dataBeenList.addAll(list);
        }
    }


    /***
     * 获取数据集合
     * @return
     */
    public List<DiscountListEntity.DataBean> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // A missing product image clears Glide on this view so a recycled row does not keep an
            // earlier image.
            if (dataEntity.getProductImage() != null) {
                Util.loadHeadImage(ctx, App.PicURL() + dataEntity.getProductImage(), holder.goodsImg);
            } else {
                Glide.with(ctx).clear(holder.goodsImg);
            }
            // The end time is shown as received, followed by "结束".
            holder.time.setText(dataEntity.getEndTime()+"结束");
            holder.goodsName.setText(dataEntity.getProductName());
            holder.goodsPrice.setText("￥"+dataEntity.getPrice());
            holder.goodsOldprice.setText("￥"+dataEntity.getOldPrice());
            // ORing in STRIKE_THRU_TEXT_FLAG adds the strike-through while keeping the paint's
            // other flags, and repeating it on a recycled row only sets the same bit again.
            holder.goodsOldprice.getPaint().setFlags(holder.goodsOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            holder.goNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is read from the list at click time, and "from" is the fixed
                    // value 1 for every item in this list.
                    DiscountListEntity.DataBean entity=getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx,GoodsDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsId",entity.getProductId());
                    bundle.putInt("from",1);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView time;//时间
        ImageView goodsImg;//商品头像
        TextView goodsName;//商品名字
        TextView goodsPrice;//商品特惠价
        TextView goodsOldprice;//商品原价
        TextView goNow;//马上抢购

        public BeautyViewHolder(View view) {
            super(view);
            time=(TextView)view.findViewById(R.id.time) ;
            goodsImg=(ImageView)view.findViewById(R.id.goods_img) ;
            goodsName=(TextView)view.findViewById(R.id.goods_name);
            goodsPrice=(TextView)view.findViewById(R.id.goods_price) ;
            goodsOldprice=(TextView)view.findViewById(R.id.goods_oldprice) ;
            goNow=(TextView)view.findViewById(R.id.go_now) ;
        }
    }
}
