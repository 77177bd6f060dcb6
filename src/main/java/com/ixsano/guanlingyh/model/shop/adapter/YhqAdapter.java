/*
 * Shows the coupons from a confirm-order response as a list inside YhqchooseDialog. The caller
 * fills the list with setData. Each row shows the amount, the minimum-order condition and the
 * validity dates. Tapping a row's use view posts a YhqchooseEvent on the default EventBus,
 * carrying that coupon's amount and code, and then closes the dialog, so a subscriber learns the
 * choice without holding a reference to this adapter.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.YhqchooseEvent;
import com.ixsano.guanlingyh.model.shop.bean.ConfirmOrderEntity;
import com.ixsano.guanlingyh.share.YhqchooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YhqAdapter extends RecyclerView.Adapter<YhqAdapter.BeautyViewHolder> {

    /**
     * Owned by the adapter: setData copies entries into this list rather than keeping the caller's
     * list.
     */
    private List<ConfirmOrderEntity.DataEntity.CouponListBean> dataBeenList = new ArrayList<>();
    private Context ctx;
    private YhqchooseDialog dialog;
    /**
     * Overwritten on every bind, so it holds only the last row bound; the click handler reads its
     * own copy instead.
     */
    private ConfirmOrderEntity.DataEntity.CouponListBean dataEntity;

    public YhqAdapter(Context context,YhqchooseDialog dialog) {
        ctx = context;
        this.dialog=dialog;
    }

    /**
     * A null argument leaves the current rows untouched; otherwise the contents are replaced
     * wholesale. No notify call is made here, so rows already on screen redraw only once the
     * caller notifies the adapter.
     */
    public void setData(List<ConfirmOrderEntity.DataEntity.CouponListBean> lists) {
        if (lists != null) {
            dataBeenList.clear();
            dataBeenList.addAll(lists);
        }
    }

    public List<ConfirmOrderEntity.DataEntity.CouponListBean> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhq, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            holder.price.setText(dataEntity.getCouponMoney()+"元");
            holder.optional.setText("订单满"+dataEntity.getMinMoney()+"元使用（不含邮费）");
            holder.useDate.setText("使用期限"+dataEntity.getStartTime()+"—"+dataEntity.getEndTime());
            // The listener captures the bind-time position and re-reads that index from the list
            // when tapped.
            holder.use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   ConfirmOrderEntity.DataEntity.CouponListBean dataEntity =getDataList().get(position);
                    YhqchooseEvent yhqchooseEvent=new YhqchooseEvent(dataEntity.getCouponMoney(),dataEntity.getCouponSn());
                    EventBus.getDefault().post(yhqchooseEvent);
                    // The event is posted first, so the choice is handed off before the dialog
                    // closes.
                    dialog.dismiss();
                }
            });
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView optional;
        TextView useDate;
        TextView use;

        public BeautyViewHolder(View view) {
            super(view);
            price= (TextView) view.findViewById(R.id.price);
            optional= (TextView) view.findViewById(R.id.optional);
            useDate= (TextView) view.findViewById(R.id.use_date);
            use= (TextView) view.findViewById(R.id.use);
        }

    }

}
