/*
 * Lists group-buy records, one row per group with a user's avatar, name and member count, and
 * posts the tapped group's whole record as a CantuanEvent on the default EventBus when its join
 * button is pressed. setData fills the adapter's own list, and the RecyclerView binds rows from it
 * by position. The adapter opens no screen itself and leaves the join flow to whichever subscriber
 * receives the event.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.CantuanEvent;
import com.ixsano.guanlingyh.model.shop.bean.GoodsDetailEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团Adapter
 */
public class CantuanAdapter extends RecyclerView.Adapter<CantuanAdapter.BeautyViewHolder> {

    Context ctx;
    /**
     * Adapter-owned copy of the records; getDataList returns this same list, so changes made
     * through it affect the rows.
     */
    List<GoodsDetailEntity.DataEntity.RecordEntity> dataBeenList = new ArrayList<>();
    GoodsDetailEntity.DataEntity.RecordEntity dataEntity;

    /**
     * 构造
     */
    public CantuanAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /***
     * 设置数据
     * @param list
     */
    public void setData(List<GoodsDetailEntity.DataEntity.RecordEntity> list) {
        // Null keeps the current rows; the view is not notified here, so the caller refreshes it.
        if (list != null) {
            this.dataBeenList.clear();
            this.dataBeenList.addAll(list);
        }
    }


    /***
     * 获取数据集合
     * @return
     */
    public List<GoodsDetailEntity.DataEntity.RecordEntity> getDataList() {
        return dataBeenList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cantuan, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataBeenList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        // The amount below is prefixed with an empty string so setText receives text, because a
        // bare int passed to setText is taken as a string resource id.
        if (dataEntity != null) {
            // With no image, any Glide load on this recycled view is cleared so it does not show
            // another row's avatar.
            if (dataEntity.getUserImage() != null) {
                Util.loadHeadImage(ctx, App.PicURL() + dataEntity.getUserImage(), holder.roundImageview);
            } else {
                Glide.with(ctx).clear(holder.roundImageview);
            }
            //名字
            holder.name.setText(dataEntity.getUserName());
            //团员数量
            holder.num.setText("" + dataEntity.getAmount());

            //马上参团
            holder.cantuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full record, not only an id, is posted, read from the list by the
                    // position bound for this row.
                    GoodsDetailEntity.DataEntity.RecordEntity entity=getDataList().get(position);
                    EventBus.getDefault().post(new CantuanEvent(entity));
                }
            });

        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundImageview;//头像
        TextView name;//名字
        TextView num;//团员数量
        TextView cantuan;//马上参团

        public BeautyViewHolder(View view) {
            super(view);
            roundImageview=(RoundImageView)view.findViewById(R.id.round_imageview) ;
            name=(TextView)view.findViewById(R.id.name) ;
            num=(TextView)view.findViewById(R.id.num);
            cantuan=(TextView)view.findViewById(R.id.cantuan) ;
        }
    }
}
