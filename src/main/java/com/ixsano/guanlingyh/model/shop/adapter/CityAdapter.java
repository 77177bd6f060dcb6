/*
 * Lists city entries as single-line rows and, when one is tapped, posts a CityEvent with that
 * city's code and name on the default EventBus, leaving the reaction to subscribers. It reuses the
 * item_address row layout, and rows come from an adapter-owned list filled by setData and read by
 * position in onBindViewHolder.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.CityEvent;
import com.ixsano.guanlingyh.model.shop.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 城市适配器
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.BeautyViewHolder> {

    Context ctx;
    /**
     * Owned list; entries are copied in, and getDataList hands out this same list.
     */
    List<CityEntity.DataBean> dataBeenList = new ArrayList<>();
    CityEntity.DataBean dataEntity;

    /**
     * 构造
     */
    public CityAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /***
     * 设置数据
     * @param list
     */
    public void setData(List<CityEntity.DataBean> list) {
        // Null leaves the current cities in place; an empty list empties the view once the caller
        // notifies it.
        if (list != null) {
            this.dataBeenList.clear();
            this.dataBeenList.addAll(list);
        }
    }


    /***
     * 获取数据集合
     * @return
     */
    public List<CityEntity.DataBean> getDataList() {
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
                    // Code and name are taken from the entry at the bound position when the click
                    // happens.
                    CityEntity.DataBean entity=getDataList().get(position);
                    EventBus.getDefault().post(new CityEvent(entity.getCode(),entity.getName()));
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
