/*
 * Lists the goods of one order inside a row of FxOrderAdapter, binding each cart entry's image,
 * name, price, specification and quantity to an item_order_list_goods view. The order status
 * passed with setData is shared by every row. When it is non-empty, a status label is shown, and
 * for four known status codes it is given a fixed text. When it is empty, the label is hidden.
 * setData is expected before layout, with the caller sending the change notification afterwards.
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
import com.ixsano.guanlingyh.model.pcenter.bean.FxOrderListEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FxOrderGoodsListAdapter extends RecyclerView.Adapter<FxOrderGoodsListAdapter.BeautyViewHolder>
{

    private Context ctx;
    private List<FxOrderListEntity.DataBean.CartListEntity> myList = new ArrayList<FxOrderListEntity.DataBean.CartListEntity>();
    /**
     * Order-level status, stored together with the list in setData and read for every row during
     * binding.
     */
    private String  status;
    public FxOrderGoodsListAdapter(Context ctx)
    {
        this.ctx=ctx;
    }

    /**
     * A null list is ignored entirely, status included; otherwise the list is replaced and the
     * status stored even if it is null or empty.
     */
    public void setData(List<FxOrderListEntity.DataBean.CartListEntity> dataBeen,String status){
        if(dataBeen !=null){
            myList.clear();
            this.status=status;
            myList.addAll(dataBeen);
        }
    }

    /**
     * Returns the live backing list that getItemCount and onBindViewHolder read.
     */
    public List<FxOrderListEntity.DataBean.CartListEntity> getDataList(){
        return myList;
    }
    @Override
    public FxOrderGoodsListAdapter.BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View beautyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_goods, parent, false);
        FxOrderGoodsListAdapter.BeautyViewHolder holder = new FxOrderGoodsListAdapter.BeautyViewHolder(beautyView);
        return holder;
    }

    @Override
    public int getItemCount()
    {
        return myList.size();
    }

    @Override
    public void onBindViewHolder(FxOrderGoodsListAdapter.BeautyViewHolder holder, int position) {
        FxOrderListEntity.DataBean.CartListEntity goodsBean=getDataList().get(position);
        if(goodsBean!=null){
            // Visibility depends only on Util.isEmpty(status); the equals chain runs only when
            // that check passes, and a status outside the four codes leaves the label visible
            // without setting its text.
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
            }else {
                holder.thState.setVisibility(View.GONE);
            }
            // The goods image goes through the same Util.loadHeadImage helper that FxOrderAdapter
            // uses for avatars.
            Util.loadHeadImage(ctx,goodsBean.getGoodsImage(),holder.proImg);
            holder.proName.setText(goodsBean.getProductName());
            // The price gets a yuan sign in front and the quantity an X; e.g. price 12.5 and
            // quantity 2 show as "￥12.5" and "X2".
            holder.price.setText("￥"+goodsBean.getPrice());
            holder.guige.setText(goodsBean.getSpecification());
            holder.num.setText("X"+goodsBean.getProductNum());
        }
    }
    /**
     * Caches the child views of one item_order_list_goods row; this adapter does not look up the
     * req_tuihuan button that the layout carries.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView proName, guige,price,num,thState;
        ImageView proImg;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg = (ImageView) itemView.findViewById(R.id.id_shop_logo);
            proName = (TextView) itemView.findViewById(R.id.goods_name);
            guige = (TextView) itemView.findViewById(R.id.guige);
            price = (TextView) itemView.findViewById(R.id.price);
            num = (TextView) itemView.findViewById(R.id.num);
            thState = (TextView) itemView.findViewById(R.id.th_state);
        }
    }
}
