/*
 * Shows the product attached to a content detail as a RecyclerView row and opens the goods detail
 * screen when the row's open view is clicked. setData replaces the list with that one product and
 * stores a userId. The click handler passes that userId on as the distributorId extra, only for
 * logged-in users whose type is not 0.
 */
package com.ixsano.guanlingyh.model.home.adapter;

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
import com.ixsano.guanlingyh.model.home.bean.ContentDetailEntity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ConDetailProAdapter extends RecyclerView.Adapter<ConDetailProAdapter.BeautyViewHolder> {

    /**
     * Holds at most one product, since setData clears the list before adding.
     */
    private List<ContentDetailEntity.DataEntity.ProductVoBean> productVoBeanList = new ArrayList<>();
    private Context ctx;
    private ContentDetailEntity.DataEntity.ProductVoBean dataEntity;

    /**
     * Sent as the distributorId extra when the product is opened.
     */
    private String userId;

    public ConDetailProAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null product keeps the previous list, but userId is replaced on every call. Like
     * CommentAdapter, it leaves notifying the RecyclerView to the caller.
     */
    public void setData(ContentDetailEntity.DataEntity.ProductVoBean productVoBean, String userId) {
        if (productVoBean != null) {
            productVoBeanList.clear();
            productVoBeanList.add(productVoBean);
        }
        this.userId=userId;
    }

    public List<ContentDetailEntity.DataEntity.ProductVoBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        BeautyViewHolder holder = new BeautyViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            Util.loadHeadImage(ctx, dataEntity.getPruductImg(), holder.proImg);
            holder.proTitle.setText(dataEntity.getName());
            // Prefixes the price with the currency sign.
            holder.proPrice.setText("￥" + dataEntity.getPruductPrice());
        }
        // The entry used by the click is fetched again by position when the user taps, not taken
        // from the bind.
        holder.proOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentDetailEntity.DataEntity.ProductVoBean dataEntity = getDataList().get(position);
                Intent intent = new Intent();
                intent.setClass(ctx, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // distributorId is added only when a user id is stored and the user type is not 0.
                // goodsId and a "from" value of 0 are sent on every click.
                if (!Util.isEmpty(App.getUserId(ctx))) {
                        if (App.getUsertype(ctx)!=0){
                            bundle.putString("distributorId", userId);
                        }
                }
                bundle.putString("goodsId", dataEntity.getId());
                bundle.putInt("from", 0);
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
    }


    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView proImg;
        TextView proTitle;
        TextView proPrice;
        TextView proOpen;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg = (ImageView) itemView.findViewById(R.id.pro_img);
            proTitle = (TextView) itemView.findViewById(R.id.pro_title);
            proPrice = (TextView) itemView.findViewById(R.id.pro_price);
            proOpen = (TextView) itemView.findViewById(R.id.pro_open);
        }
    }
}
