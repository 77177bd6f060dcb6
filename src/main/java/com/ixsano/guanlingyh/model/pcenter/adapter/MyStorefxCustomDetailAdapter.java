/*
 * Lists sale records for one customer, each row showing product name, creation time, income and
 * sale price, the last two prefixed with ￥, inflated from item_store_fxcustom_detail. Contents
 * come only through setData, which copies entries into the adapter's own list, and rows have no
 * click handling.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStorefxCustomDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MyStorefxCustomDetailAdapter extends RecyclerView.Adapter<MyStorefxCustomDetailAdapter.BeautyViewHolder> {
    /**
     * Backing list, returned as the same instance by getDataList.
     */
    private List<MyStorefxCustomDetailEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;

    public MyStorefxCustomDetailAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * Null leaves the current rows in place, while any other list replaces them. The caller must
     * notify the adapter afterwards.
     */
    public void setData(List<MyStorefxCustomDetailEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<MyStorefxCustomDetailEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_fxcustom_detail, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        final MyStorefxCustomDetailEntity.DataBean bean = getDataList().get(position);
        // Null entries are skipped, so the recycled row keeps its previous text.
        if (bean != null) {
            // The view held as customCode shows the product name here, not a code.
            holder.customCode.setText(bean.getProductName());
            holder.customTime.setText(bean.getCreateTime());
            // Income goes to custom_money and the sale price to custom_maimoney, e.g. an income of
            // 3 and a price of 30 show as ￥3 and ￥30.
            holder.customMoney.setText("￥" + bean.getIncomePrice());
            holder.custommaiMoney.setText("￥" + bean.getPrice());
        }
    }

    /**
     * Caches the four text views of the row layout, found once when the row is inflated.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView customCode, customTime, customMoney, custommaiMoney;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            customCode = (TextView) itemView.findViewById(R.id.custom_code);
            customTime = (TextView) itemView.findViewById(R.id.custom_time);
            customMoney = (TextView) itemView.findViewById(R.id.custom_money);
            custommaiMoney = (TextView) itemView.findViewById(R.id.custom_maimoney);
        }
    }

}
