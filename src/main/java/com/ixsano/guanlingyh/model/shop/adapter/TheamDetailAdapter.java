/*
 * Lists the goods of one theme as picture-only rows. setData copies TheamDetailEntity rows into
 * the adapter's own list, which getItemCount and onBindViewHolder read, and the caller triggers
 * the refresh. Tapping a row opens GoodsDetailActivity with the item's id as goodsId and a from
 * value of 1. That is the same screen the group-buy and recommendation lists open, with different
 * from values.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.bean.TheamDetailEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TheamDetailAdapter extends RecyclerView.Adapter<TheamDetailAdapter.BeautyViewHolder> {
    List<TheamDetailEntity.DataEntity.ListEntity> dataBeenList = new ArrayList<>();
    TheamDetailEntity.DataEntity.ListEntity dataEntity;
    Context ctx;

    public TheamDetailAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null argument is ignored and the current rows stay. A non-null list replaces them in
     * place.
     */
    public void setData(List<TheamDetailEntity.DataEntity.ListEntity> data) {
        if (data != null) {
            dataBeenList.clear();
            dataBeenList.addAll(data);
        }
    }
    public List<TheamDetailEntity.DataEntity.ListEntity> getDataList() {
        return dataBeenList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theam_detail, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // The field is overwritten on every bind, and the click handler fetches its own item
        // instead.
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // Unlike the other lists here, the image value is used as a complete URL with no
            // App.PicURL() prefix. Null skips loading and clears the picture.
            if(dataEntity.getImg()!=null){
                Util.loadHeadImage(ctx, dataEntity.getImg(),holder.myImg);
            } else {
                Glide.with(ctx).clear(holder.myImg);
            }
            // The listener covers the whole row and is replaced on each bind. At click time the
            // item is fetched again by the captured position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TheamDetailEntity.DataEntity.ListEntity ent=getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",ent.getId());
                    // from is 1 here, against 2 in the group-buy list and 0 in both recommendation
                    // lists.
                    bundle.putInt("from",1);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }

    }

    /**
     * A plain ImageView here, found once per inflated row.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView myImg;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            myImg = (ImageView) itemView.findViewById(R.id.myImg);
        }
    }
}
