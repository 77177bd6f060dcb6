/*
 * Lists withdrawal records, each row showing a masked card ending, the time, the amount as a
 * negative ￥ value and a status label. Entries are copied in by setData and bound by position, and
 * rows have no click handling.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyWithdrawRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawRecordAdapter extends RecyclerView.Adapter<MyWithdrawRecordAdapter.BeautyViewHolder>{
    /**
     * Backing list, handed out as-is by getDataList.
     */
    private List<MyWithdrawRecordEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;

    public MyWithdrawRecordAdapter(Context content) {
        this.ctx = content;
    }

    /**
     * A null list keeps the current records, while any other list replaces them. The RecyclerView
     * redraws only after the caller notifies the adapter.
     */
    public void setData(List<MyWithdrawRecordEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<MyWithdrawRecordEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdraw_record, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final MyWithdrawRecordEntity.DataBean bean = getDataList().get(position);
        // A null entry is skipped, so the recycled row keeps its earlier card, amount and status
        // text.
        if (bean != null) {
            // Three asterisks are prefixed to the card ending, e.g. 1234 becomes ***1234.
            holder.name.setText("***"+bean.getLast4BankNo());
            holder.time.setText(bean.getCreateTime());
            // The amount is shown as a deduction, e.g. 200 becomes -￥200.
            holder.price.setText("-￥"+bean.getAmount());
            // Only state 0 gets the first label; every other value, not just 1, falls through to
            // the second.
            if(bean.getState()==0){//提现状态（0已申请、1已完成）
                holder.state.setText("已申请");
            }else {
                holder.state.setText("已完成");
            }
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView name,time,price,state;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            price = (TextView) itemView.findViewById(R.id.price);
            state = (TextView) itemView.findViewById(R.id.state);
        }
    }

}
