/*
 * Shows recommended products in a RecyclerView with an image, a name and one price. setData fills
 * the adapter's own list, which getItemCount and onBindViewHolder read, and the caller refreshes
 * after calling it. A tap anywhere on a row opens GoodsDetailActivity with the product id and from
 * set to 0. These are the same extras WnRecommendAdapter sends for the same RecommendEntity rows.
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
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.bean.RecommendEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TodayRecommentAdapter extends RecyclerView.Adapter<TodayRecommentAdapter.BeautyViewHolder> {

    /**
     * A private list owned by the adapter. getDataList returns this same instance, so changes made
     * through it show after the next refresh.
     */
    private List<RecommendEntity.DataBean> recommendList=new ArrayList<>();
    private RecommendEntity.DataBean dataEntity;
    private Context mContext;
    public TodayRecommentAdapter(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * A null argument keeps the current rows. An empty list clears them.
     */
    public void setData(List<RecommendEntity.DataBean> data) {
        if (data != null) {
            recommendList.clear();
            recommendList.addAll(data);
        }
    }
    public List<RecommendEntity.DataBean> getDataList() {
        return recommendList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_today_recommend,parent,false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity=getDataList().get(position);
        if(dataEntity!=null){
            // The image path is relative and is joined onto App.PicURL() on every bind.
            Util.loadHeadImage(mContext, App.PicURL()+dataEntity.getPruductImg(),holder.imageView);
            holder.name.setText(dataEntity.getName());
            // The price is always the product price with a ￥ sign, so 99 shows as ￥99. Login state
            // plays no part here, unlike in WnRecommendAdapter.
            holder.price.setText("￥"+dataEntity.getPruductPrice());
            // The whole row is clickable. The listener is replaced on each bind and reads the item
            // again by the captured position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendEntity.DataBean ent= getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",ent.getId());
                    bundle.putInt("from",0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Image, name and price views, found once per inflated row and reused across rebinds.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView name;
        TextView price;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.goods_img);
            name= (TextView) itemView.findViewById(R.id.name);
            price= (TextView) itemView.findViewById(R.id.price);
        }
    }
}
