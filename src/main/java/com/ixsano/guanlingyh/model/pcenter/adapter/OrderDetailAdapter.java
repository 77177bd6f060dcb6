/*
 * Shows the goods of one order in a RecyclerView, one row per cart item, and lets the user ask to
 * return a single item. setData stores the order code and type and replaces the row list.
 * onBindViewHolder fills each cached row from its item, and uses the item's status and the order
 * type to decide whether to show a status label and a return button. Tapping the button opens
 * ShopOrderReqtuiActivity with the order code, product id and quantity.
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
import com.ixsano.guanlingyh.model.home.bean.OrderDetailEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderReqtuiActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.BeautyViewHolder> {

    private Context ctx;
    private String orderCode;
    private int orderType;
    /**
     * Rows in display order; the list object is never reassigned, only cleared and refilled, so it
     * is never null.
     */
    private List<OrderDetailEntity.DataEntity.CartListBean> homeList = new ArrayList<>();

    public OrderDetailAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * orderCode and orderType are stored even when data is null, and a null list leaves the
     * current rows untouched. No notify call is made here, so new rows appear only once the
     * adapter is notified.
     */
    public void setData(List<OrderDetailEntity.DataEntity.CartListBean> data, String orderCode, int orderType) {
        this.orderCode = orderCode;
        this.orderType = orderType;
        if (data != null) {
            homeList.clear();
            homeList.addAll(data);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it change the
     * rows directly.
     */
    public List<OrderDetailEntity.DataEntity.CartListBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_goods, parent, false);
        BeautyViewHolder vh = new BeautyViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // position indexes homeList, so it must lie between 0 and getItemCount() minus one.
        final OrderDetailEntity.DataEntity.CartListBean entity = getDataList().get(position);
        if (entity != null) {
            // Any non-empty status shows the state label, with the text picked by the matches
            // below; an empty or null status hides it.
            if (!Util.isEmpty(entity.getStatus())) {
                holder.thState.setVisibility(View.VISIBLE);
                if (entity.getStatus().equals("WAIT_SELLER_AGREE")) {
                    //卖家处理中
                    holder.thState.setText("卖家处理中");
                } else if (entity.getStatus().equals("SELLER_REFUSE_BUYER")) {
                    //退换失败
                    holder.thState.setText("退换失败");
                } else if (entity.getStatus().equals("WAIT_ADMIN_AGREE")) {
                    //等待管理员审核
                    holder.thState.setText("等待管理员审核");
                } else if (entity.getStatus().equals("SUCCESS")) {
                    //退换成功
                    holder.thState.setText("退换成功");
                }
            } else {
                holder.thState.setVisibility(View.GONE);
            }
            // The return button appears only for order types 2 and 3 while the item has no status.
            // For example, type 2 with a null status shows it, while type 2 with "SUCCESS" or type
            // 1 with a null status hides it. Both branches set visibility because rows are reused
            // across positions.
            if ((orderType == 2 || orderType == 3) && Util.isEmpty(entity.getStatus())) {
                holder.reqTuihuan.setVisibility(View.VISIBLE);
            } else {
                holder.reqTuihuan.setVisibility(View.GONE);
            }
            Util.loadHeadImage(ctx, entity.getGoodsImage(), holder.proImg);
            holder.proName.setText(entity.getProductName());
            // For example, price 12.5 is shown as "￥12.5" and quantity 3 as "X3".
            holder.price.setText("￥" + entity.getPrice());
            holder.guige.setText(entity.getSpecification());
            holder.num.setText("X" + entity.getProductNum());
            // Each binding replaces the row's earlier listener, so a tap acts on the position last
            // bound to that row.
            holder.reqTuihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time using the captured position, so it is
                    // whatever homeList holds at that index then.
                    OrderDetailEntity.DataEntity.CartListBean carListBean = getDataList().get(position);
                    Intent shoporderIntent = new Intent(ctx, ShopOrderReqtuiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("isAll", 0);//不全退
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("productId", carListBean.getProductId());
                    // The quantity is passed as a string, so 3 becomes "3".
                    bundle.putString("productNum", carListBean.getProductNum() + "");
                    shoporderIntent.putExtras(bundle);
                    ctx.startActivity(shoporderIntent);
                }
            });
        }
    }

    /**
     * Looks up the row's views in item_order_list_goods once, so binding each row does not search
     * the layout again.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {


        ImageView proImg;
        TextView proName;
        TextView guige;
        TextView reqTuihuan;
        TextView price;
        TextView num;
        TextView thState;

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
