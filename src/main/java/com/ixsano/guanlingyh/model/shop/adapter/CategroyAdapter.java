/*
 * Shows product categories as icon-and-name cells and opens GoodsListActivity for the tapped
 * category, passing its id as the "categoryId" extra. Rows are filled from a list held by the
 * adapter; setData replaces its contents and the RecyclerView reads it by position. The context
 * passed to the constructor is used both for loading images and for starting that screen.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.activity.GoodsListActivity;
import com.ixsano.guanlingyh.model.shop.bean.CategoryEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类Adapter
 */
public class CategroyAdapter extends RecyclerView.Adapter<CategroyAdapter.BeautyViewHolder> {

    private Context mContext;
    private CategoryEntity.DataBean dataEntity;
    /**
     * Adapter-owned list; setData copies entries into it and getDataList exposes it directly.
     */
    private List<CategoryEntity.DataBean> cateList = new ArrayList<>();

    /**
     * 构造器
     *
     * @param context
     */
    public CategroyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<CategoryEntity.DataBean> list) {
        // Null is ignored and keeps the old rows; the caller notifies the view after this call.
        if (list != null) {
            this.cateList.clear();
            this.cateList.addAll(list);
        }
    }


    /**
     * 获取数据集合
     *
     * @return
     */
    public List<CategoryEntity.DataBean> getDataList() {
        return cateList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cateList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {

            // A url that Util.isEmpty rejects falls back to the local moregoods icon, otherwise
            // the url is appended to App.PicURL(); both branches set an image, so a recycled cell
            // does not keep the previous category's icon.
            if (!Util.isEmpty(dataEntity.getImgUrl())){
                Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getImgUrl(),holder.roundImageView);
            }else {
                holder.roundImageView.setImageResource(R.mipmap.moregoods);
            }

            holder.name.setText(dataEntity.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds an explicit intent for GoodsListActivity carrying the clicked
                    // category's id as a string extra, read from the list when the click happens.
                    CategoryEntity.DataBean bean=getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext,GoodsListActivity .class);
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", bean.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundImageView;//分类图标
        TextView name;//分类名字

        public BeautyViewHolder(View view) {
            super(view);
            roundImageView = (RoundImageView) view.findViewById(R.id.round_imageview);
            name = (TextView) view.findViewById(R.id.name);
        }

    }

}
