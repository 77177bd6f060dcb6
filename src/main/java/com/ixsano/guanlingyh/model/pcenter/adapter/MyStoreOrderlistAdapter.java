/*
 * Lists store orders, each row showing buyer nickname, time, order code and income, plus a nested
 * RecyclerView of the order's product lines that starts collapsed. Every bind builds a fresh
 * MyStoreOrderProAdapter from the order's income list and attaches it to the row's inner list. Two
 * arrow icons then open and close that list. The open state is held only in view visibility, not
 * per order, so scrolling a row away and back closes it again.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreOrderlistEntity;

import java.util.ArrayList;
import java.util.List;

public class MyStoreOrderlistAdapter extends RecyclerView.Adapter<MyStoreOrderlistAdapter.BeautyViewHolder>{
    /**
     * Backing list of orders, handed out as-is by getDataList.
     */
    private List<MyStoreOrderlistEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;
    /**
     * Refers only to the child adapter of the most recently bound row, since each bind replaces
     * it, so it cannot reach the product lists of other rows.
     */
    private MyStoreOrderProAdapter mAdapter;

    public MyStoreOrderlistAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null list keeps the current orders; otherwise the contents are replaced, and the caller
     * must notify the adapter.
     */
    public void setData(List<MyStoreOrderlistEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<MyStoreOrderlistEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_order, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final MyStoreOrderlistEntity.DataBean bean = getDataList().get(position);
        // A null order is skipped entirely, so the recycled row keeps its previous products, text
        // and toggle state.
        if (bean != null) {
            // A new layout manager and child adapter are set on every bind, so a recycled row
            // never shows the products of the order it held before.
            holder.orderRecycleView.setLayoutManager(new LinearLayoutManager(ctx));
            mAdapter = new MyStoreOrderProAdapter(ctx);
            // The income list goes through the child's setData, so a null list leaves the new
            // child adapter empty.
            mAdapter.setData(bean.getIncomeList());
            holder.orderRecycleView.setAdapter(mAdapter);
            holder.orderName.setText(bean.getNickName());
            holder.orderTime.setText(bean.getCreateTime());
            holder.orderCode.setText(bean.getOrderCode());
            // Income gets a plus sign and the 元 suffix, e.g. 8.5 shows as +8.5元.
            holder.orderMoney.setText("+"+bean.getIncomePrice()+"元");
            // orderArrow expands and orderArrow2 collapses, and each hides itself while showing
            // the other. The expanded state lives only in these views' visibility. Binding resets
            // it to collapsed.
            holder.orderArrow.setVisibility(View.VISIBLE);
            holder.orderArrow2.setVisibility(View.GONE);
            holder.orderRecycleView.setVisibility(View.GONE);
            // The listeners capture this holder and change only its own views, so toggling one row
            // leaves the others alone.
            holder.orderArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.orderArrow2.setVisibility(View.VISIBLE);
                    holder.orderArrow.setVisibility(View.GONE);
                    holder.orderRecycleView.setVisibility(View.VISIBLE);
                }
            });
            holder.orderArrow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.orderArrow2.setVisibility(View.GONE);
                    holder.orderArrow.setVisibility(View.VISIBLE);
                    holder.orderRecycleView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Holds the row's four text views, both arrow icons and the inner RecyclerView for the product
     * lines.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView orderRecycleView;
        TextView orderName, orderTime, orderCode, orderMoney;
        ImageView orderArrow, orderArrow2;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            orderArrow = (ImageView) itemView.findViewById(R.id.order_arrow);
            orderArrow2 = (ImageView) itemView.findViewById(R.id.order_arrow2);
            orderName = (TextView) itemView.findViewById(R.id.order_name);
            orderCode = (TextView) itemView.findViewById(R.id.order_code);
            orderTime = (TextView) itemView.findViewById(R.id.order_time);
            orderMoney = (TextView) itemView.findViewById(R.id.order_money);
            orderRecycleView = (RecyclerView) itemView.findViewById(R.id.order_recycleView);
        }
    }
}
