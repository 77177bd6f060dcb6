/*
 * Shows the goods in a refund detail as rows with an image, name, price, specification and
 * quantity. setData fills the list, and each row is bound from it by position.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.OrderRefundDetailEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundGoodsAdapter extends RecyclerView.Adapter<OrderRefundGoodsAdapter.BeautyViewHolder> {

    private Context ctx;
    /**
     * Rows come only from this list; setData replaces its contents and getDataList returns it
     * directly.
     */
    private List<OrderRefundDetailEntity.DataEntity.CartListBean> homeList = new ArrayList<>();

    public OrderRefundGoodsAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null argument keeps the current rows. No change is notified, so the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<OrderRefundDetailEntity.DataEntity.CartListBean> value) {
        if (value != null) {
            this.homeList.clear();
            this.homeList.addAll(value);
        }
    }

    public List<OrderRefundDetailEntity.DataEntity.CartListBean> getDataList() {
        return this.homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_list_goods, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }


    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // A null cart entry leaves the recycled row showing whatever it last displayed.
        OrderRefundDetailEntity.DataEntity.CartListBean goodsBean = getDataList().get(position);
        if (goodsBean != null) {
            Util.loadHeadImage(ctx, goodsBean.getGoodsImage(), holder.proImg);
            holder.proName.setText(goodsBean.getProductName());
            // Example: price 12.5 displays as "￥12.5", and productNum 2 displays as "X2".
            holder.price.setText("￥" + goodsBean.getPrice());
            holder.guige.setText(goodsBean.getSpecification());
            holder.num.setText("X" + goodsBean.getProductNum());
        }
    }

    /**
     * Looks up the image and four text views once per inflated row, so binding does no view
     * lookups.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView proImg;
        TextView proName,guige,price,num;

        public BeautyViewHolder(View view) {
            super(view);
            proImg = (ImageView) view.findViewById(R.id.id_shop_logo);
            proName= (TextView) view.findViewById(R.id.goods_name);
            guige = (TextView) view.findViewById(R.id.guige);
            price= (TextView) view.findViewById(R.id.price);
            num = (TextView) view.findViewById(R.id.num);
        }
    }
}
