/*
 * Shows the single product attached to a post, with its image, name and price. Tapping the open
 * button starts GoodsDetailActivity with the product id. When the signed-in user's type is not 0,
 * it also passes the post author's id as the distributor.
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
import com.ixsano.guanlingyh.model.home.bean.ContentSortListEntity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容分类页面发布列表Product Adapter
 */
public class ContentSortProAdapter extends RecyclerView.Adapter<ContentSortProAdapter.BeautyViewHolder> {

    private Context ctx;
    /**
     * Overwritten on every bind. The click handler reads the product again by position instead of
     * using this field.
     */
    private ContentSortListEntity.DataBean.ProductVoBean dataEntity;
    private String userId;

    // 数据集
    private List<ContentSortListEntity.DataBean.ProductVoBean> productVoBeanList = new ArrayList<>();

    // 构造函数
    public ContentSortProAdapter(Context context) {
        ctx = context;
    }

    // 添加数据集
    public void setData(ContentSortListEntity.DataBean.ProductVoBean productVoBean,String userId) {
        if (productVoBean!=null) {
            productVoBeanList.clear();
            productVoBeanList.add(productVoBean);
        }
        this.userId=userId;
    }

    // 获取数据集
    public List<ContentSortListEntity.DataBean.ProductVoBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public ContentSortProAdapter.BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);
        return new ContentSortProAdapter.BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {

        dataEntity = getDataList().get(position);

        if (dataEntity!=null) {

            //商品图片
            Util.loadHeadImage(ctx,dataEntity.getPruductImg(),holder.proImg);
            holder.proTitle.setText(dataEntity.getName());
            // The price is shown with a ￥ prefix.
            holder.proPrice.setText("￥"+dataEntity.getPruductPrice());
        }

        holder.proOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContentSortListEntity.DataBean.ProductVoBean dataEntity = getDataList().get(position);
                Intent intent=new Intent();
                intent.setClass(ctx, GoodsDetailActivity.class);
                Bundle bundle=new Bundle();
                // Only signed-in users whose type is not 0 send the post author's id as
                // distributorId. Other users send only the goods id and the origin value.
                if (!Util.isEmpty(App.getUserId(ctx))&&App.getUsertype(ctx)!=0){//是分销商
                    //传分销商id过去
                    bundle.putString("distributorId",userId);
                }
                bundle.putString("goodsId",dataEntity.getId());
                // The detail screen always receives 0 under "from" when opened from here.
                bundle.putInt("from",0);
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });

    }


    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        ImageView proImg;
        TextView proTitle,proPrice,proOpen;

        public BeautyViewHolder(View v) {
            super(v);

            proImg = (ImageView) v.findViewById(R.id.pro_img);
            proTitle = (TextView) v.findViewById(R.id.pro_title);
            proPrice = (TextView) v.findViewById(R.id.pro_price);
            proOpen = (TextView) v.findViewById(R.id.pro_open);
        }
    }
}
