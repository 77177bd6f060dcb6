/*
 * Shows a list of orders in a RecyclerView, one row per FxOrderListEntity.DataBean, with a second
 * RecyclerView nested in each row for that order's goods. The caller passes the orders to setData
 * and then refreshes the RecyclerView itself, because setData sends no change notification. Each
 * time a row is bound, onBindViewHolder builds a fresh FxOrderGoodsListAdapter and hands it the
 * order's cart list and status. It then fills in the buyer's avatar, nickname, creation time, a
 * totals line and the order type name.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.FxOrderListEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FxOrderAdapter extends RecyclerView.Adapter<FxOrderAdapter.BeautyViewHolder>
{

    /**
     * Context used at bind time for the nested adapters, their layout managers and image loading.
     */
    private Context ctx;
    /**
     * Backing list owned by the adapter; setData copies the elements into it rather than keeping
     * the caller's list object.
     */
    private List<FxOrderListEntity.DataBean> homeList = new ArrayList<FxOrderListEntity.DataBean>();
    public FxOrderAdapter(Context ctx)
    {
        this.ctx=ctx;
    }

    /**
     * Replaces the rows only when the argument is non-null, so a null leaves the previous orders
     * in place, while an empty list clears every row.
     */
    public void setData(List<FxOrderListEntity.DataBean> orderListEntity){
        if(orderListEntity !=null){
            homeList.clear();
            homeList.addAll(orderListEntity);
        }
    }

    /**
     * Returns the live backing list, so changes made through it show up in getItemCount and the
     * next bind.
     */
    public List<FxOrderListEntity.DataBean> getDataList(){
        return homeList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View beautyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fx_order, parent, false);
        BeautyViewHolder holder = new BeautyViewHolder(beautyView);
        return holder;
    }

    @Override
    public int getItemCount()
    {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, int position) {
        // A new goods adapter and layout manager are made on every bind, so a recycled row never
        // keeps the goods of the order it showed before.
        FxOrderGoodsListAdapter adapter=new FxOrderGoodsListAdapter(ctx);
        holder.goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        holder.goodsRecyclerview.setAdapter(adapter);
        FxOrderListEntity.DataBean dataBean=getDataList().get(position);
        if(dataBean!=null){
            adapter.setData(dataBean.getCartList(),dataBean.getStatus());
            // The goods adapter is attached before it receives data, so this notification makes
            // the nested list pick up the entries just set.
            adapter.notifyDataSetChanged();
            Util.loadHeadImage(ctx,dataBean.getUserPhoto(),holder.avaterView);
            holder.name.setText(dataBean.getNickName());
            holder.time.setText(dataBean.getCreateTime());
            // Builds the totals line from the bean's quantity, order price and shipping price as
            // given; e.g. quantity 3, price 99.0 and shipping 10.0 put 3, ￥99.0 and ￥10.0 into the
            // fixed Chinese template.
            holder.ordertj.setText("共"+dataBean.getTotalQuantity()+"件商品 合计：￥"+dataBean.getOrderPrice()+"（含运费￥"+dataBean.getExpressPrice()+"）");

            holder.orderState.setText(dataBean.getOrderTypeName());
        }
    }
    /**
     * Looks up the child views of one inflated item_fx_order row once, so binding does not repeat
     * the findViewById calls.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView time, name,orderState,ordertj;
        RecyclerView goodsRecyclerview;
        RoundImageView avaterView;
        LinearLayout recyclerLayout;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.name);
            avaterView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            orderState = (TextView) itemView.findViewById(R.id.order_state);
            goodsRecyclerview=(RecyclerView) itemView.findViewById(R.id.goods_recyclerview);
            recyclerLayout=(LinearLayout) itemView.findViewById(R.id.recyclerLayout);
            ordertj=(TextView) itemView.findViewById(R.id.ordertj);
        }
    }
}
