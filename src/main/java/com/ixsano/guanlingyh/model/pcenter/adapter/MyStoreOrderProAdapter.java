/*
 * Renders the product lines of one order: image, product name, quantity with an X prefix, unit
 * price with ￥, and an income amount as +…元. MyStoreOrderlistAdapter creates one instance for each
 * order row it binds and passes in that order's income list, so each instance covers a single
 * order. Entries are copied in by setData and read back by position during binding.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreOrderlistEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyStoreOrderProAdapter extends RecyclerView.Adapter<MyStoreOrderProAdapter.BeautyViewHolder> {
    private List<MyStoreOrderlistEntity.DataBean.IncomeListBean> productVoBeanList = new ArrayList<>();
    /**
     * Context passed to Util.loadHeadImage when the product image is loaded.
     */
    private Context ctx;

    public MyStoreOrderProAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null list leaves the rows empty or unchanged; otherwise the contents are replaced without
     * notifying the RecyclerView.
     */
    public void setData(List<MyStoreOrderlistEntity.DataBean.IncomeListBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<MyStoreOrderlistEntity.DataBean.IncomeListBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_order_pro, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // A null entry is skipped, so a recycled row keeps its earlier image and text.
        final MyStoreOrderlistEntity.DataBean.IncomeListBean bean = getDataList().get(position);
        if (bean != null) {
            // Image loading is handed to Util.loadHeadImage together with the stored context and
            // this row's ImageView.
            Util.loadHeadImage(ctx, bean.getGoodsImage(), holder.proImg);
            holder.proTitle.setText(bean.getProductName());
            // The quantity gets an X prefix, e.g. a quantity of 3 shows as X3.
            holder.proNum.setText("X" + bean.getProductNum());
            holder.proPrice.setText("￥" + bean.getPrice());
            // Income gets a plus sign and the 元 suffix, e.g. 5 shows as +5元.
            holder.proShouyi.setText("+" + bean.getIncomePrice() + "元");
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView proImg;
        TextView proTitle, proNum, proPrice, proShouyi;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg = (ImageView) itemView.findViewById(R.id.pro_img);
            proTitle = (TextView) itemView.findViewById(R.id.pro_title);
            proNum = (TextView) itemView.findViewById(R.id.pro_num);
            proPrice = (TextView) itemView.findViewById(R.id.pro_price);
            proShouyi = (TextView) itemView.findViewById(R.id.pro_shouyi);
        }
    }

}
