/*
 * Shows the goods rows inside one order, nested in a row of FxFansOrderAdapter. setData stores the
 * cart list together with a single order-level status. Each bind uses that status to show or hide
 * the thState label and set its text, then fills the image, name, price, the guige field and the
 * quantity from the cart entry.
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
import com.ixsano.guanlingyh.model.pcenter.bean.FansOrderManagerEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FxFansOrderGoodsAdapter extends RecyclerView.Adapter<FxFansOrderGoodsAdapter.BeautyViewHolder> {

    /**
     * Cart entries of the one order this adapter shows.
     */
    private List<FansOrderManagerEntity.DataBean.CartListEntity> myList = new ArrayList<>();

    private Context ctx;
    /**
     * Shared by all rows and set only through setData; an empty value hides the thState label on
     * every row.
     */
    private String status;

    public FxFansOrderGoodsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The status is updated only when the list is non-null, so a null list leaves both the rows
     * and the previous status unchanged.
     */
    public void setData(List<FansOrderManagerEntity.DataBean.CartListEntity> list,String status1) {
        if(null != list){
            myList.clear();
            status = status1;
            myList.addAll(list);
        }
    }

    public List<FansOrderManagerEntity.DataBean.CartListEntity> getDataList() {
        return myList;
    }

    @Override
    public FxFansOrderGoodsAdapter.BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_list_goods, parent, false);
        return new FxFansOrderGoodsAdapter.BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    //设置value
    @Override
    public void onBindViewHolder(final FxFansOrderGoodsAdapter.BeautyViewHolder holder, final int position) {
        final FansOrderManagerEntity.DataBean.CartListEntity bean = getDataList().get(position);
        if (bean != null) {
            // A non-empty status makes the label visible. The four known codes map to their texts,
            // for example "SUCCESS" shows "退换成功", and an empty status uses GONE so the label takes
            // no space.
            if(!Util.isEmpty(status)){
                holder.thState.setVisibility(View.VISIBLE);
                if(status.equals("WAIT_SELLER_AGREE")){
                    holder.thState.setText("卖家处理中");
                }else if(status.equals("SELLER_REFUSE_BUYER")){
                    holder.thState.setText("退换失败");
                }else if(status.equals("WAIT_ADMIN_AGREE")){
                    holder.thState.setText("等待管理员审核");
                }else if(status.equals("SUCCESS")){
                    holder.thState.setText("退换成功");
                }
            }else{
                holder.thState.setVisibility(View.GONE);
            }
            Util.loadHeadImage(ctx,bean.getGoodsImage(), holder.proImg);
            holder.proName.setText(bean.getProductName());
            // Builds the price text by prefixing "￥". For example, price 19.9 gives "￥19.9".
            holder.price.setText("￥" + bean.getPrice());
            holder.guige.setText(bean.getSpecification());
            // Builds the quantity text with an "X" prefix. For example, productNum 3 shows "X3".
            holder.num.setText("X"+bean.getProductNum());
        }
    }

    //对控件进行实例化
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound once per inflated row in the constructor and reused on each bind.
         */
        TextView proName, guige, price, num,thState;
        ImageView proImg;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg = itemView.findViewById(R.id.id_shop_logo);
            proName = itemView.findViewById(R.id.goods_name);
            guige = itemView.findViewById(R.id.guige);
            price = itemView.findViewById(R.id.price);
            num =  itemView.findViewById(R.id.num);
            thState =  itemView.findViewById(R.id.th_state);
        }
    }
}
