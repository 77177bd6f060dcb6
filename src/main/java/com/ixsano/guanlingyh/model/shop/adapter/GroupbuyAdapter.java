/*
 * Lists group-buy offers from DiscountListEntity rows, showing image, name, group size, group
 * price and a struck-through single-purchase price. setData fills the adapter's own list, which
 * getItemCount and onBindViewHolder read, and the caller triggers a refresh after it. Tapping a
 * row's gokt view, not the whole row, opens GoodsDetailActivity with the product id and a from
 * value of 2.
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

public class GroupbuyAdapter extends RecyclerView.Adapter<GroupbuyAdapter.BeautyViewHolder> {
    List<DiscountListEntity.DataBean> dataBeenList = new ArrayList<>();
    DiscountListEntity.DataBean dataEntity;
    Context ctx;

    public GroupbuyAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null argument keeps the current rows. Any other list replaces them in place, and an empty
     * one clears them.
     */
    public void setData(List<DiscountListEntity.DataBean> data) {
        if (data != null) {
            dataBeenList.clear();
            dataBeenList.addAll(data);
        }
    }
    public List<DiscountListEntity.DataBean> getDataList() {
        return dataBeenList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_groupbuy, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // The field holds only the row bound most recently, and the click handler below does not
        // read it.
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // The image is fetched only when a path exists, else cleared. The path is appended to
            // App.PicURL(), so it is stored relative to that base.
            if(dataEntity.getProductImage()!=null){
                Util.loadHeadImage(ctx, App.PicURL()+ dataEntity.getProductImage(),holder.goodsImg);
            }else {
                Glide.with(ctx).clear(holder.goodsImg);
            }
            holder.goodsName.setText(dataEntity.getProductName());
            // The group size gets a 人团 suffix, so an amount of 3 reads 3人团.
            holder.num.setText(dataEntity.getAmount()+"人团");
            holder.goodsPrice.setText("￥"+dataEntity.getPrice());
            // The single-purchase price has a 单购价 prefix and no currency sign, unlike the group
            // price line above it.
            holder.goodsOldprice.setText("单购价"+dataEntity.getOldPrice());
            // The strike flag is OR-ed onto the existing paint flags, so other text styles
            // survive. Repeating it on a recycled row changes nothing.
            holder.goodsOldprice.getPaint().setFlags(holder.goodsOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Each bind sets a new listener that replaces the previous one, so a recycled view
            // does not keep an older row's action.
            holder.gokt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read from the list again at click time, using the position
                    // captured at bind.
                    DiscountListEntity.DataBean ent=getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",ent.getProductId());
                    // GoodsDetailActivity gets from as 2 here, 1 from the theme detail list and 0
                    // from both recommendation lists.
                    bundle.putInt("from",2);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }

    }


    /**
     * Holds the six views of one row, found once per inflated layout.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView num;
        TextView gokt;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsOldprice;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            num= (TextView) itemView.findViewById(R.id.num);
            goodsName= (TextView) itemView.findViewById(R.id.goods_name);
            goodsPrice= (TextView) itemView.findViewById(R.id.price);
            gokt= (TextView) itemView.findViewById(R.id.gokt);
            goodsOldprice= (TextView) itemView.findViewById(R.id.oldprice);
        }
    }
}
