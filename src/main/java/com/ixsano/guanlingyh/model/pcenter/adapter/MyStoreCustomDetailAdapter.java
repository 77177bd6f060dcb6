/*
 * Lists order records for one customer, each row showing order code, creation time and order price
 * prefixed with ￥, inflated from item_store_custom_detail. Data arrives through setData, which
 * copies the given entries into the adapter's own list, and rows have no click handling.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreCustomDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MyStoreCustomDetailAdapter extends RecyclerView.Adapter<MyStoreCustomDetailAdapter.BeautyViewHolder> {
    /**
     * Backing list, handed out as-is by getDataList, so outside edits change the rows.
     */
    private List<MyStoreCustomDetailEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;

    public MyStoreCustomDetailAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null argument keeps the current rows, while any other list replaces them. The caller must
     * still notify the adapter to redraw.
     */
    public void setData(List<MyStoreCustomDetailEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<MyStoreCustomDetailEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_custom_detail, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        final MyStoreCustomDetailEntity.DataBean bean = getDataList().get(position);
        // A null entry is skipped, leaving the recycled row's previous text on screen.
        if (bean != null) {
            holder.customCode.setText(bean.getOrderCode());
            holder.customTime.setText(bean.getCreateTime());
            // The price is prefixed with the currency sign, e.g. 99.00 shows as ￥99.00.
            holder.customMoney.setText("￥" + bean.getOrderPrice());
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView customCode, customTime, customMoney;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            customCode = (TextView) itemView.findViewById(R.id.custom_code);
            customTime = (TextView) itemView.findViewById(R.id.custom_time);
            customMoney = (TextView) itemView.findViewById(R.id.custom_money);
        }
    }

}
