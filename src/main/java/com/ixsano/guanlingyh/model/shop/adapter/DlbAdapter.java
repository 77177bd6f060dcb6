/*
 * Shows coupons in a RecyclerView, one item_dlb row each, with the amount, a usage condition and a
 * month-and-day validity range. setData copies a caller's list into the adapter's own list, and
 * getItemCount and onBindViewHolder both read that list. setData sends no change notification, so
 * the caller refreshes the view after calling it.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DlbAdapter extends RecyclerView.Adapter<DlbAdapter.BeautyViewHolder> {

    /**
     * The adapter owns this list. setData replaces its contents but keeps the same object, so the
     * list getDataList returns is the one shown.
     */
    private List<AdvertTailEntity.DataEntity.CouponListBean> dataBeenList = new ArrayList<>();
    private AdvertTailEntity.DataEntity.CouponListBean dataEntity;
    private Context ctx;
    public DlbAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null argument is ignored and the old rows stay. An empty list clears them.
     */
    public void setData(List<AdvertTailEntity.DataEntity.CouponListBean> data) {
        if (data != null) {
            dataBeenList.clear();
            dataBeenList.addAll(data);
        }
    }

    public List<AdvertTailEntity.DataEntity.CouponListBean> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dlb,parent,false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // The field is overwritten on every bind, so it holds only the coupon bound most recently.
        dataEntity= getDataList().get(position);
        if(dataEntity!=null){
            // The amount is shown with no currency sign, so a coupon money of 20 appears as "20".
            holder.price.setText(dataEntity.getCouponMoney()+"");
            // Scope comes from three fields. With category id, parent category id and product ids
            // all empty, the text says all goods. With only product ids set, it says specified
            // goods. With either category field set, it says some goods, whatever the product ids
            // hold. For a minimum of 100 and no fields set, the label reads 满￥100全部商品可用.
            if(Util.isEmpty(dataEntity.getCategoryId())&&Util.isEmpty(dataEntity.getCategoryPid())&&
                    Util.isEmpty(dataEntity.getProductIds())){
                holder.optional.setText("满￥"+dataEntity.getMinMoney()+"全部商品可用");
            }else if(Util.isEmpty(dataEntity.getCategoryId())&&Util.isEmpty(dataEntity.getCategoryPid())&&
                    !Util.isEmpty(dataEntity.getProductIds())){
                holder.optional.setText("满￥"+dataEntity.getMinMoney()+"指定商品可用");
            }else{
                holder.optional.setText("满￥"+dataEntity.getMinMoney()+"部分商品可用");
            }
            // date parts (year, month, day) of the start and end time, or null if not in "yyyy-MM-dd HH:mm" form
            String[] times=null;
            String[] times1=null;
            // Checking for a space and then for a hyphen before each split keeps index 0 of each
            // split array in range.
            if(!Util.isEmpty(dataEntity.getStartTime())&&dataEntity.getStartTime().contains(" ")){
                String[] startParts=dataEntity.getStartTime().split(" ");
                if(startParts[0].contains("-")){
                    times=startParts[0].split("-");
                }
            }
            if(!Util.isEmpty(dataEntity.getEndTime())&&dataEntity.getEndTime().contains(" ")){
                String[] endParts=dataEntity.getEndTime().split(" ");
                if(endParts[0].contains("-")){
                    times1=endParts[0].split("-");
                }
            }
            // Index 1 and 2 are month and day, and the year is dropped. Both dates must split into
            // at least three parts, or the label is left empty.
            if(times!=null&&times1!=null&&times.length>2&&times1.length>2){
                holder.useDate.setText(times[1]+"月"+times[2]+"日 — "+times1[1]+"月"+times1[2]+"日");
            }else{
                holder.useDate.setText("");
            }
        }
    }


    /**
     * The view ids are looked up once per inflated row and reused on every rebind of that holder.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder{
        TextView price;
        TextView optional;
        TextView useDate;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            price= (TextView) itemView.findViewById(R.id.jine);
            optional= (TextView) itemView.findViewById(R.id.tiaojian);
            useDate= (TextView) itemView.findViewById(R.id.time);
        }
    }
}
