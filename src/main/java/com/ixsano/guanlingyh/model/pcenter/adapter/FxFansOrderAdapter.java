/*
 * Lists a fan's orders, each row showing the order code, a settlement label, the item count, the
 * totals and a nested goods list. On every bind it creates a new FxFansOrderGoodsAdapter and
 * LinearLayoutManager for the row's inner RecyclerView. It hands that adapter the order's cart
 * list and status and notifies it. Callers fill the outer list with setData and notify this
 * adapter themselves.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.FansOrderManagerEntity;

import java.util.ArrayList;
import java.util.List;

public class FxFansOrderAdapter extends RecyclerView.Adapter<FxFansOrderAdapter.BeautyViewHolder> {

    private List<FansOrderManagerEntity.DataBean> productVoBeanList = new ArrayList<>();

    private Context ctx;

    public FxFansOrderAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Replaces the rows in place without notifying; a null list keeps the previous contents.
     */
    public void setData(List<FansOrderManagerEntity.DataBean> list) {
        if(null != list){
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<FansOrderManagerEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_myfansmanage_order, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    //设置value
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final FansOrderManagerEntity.DataBean bean = getDataList().get(position);
        // A new inner adapter per bind means a recycled row never keeps the previous order's
        // goods. It is attached before the null check, so a null bean leaves an empty goods list.
        FxFansOrderGoodsAdapter adapter = new FxFansOrderGoodsAdapter(ctx);
        holder.recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        holder.recycleview.setAdapter(adapter);
        if (bean != null) {
            // The order status goes to the inner adapter, which uses it to label every goods row
            // of this order.
            adapter.setData(bean.getCartList(),bean.getStatus());
            adapter.notifyDataSetChanged();
            holder.name.setText(bean.getOrderCode());
            // Only orderType 6 counts as settled ("已结算"); every other value shows "未结算".
            if(bean.getOrderType() == 6){
                holder.state.setText("已结算");
            }else{
                holder.state.setText("未结算");
            }
            holder.count.setText("共"+bean.getTotalQuantity()+"件商品");
            // Builds the totals line. For example, orderPrice 58 and expressPrice 8 give
            // "合计：￥58(含运费¥8)".
            holder.money.setText("合计：￥"+bean.getOrderPrice()+"(含运费¥"+bean.getExpressPrice()+")");
        }
    }

    //对控件进行实例化
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView name, count, money, state;
        /**
         * Nested list whose layout manager and adapter are replaced on every bind.
         */
        RecyclerView recycleview;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
            money = itemView.findViewById(R.id.money);
            state = itemView.findViewById(R.id.state);
            recycleview = itemView.findViewById(R.id.recycleview);
        }
    }
}
