/*
 * Shows a list of customer entries, each row with nickname, phone and a total amount followed by
 * 元, inflated from item_store_custom. Tapping a row opens MyStoreCustomDetailActivity with the
 * entry's name and user id. Tapping the extra arrow icon posts a DelStaffEvent carrying that user
 * id to the default EventBus. The single delShow flag, flipped by showDel and hideDel, decides at
 * bind time whether that icon is visible. Because every row shares the flag, a change shows on a
 * row only when that row is bound again.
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
import com.ixsano.guanlingyh.event.DelStaffEvent;
import com.ixsano.guanlingyh.model.pcenter.activity.MyStoreCustomDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreCustomEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyStoreCustomAdapter extends RecyclerView.Adapter<MyStoreCustomAdapter.BeautyViewHolder>{
    /**
     * Owned list behind every row. setData replaces its contents in place, and getDataList hands
     * out this same instance, so edits made through it change what the adapter shows.
     */
    private List<MyStoreCustomEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;
    /**
     * Read on each bind; false by default, so the icon starts hidden.
     */
    private boolean delShow = false;

    public MyStoreCustomAdapter(Context context) {
        this.ctx = context;
    }

    public boolean isDelShow() {
        return delShow;
    }

    /**
     * A null list is ignored and the old rows stay, while an empty list clears them. Nothing here
     * notifies the RecyclerView, so the caller has to notify the adapter before the new data
     * appears.
     */
    public void setData(List<MyStoreCustomEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    /**
     * Only sets the flag; rows already on screen keep their icon state until the adapter rebinds
     * them.
     */
    public void showDel() {
        delShow = true;
    }

    public void hideDel() {
        delShow = false;
    }

    public List<MyStoreCustomEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_custom, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // The position must fall within the list, which holds while getItemCount and the list stay
        // in step.
        final MyStoreCustomEntity.DataBean bean = getDataList().get(position);
        // A null entry skips all binding, so a recycled holder keeps the text and listeners of the
        // row it last showed.
        if (bean != null) {
            if(delShow){
                holder.customArrow2.setVisibility(View.VISIBLE);
            }else {
                holder.customArrow2.setVisibility(View.GONE);
            }
            holder.customName.setText(bean.getNickName());
            holder.customPhone.setText(bean.getPhone());
            // The total is joined with the 元 suffix, e.g. a total of 30 shows as 30元.
            holder.customMoney.setText(bean.getTotalPrice()+"元");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again at click time, using the position captured at
                    // bind rather than the outer bean.
                    MyStoreCustomEntity.DataBean bean = getDataList().get(position);
                    Intent intent = new Intent(ctx, MyStoreCustomDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the entry under the keys name and userId, and the
                    // target must read those same keys.
                    bundle.putString("name", bean.getNickName());
                    bundle.putString("userId", bean.getUserId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
            holder.customArrow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyStoreCustomEntity.DataBean bean = getDataList().get(position);
                    // Only posts the user id; whatever subscribes to DelStaffEvent acts on it, and
                    // this adapter's list is left unchanged here.
                    EventBus.getDefault().post(new DelStaffEvent(bean.getUserId()));
                }
            });
        }
    }

    /**
     * Caches the row's three text views and arrow icon, found once per inflated row, so later
     * binds skip the lookups.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView customName, customPhone, customMoney;
        ImageView customArrow2;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            customName = (TextView) itemView.findViewById(R.id.custom_name);
            customPhone = (TextView) itemView.findViewById(R.id.custom_phone);
            customMoney = (TextView) itemView.findViewById(R.id.custom_money);
            customArrow2 = (ImageView) itemView.findViewById(R.id.custom_arrow2);
        }
    }

}
