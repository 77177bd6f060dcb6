/*
 * Shows a list of area entries as one-line rows and, when a row is tapped, posts that entry's code
 * and name as an AreaEvent on the default EventBus, so any subscriber can react to the choice
 * without holding a reference to the adapter. Data enters through setData, and the RecyclerView
 * pulls rows through getItemCount, onCreateViewHolder and onBindViewHolder.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.AreaEvent;
import com.ixsano.guanlingyh.model.shop.bean.AreaEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 地区适配器
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.BeautyViewHolder> {

    Context ctx;
    /**
     * Backing list owned by the adapter; setData copies entries into it rather than keeping the
     * caller's list, and getDataList hands out this same list.
     */
    List<AreaEntity.DataBean> dataBeenList = new ArrayList<>();
    AreaEntity.DataBean dataEntity;
    /**
     * 构造
     */
    public AreaAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /***
     * 设置数据
     * @param list
     */
    public void setData(List<AreaEntity.DataBean> list) {
        // A null list is ignored and the previous rows stay; an empty list clears them. No notify
        // call is made here, so the caller refreshes the view after setting data.
        if (list != null) {
            this.dataBeenList.clear();
            this.dataBeenList.addAll(list);
        }
    }


    /***
     * 获取数据集合
     * @return
     */
    public List<AreaEntity.DataBean> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            holder.address.setText(dataEntity.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the entry again by the position captured at bind time when the click
                    // happens, then posts its code and name.
                    AreaEntity.DataBean entity=getDataList().get(position);
                    EventBus.getDefault().post(new AreaEvent(entity.getCode(),entity.getName()));
                }
            });
        }
    }


    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView address;

        public BeautyViewHolder(View view) {
            super(view);
            address=(TextView)view.findViewById(R.id.address);
        }
    }
}
