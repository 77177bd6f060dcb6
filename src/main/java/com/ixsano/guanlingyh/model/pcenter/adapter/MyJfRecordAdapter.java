/*
 * Lists point records in a RecyclerView, each row showing a description, a time and the points
 * earned. setData copies the given items into the adapter's own list, which getItemCount and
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
import com.ixsano.guanlingyh.model.pcenter.bean.MyJFRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class MyJfRecordAdapter extends RecyclerView.Adapter<MyJfRecordAdapter.BeautyViewHolder> {

    private Context ctx;

    public MyJfRecordAdapter(Context context) {
            ctx = context;
    }

    private List<MyJFRecordEntity.DataBean> productVoBeanList = new ArrayList<>();

    /**
     * A null argument keeps the current items. Nothing here notifies the RecyclerView.
     */
    public void setData(List<MyJFRecordEntity.DataBean> latest) {
        if (latest != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(latest);
        }
    }

    /**
     * Returns the live list rather than a copy, so editing it changes the rows.
     */
    public List<MyJFRecordEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jfrecord, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        final MyJFRecordEntity.DataBean dataEntity = getDataList().get(position);

        // A null entry leaves the recycled row showing its previous texts.
        if (dataEntity != null) {
            holder.name.setText(dataEntity.getContent());
            holder.time.setText(dataEntity.getCreateTime());
            // The points are always shown with a leading plus sign, e.g. a point value of 5
            // displays as "+5".
            holder.price.setText("+"+dataEntity.getPoint());

        }
    }




    /**
     * Holds the three text views of item_jfrecord, looked up once when each row view is created.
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
