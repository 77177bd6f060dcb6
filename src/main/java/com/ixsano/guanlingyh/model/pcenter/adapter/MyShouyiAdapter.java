/*
 * Lists income records in a RecyclerView, each row showing a nickname, a time and an amount.
 * setData copies the given items into the adapter's own list, which getItemCount and
 * onBindViewHolder read. Refreshing the RecyclerView after setData is left to the caller.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyShouyiEntity;

import java.util.ArrayList;
import java.util.List;

public class MyShouyiAdapter extends RecyclerView.Adapter<MyShouyiAdapter.BeautyViewHolder> {

    private Context ctx;

    public MyShouyiAdapter(Context context) {
        ctx = context;
    }

    private List<MyShouyiEntity.DataBean> productVoBeanList = new ArrayList<>();

    /**
     * A null argument keeps the current items. Nothing here notifies the RecyclerView.
     */
    public void setData(List<MyShouyiEntity.DataBean> latest) {
        if (latest != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(latest);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MyShouyiEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shouyi, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        final MyShouyiEntity.DataBean dataEntity = getDataList().get(position);

        // A null entry leaves the recycled row showing its earlier texts.
        if (dataEntity != null) {
            holder.name.setText(dataEntity.getNickName());
            holder.time.setText(dataEntity.getCreateTime());
            // The amount is prefixed with the ￥ sign, e.g. 12.5 shows as "￥12.5".
            holder.price.setText("￥"+dataEntity.getIncomePrice());

        }
    }




    /**
     * Holds the name, time and price views of item_shouyi, found once per created row view.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        TextView price;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);

        }
    }




}
