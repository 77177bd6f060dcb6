/*
 * Shows a list of refund orders. Each row holds a nested vertical list of that order's goods, a
 * Chinese status label chosen from the order's status code, and the paid and refunded amounts.
 * setData swaps in a copy of the given items but does not notify the RecyclerView, so the caller
 * must trigger the refresh. Tapping a row opens OrderRefundDetailActivity with the order's id in
 * the "id" extra.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.OrderRefundDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundListAdapter extends RecyclerView.Adapter<OrderRefundListAdapter.BeautyViewHolder> {

    /**
     * Backing list for all rows. It is never null and is refilled in place, so the reference
     * returned by getDataList stays the same list.
     */
    private List<OrderListEntity.DataBean> homeList = new ArrayList<>();
    private Context ctx;
    /**
     * The context is used for the nested layout managers, for the goods adapters and for
     * startActivity when a row is tapped.
     */
    public OrderRefundListAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 设置数据
     */
    public void setData(List<OrderListEntity.DataBean> list) {
        // A null list is ignored and the current rows stay. An empty list clears every row.
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    /**
     * 获取数据
     */
    public List<OrderListEntity.DataBean> getDataList() {
        // Returns the live list, not a copy. Changes made through it appear after the next notify
        // call.
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's layout params come from the
        // RecyclerView without adding the view twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_refund_list, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // each row needs its own goods adapter, otherwise all rows show the last bound order's goods
        OrderGoodsListAdapter orderGoodsListAdapter = new OrderGoodsListAdapter(ctx);
        holder.goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        holder.goodsRecyclerview.setAdapter(orderGoodsListAdapter);
        OrderListEntity.DataBean bean = getDataList().get(position);
        if (bean != null) {
            orderGoodsListAdapter.setData(bean.getCartList(),bean.getOrderCode(),bean.getOrderType());
            // Four status codes map to labels. Any other code leaves the label's text as it was.
            if(bean.getStatus().equals("WAIT_SELLER_AGREE")){
                holder.orderState.setText("等待商家处理");
            } else if(bean.getStatus().equals("SELLER_REFUSE_BUYER")){
                holder.orderState.setText("退换失败");
            } else if(bean.getStatus().equals("WAIT_SELLER_CONFIRM")){
                holder.orderState.setText("退货中");
            }else if(bean.getStatus().equals("SUCCESS")){
                holder.orderState.setText("退货成功");
            }
            // Refreshes the nested list after setData has replaced its contents.
            orderGoodsListAdapter.notifyDataSetChanged();
            // For example, a total fee of 99 and a refund of 20 produce "交易金额：￥99    退款金额：￥20".
            holder.ordertj.setText("交易金额：￥"+bean.getTotalFee()+"    退款金额：￥"+bean.getRefundTotalFee());
        }

        // The listener is replaced on every bind. It looks up the bean again when tapped, at the
        // position captured by this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderListEntity.DataBean bean = getDataList().get(position);
                Intent intent=new Intent(ctx,OrderRefundDetailActivity.class);
                intent.putExtra("id",bean.getId());
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Caches the three child views once per inflated row, so binding does no findViewById lookups.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView goodsRecyclerview;
        TextView ordertj;
        TextView orderState;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            orderState = (TextView) itemView.findViewById(R.id.order_state);
            goodsRecyclerview = (RecyclerView) itemView.findViewById(R.id.goods_recyclerview);
            ordertj = (TextView) itemView.findViewById(R.id.ordertj);
        }
    }
}
