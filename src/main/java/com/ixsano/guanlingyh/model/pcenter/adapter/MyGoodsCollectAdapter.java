/*
 * Lists the goods the user has collected, each row with an image, a name and a price. setData
 * copies the list that onBindViewHolder reads by position. Tapping the row's buy button opens the
 * goods detail screen for that item.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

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
import com.ixsano.guanlingyh.model.home.bean.MyGoodsCollectEntity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsCollectAdapter extends RecyclerView.Adapter<MyGoodsCollectAdapter.BeautyViewHolder> {
    private Context ctx;
    private List<MyGoodsCollectEntity.DataBean> homeList = new ArrayList<>();

    public MyGoodsCollectAdapter(Context ctx) {
        this.ctx=ctx;
    }

    /**
     * Refills the held list in place; a null argument leaves the current rows unchanged. Redrawing
     * is left to the caller.
     */
    public void setData(List<MyGoodsCollectEntity.DataBean> dataList ) {
        if (dataList != null){
            homeList.clear();
            homeList.addAll(dataList);
        }
    }

    public List<MyGoodsCollectEntity.DataBean> getDataList(){
        return homeList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_collect, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }
    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, final int position) {
        MyGoodsCollectEntity.DataBean goodsCollectEntity=getDataList().get(position);
        if (goodsCollectEntity!=null){
            // The product image value is loaded as given, with no base address added.
            Util.loadHeadImage(ctx, goodsCollectEntity.getPruductImg(),viewHolder.proImg);
            viewHolder.proName.setText(goodsCollectEntity.getName());
            // Prefixes the price with the yuan sign, so a price of 12.5 shows as "￥12.5".
            viewHolder.proPrice.setText("￥"+goodsCollectEntity.getPruductPrice());
            // Only the buy button is clickable. It sends the item's id as "goodsId" and the int 0
            // as "from" to GoodsDetailActivity.
            viewHolder.proBtnGobug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyGoodsCollectEntity.DataBean dataBean= getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",dataBean.getId());
                    bundle.putInt("from",0);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }

    }

    /**
     * Caches the image, name, price and buy-button views once per row, so that binding only
     * updates them.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        ImageView proImg;
        TextView proName,proPrice,proBtnGobug;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg= (ImageView) itemView.findViewById(R.id.pro_img);
            proName= (TextView) itemView.findViewById(R.id.pro_name);
            proPrice= (TextView) itemView.findViewById(R.id.pro_price);
            proBtnGobug= (TextView) itemView.findViewById(R.id.pro_btn_gobuy);
        }
    }
}
