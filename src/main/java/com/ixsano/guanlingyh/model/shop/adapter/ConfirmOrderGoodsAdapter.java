/*
 * Shows the goods of an order being confirmed, with image, name, quantity, specification and
 * price, plus a member price line when xgType marks the order for it. setData stores both the cart
 * lines and that flag, and onBindViewHolder reads the flag for every row, so one call configures
 * the whole list. The rows have no click handling.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.bean.ConfirmOrderEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderGoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsAdapter.BeautyViewHolder> {

    private Context ctx;
    private ConfirmOrderEntity.DataEntity.CartListBean dataEntity;
    private List<ConfirmOrderEntity.DataEntity.CartListBean> dataBeenList = new ArrayList<>();
    /**
     * Price mode for all rows: only the value 1 shows the member price line, and any other value
     * hides it. It stays 0 until setData runs.
     */
    private int xgType=0;

    public ConfirmOrderGoodsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<ConfirmOrderEntity.DataEntity.CartListBean> list,int xgType) {
        // The flag is stored even when the list is null, so such a call still changes how the
        // existing rows are drawn on their next bind.
        this.xgType=xgType;
        if (list != null) {
            this.dataBeenList.clear();
            this.dataBeenList.addAll(list);
        }
    }


    public List<ConfirmOrderEntity.DataEntity.CartListBean> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_order, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }


    @Override
    public void onBindViewHolder(BeautyViewHolder holder, int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // A missing image clears Glide on the recycled view so it shows no image from an
            // earlier row.
            if (dataEntity.getGoodsImage() != null) {
                Util.loadHeadImage(ctx, App.PicURL() + dataEntity.getGoodsImage(),holder.goodsImg);
            } else {
                Glide.with(ctx).clear(holder.goodsImg);
            }
            holder.goodsName.setText(dataEntity.getProductName());
            // Quantity appears as "X" followed by the count, for example "X2" for two items.
            holder.goodsNum.setText("X"+dataEntity.getProductNum());
            holder.goodsPrice.setText("活动价：￥"+dataEntity.getPrice());
            // Visibility is set in both branches because a recycled row may last have been drawn
            // under the other mode.
            if(xgType==1){
                holder.goodsOldPrice.setVisibility(View.VISIBLE);
                holder.goodsOldPrice.setText("会员价：￥"+dataEntity.getOriginalPrice());
            }else {
                holder.goodsOldPrice.setVisibility(View.GONE);
            }


            holder.goodsGg.setText("规格："+dataEntity.getSpecification());

        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;//商品图片
        TextView goodsNum;//商品数量
        TextView goodsName;//商品名字
        TextView goodsPrice;//活动价
        TextView goodsOldPrice;//旧价格
        TextView goodsGg;//商品规格

        public BeautyViewHolder(View view) {
            super(view);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            goodsOldPrice = (TextView) view.findViewById(R.id.goods_oldprice);
            goodsGg = (TextView) view.findViewById(R.id.goods_gg);
        }
    }
}
