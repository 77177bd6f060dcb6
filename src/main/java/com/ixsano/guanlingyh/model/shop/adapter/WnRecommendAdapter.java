/*
 * Shows recommended products with prices that depend on login state and on whether the item is in
 * an activity. setData fills the adapter's own list, which getItemCount and onBindViewHolder read,
 * and the caller refreshes afterwards. Each bind asks SPUtil whether an isLogin entry exists and
 * chooses the main price line and whether a struck-out old price row appears. It then wires a row
 * tap to GoodsDetailActivity with from set to 0. Login state is read only at bind time, so a
 * change shows only when rows are bound again.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.bean.RecommendEntity;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WnRecommendAdapter extends RecyclerView.Adapter<WnRecommendAdapter.BeautyViewHolder> {

    /**
     * The adapter owns this list, and getDataList hands out this same instance.
     */
    private List<RecommendEntity.DataBean> recommendList=new ArrayList<>();
    private RecommendEntity.DataBean dataEntity;
    private Context mContext;
    public WnRecommendAdapter(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * A null argument keeps the current rows. Any other list replaces them in place.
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
                .inflate(R.layout.item_wn_recommend,parent,false);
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
            Util.loadHeadImage(mContext, App.PicURL()+dataEntity.getPruductImg(),holder.imageView);
            holder.name.setText(dataEntity.getName());
            // There are three cases. Logged out, the old price is hidden and the main line shows
            // the non-member price, or the product price if that is empty. Logged in with isActive
            // 0, the main line shows the product price as 会员价 and the old price shows the
            // non-member price, falling back to the product price. Logged in with any other
            // isActive, the main line shows the product price as 活动价 and the old price shows the
            // non-member price with no fallback. With a non-member price of 120 and a product
            // price of 100, a logged-in row with isActive 0 reads 会员价：￥100 above a struck ￥120.
            if(!SPUtil.contains(mContext,"isLogin")){//未登录
                holder.oldpriceLayout.setVisibility(View.GONE);
                if(!Util.isEmpty(dataEntity.getNomemberPrice())){//非会员价格
                    holder.price.setText("￥"+dataEntity.getNomemberPrice());
                }else{
                    holder.price.setText("￥"+dataEntity.getPruductPrice());
                }
            }else{//已登录
                if(dataEntity.getIsActive()==0){//不是活动
                    // Holders are recycled, so each branch sets visibility itself. A row hidden
                    // during a logged-out bind is shown again here.
                    holder.oldpriceLayout.setVisibility(View.VISIBLE);
                    // OR-ing keeps the other paint flags. The strike flag is never cleared, so the
                    // old price view stays struck through across rebinds.
                    holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if(!Util.isEmpty(dataEntity.getNomemberPrice())){//非会员价格
                        holder.oldPrice.setText("￥"+dataEntity.getNomemberPrice());
                    }else{
                        holder.oldPrice.setText("￥"+dataEntity.getPruductPrice());
                    }
                    holder.price.setText("会员价："+"￥"+dataEntity.getPruductPrice());
                }else{//是活动
                    holder.price.setText("活动价："+"￥"+dataEntity.getPruductPrice());
                    holder.oldpriceLayout.setVisibility(View.VISIBLE);
                    holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.oldPrice.setText("￥"+dataEntity.getNomemberPrice());
                }
            }
            // The listener is replaced on each bind and fetches the item again by the captured
            // position, sending the same extras as TodayRecommentAdapter.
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
     * oldpriceLayout is shown or hidden as one unit, while oldPrice only receives text and the
     * strike flag.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView name;
        TextView price;
        TextView oldPrice;
        LinearLayout oldpriceLayout;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.goods_img);
            name= (TextView) itemView.findViewById(R.id.name);
            price= (TextView) itemView.findViewById(R.id.price);
            oldPrice= (TextView) itemView.findViewById(R.id.oldprice);
            oldpriceLayout= (LinearLayout) itemView.findViewById(R.id.oldpriceLayout);

        }
    }
}
