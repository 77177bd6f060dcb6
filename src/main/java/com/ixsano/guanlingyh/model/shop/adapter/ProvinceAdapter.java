/*
 * Lists provinces by name and reports a tap through EventBus instead of a callback. setData
 * replaces the adapter's own list, and getItemCount and onBindViewHolder read it. A row click
 * posts a ProvinceEvent with that row's code and name. The adapter keeps no selection, so the
 * ProvinceEvent subscriber decides what the choice does.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.ProvinceEvent;
import com.ixsano.guanlingyh.model.shop.bean.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.BeautyViewHolder> {
    List<ProvinceEntity.DataBean> dataBeenList = new ArrayList<>();
    ProvinceEntity.DataBean dataEntity;
    Context ctx;

    public ProvinceAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null argument keeps the current rows. No refresh is triggered here, so the caller notifies
     * the adapter.
     */
    public void setData(List<ProvinceEntity.DataBean> data) {
        if (data != null) {
            dataBeenList.clear();
            dataBeenList.addAll(data);
        }
    }
    public List<ProvinceEntity.DataBean> getDataList() {
        return dataBeenList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            holder.address.setText(dataEntity.getName());
            // The listener covers the whole row and is replaced on each bind. It posts to
            // EventBus.getDefault(), so a receiver must be registered on that same bus to get the
            // event.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProvinceEntity.DataBean ent = getDataList().get(position);
                    EventBus.getDefault().post(new ProvinceEvent(ent.getCode(),ent.getName()));
                }
            });
        }
    }

    /**
     * One text view per row, found once when the holder is created.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView address;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.address);
        }
    }
}
