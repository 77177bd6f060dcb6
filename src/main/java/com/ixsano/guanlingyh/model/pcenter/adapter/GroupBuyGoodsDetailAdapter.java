/*
 * Lists the goods of a group-buy order detail, one GroupBuyDetailEntity cart entry per
 * item_order_list_goods row, and lets the user open ShopOrderReqtuiActivity for a single item. The
 * return or exchange status label comes from each cart entry rather than from the order. The order
 * code and order type, stored by setData or setData2, decide whether the per-item request button
 * appears and which order the launched screen receives. Tapping the button starts the activity
 * with isAll 0 plus the order code, product id and quantity of that entry.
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
import com.ixsano.guanlingyh.model.home.bean.GroupBuyDetailEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderReqtuiActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyGoodsDetailAdapter extends RecyclerView.Adapter<GroupBuyGoodsDetailAdapter.BeautyViewHolder>
{

    /**
     * Context used for image loading and for starting ShopOrderReqtuiActivity from a click.
     */
    private Context ctx;
    private List<GroupBuyDetailEntity.DataEntity.CartListBean> homeList = new ArrayList<GroupBuyDetailEntity.DataEntity.CartListBean>();
    /**
     * Order code sent to ShopOrderReqtuiActivity; the click handler reads the field when tapped,
     * so a later setData2 changes what already-bound buttons send.
     */
    private String orderCode;
    /**
     * Order type checked at bind time; only 2 or 3 can make the request button visible.
     */
    private int orderType;
    public GroupBuyGoodsDetailAdapter(Context ctx)
    {
        this.ctx=ctx;
    }

    /**
     * With a null list nothing changes, not even orderCode or orderType; otherwise all three are
     * replaced together.
     */
    public void setData(List<GroupBuyDetailEntity.DataEntity.CartListBean> dataBeen, String orderCode, int orderType){
        if(dataBeen !=null){
            homeList.clear();
            this.orderCode=orderCode;
            this.orderType=orderType;
            homeList.addAll(dataBeen);
        }
    }
    /**
     * Updates order code and type without touching the list or notifying, so button visibility
     * changes only when rows are rebound, while clicks use the new code at once.
     */
    public void setData2(String orderCode, int orderType){
        this.orderCode=orderCode;
        this.orderType=orderType;
    }
    /**
     * Returns the live list, which both binding and the click handler index into.
     */
    public List<GroupBuyDetailEntity.DataEntity.CartListBean> getDataList(){
        return homeList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View beautyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_goods, parent, false);
        BeautyViewHolder holder = new BeautyViewHolder(beautyView);
        return holder;
    }

    @Override
    public int getItemCount()
    {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        GroupBuyDetailEntity.DataEntity.CartListBean goodsBean=getDataList().get(position);
        if(goodsBean!=null){
            // Each entry carries its own status; an empty one hides the label, and an unmatched
            // non-empty one shows it without setting its text.
            if(!Util.isEmpty(goodsBean.getStatus())){
                holder.thState.setVisibility(View.VISIBLE);
                if(goodsBean.getStatus().equals("WAIT_SELLER_AGREE")){
                    holder.thState.setText("卖家处理中");
                }else if(goodsBean.getStatus().equals("SELLER_REFUSE_BUYER")){
                    holder.thState.setText("退换失败");
                }else if(goodsBean.getStatus().equals("WAIT_ADMIN_AGREE")){
                    holder.thState.setText("等待管理员审核");
                }else if(goodsBean.getStatus().equals("SUCCESS")){
                    holder.thState.setText("退换成功");
                }
            }else {
                holder.thState.setVisibility(View.GONE);
            }

            // The button shows only for order type 2 or 3 on an entry with no status yet; e.g.
            // type 2 with status SUCCESS hides it, and type 1 hides it whatever the status.
            if(orderType==2|| orderType==3){
                if(Util.isEmpty(goodsBean.getStatus())){
                    holder.reqTuihuan.setVisibility(View.VISIBLE);
                }else {
                    holder.reqTuihuan.setVisibility(View.GONE);
                }
            }else {
                holder.reqTuihuan.setVisibility(View.GONE);
            }

            Util.loadHeadImage(ctx,goodsBean.getGoodsImage(),holder.proImg);
            holder.proName.setText(goodsBean.getProductName());
            holder.price.setText("￥"+goodsBean.getPrice());
            holder.guige.setText(goodsBean.getSpecification());
            holder.num.setText("X"+goodsBean.getProductNum());
            // The listener is set again on every bind, so a recycled holder's button refers to the
            // position it was last bound to.
            holder.reqTuihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry again from the live list at click time, using the position
                    // captured when the row was bound.
                    GroupBuyDetailEntity.DataEntity.CartListBean goodsBean=getDataList().get(position);
                    Intent it = new Intent(ctx, ShopOrderReqtuiActivity.class);
                    Bundle bundle = new Bundle();
                    // The activity receives isAll, orderCode, productId and productNum from this
                    // bundle.
                    bundle.putInt("isAll", 0);
                    bundle.putString("orderCode",orderCode );
                    bundle.putString("productId", goodsBean.getProductId());
                    // String concatenation turns the quantity into a String before it goes into
                    // the bundle, e.g. 2 becomes "2".
                    bundle.putString("productNum",""+goodsBean.getProductNum() );
                    it.putExtras(bundle);
                    ctx.startActivity(it);
                }
            });
        }
    }

    /**
     * Caches the child views of one row, including the req_tuihuan button that the bind logic
     * shows or hides.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView proName, guige,reqTuihuan,price,num,thState;
        ImageView proImg;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            proImg = (ImageView) itemView.findViewById(R.id.id_shop_logo);
            proName = (TextView) itemView.findViewById(R.id.goods_name);
            guige = (TextView) itemView.findViewById(R.id.guige);
            reqTuihuan = (TextView) itemView.findViewById(R.id.req_tuihuan);
            price = (TextView) itemView.findViewById(R.id.price);
            num = (TextView) itemView.findViewById(R.id.num);
            thState = (TextView) itemView.findViewById(R.id.th_state);
        }
    }
}
