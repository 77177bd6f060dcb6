/*
 * Shows theme entries as rows that hold only a picture, a RoundImageView with no text. setData
 * replaces the adapter's own list, which getItemCount and onBindViewHolder read, and the caller
 * refreshes after calling it. Tapping a row opens TheamDetailActivity with the item's id under the
 * key sysId.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.activity.TheamDetailActivity;
import com.ixsano.guanlingyh.model.shop.bean.TheamListEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TheamAdapter extends RecyclerView.Adapter<TheamAdapter.BeautyViewHolder> {
    List<TheamListEntity.DataBean> dataBeenList = new ArrayList<>();
    TheamListEntity.DataBean dataEntity;
    Context ctx;

    public TheamAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null argument keeps the existing rows. An empty list clears them.
     */
    public void setData(List<TheamListEntity.DataBean> data) {
        if (data != null) {
            dataBeenList.clear();
            dataBeenList.addAll(data);
        }
    }
    public List<TheamListEntity.DataBean> getDataList() {
        return dataBeenList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theam, parent, false);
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
            // The picture path is relative and is joined onto App.PicURL(). A null picture skips
            // the load call.
            if(dataEntity.getPicture()!=null){
                Util.loadHeadImage(ctx, App.PicURL()+ dataEntity.getPicture(),holder.myImg);
            }
            // The whole row is clickable. The listener is set again on each bind and reads the
            // item anew using the position captured here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TheamListEntity.DataBean ent = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx, TheamDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The id goes as a String extra named sysId, so the receiving screen must read
                    // that same key.
                    bundle.putString("sysId",ent.getId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }

    }

    /**
     * myImg is cast to RoundImageView, so the view in the layout must be of that type or the cast
     * throws.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView myImg;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            myImg = (RoundImageView) itemView.findViewById(R.id.myImg);
        }
    }
}
