/*
 * Shows the user's group-buy orders as a list, one card per order. The hosting screen fills the
 * adapter with setData and then notifies it. Each bind builds a nested goods list through
 * GroupBuyGoodsListAdapter, fills the status, totals and group-size text, and shows up to five
 * member avatars. Tapping operate1 opens GroupBuyDetailActivity for that order's id. The adapter's
 * list is its only state, and the click handler reads that list again at click time rather than
 * using the bound entity.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.pcenter.activity.GroupBuyDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyGroupBuyEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼团
 */

public class GroupBuyListAdapter extends RecyclerView.Adapter<GroupBuyListAdapter.BeautyViewHolder> {
    /**
     * Owned by the adapter. setData copies entries into it, and getDataList hands out this same
     * list, so edits made through getDataList change what is shown.
     */
    private List<MyGroupBuyEntity.DataBean> homeList = new ArrayList<>();
    private Context ctx;

    public GroupBuyListAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * Replaces the contents only when data is non-null; a null argument keeps the old rows. It
     * does not notify the RecyclerView, so callers must call notifyDataSetChanged afterwards.
     */
    public void setData(List<MyGroupBuyEntity.DataBean> data) {
        if (data != null) {
            this.homeList.clear();
            this.homeList.addAll(data);
        }
    }

    public List<MyGroupBuyEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_buy, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }


    /**
     * Resets all five avatar slots to GONE so a recycled holder does not keep avatars from the
     * order it showed before. onBindViewHolder then re-shows only the slots that have an image.
     */
    private void hide(BeautyViewHolder holder) {
        holder.roundImageview1.setVisibility(View.GONE);
        holder.roundImageview2.setVisibility(View.GONE);
        holder.roundImageview3.setVisibility(View.GONE);
        holder.roundImageview4.setVisibility(View.GONE);
        holder.roundImageview5.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        // A fresh inner adapter and vertical LinearLayoutManager are attached on every bind, so
        // the nested goods list always reflects this order and not the recycled holder's previous
        // one.
        GroupBuyGoodsListAdapter goodAdapter = new GroupBuyGoodsListAdapter(ctx);
        holder.goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        holder.goodsRecyclerview.setAdapter(goodAdapter);

        final MyGroupBuyEntity.DataBean entity = getDataList().get(position);
        // A null entry binds nothing, leaving whatever the recycled holder showed before.
        if (entity != null) {
            goodAdapter.setData(entity.getCartList(), entity.getOrderCode(), entity.getOrderType());
            goodAdapter.notifyDataSetChanged();
            // 拼团状态1：拼团中，2：失败 ，3：成功
            if (entity.getState() == 1) {
                holder.orderState.setText("进行中");
            } else if (entity.getState() == 2) {
                holder.orderState.setText("拼团失败");
            } else if (entity.getState() == 3) {
                holder.orderState.setText("拼团成功");
            }
            // Values are concatenated as returned, with no number formatting. Example:
            // totalQuantity 3, orderPrice 59.9 and expressPrice 5 give "共3件商品
            // 合计：￥59.9(含运费￥5)".
            holder.ordertj.setText("共" + entity.getTotalQuantity() + "件商品      合计：￥" + entity.getOrderPrice() + "(含运费￥" + entity.getExpressPrice() + ")");
            holder.tuanNum.setText("...成团数" + entity.getTotalAmount() + "人");
            // Must run before the checks below, because they only turn slots on.
            hide(holder);
            // getImgList() must be non-null here. Entries fill the slots in order and only the
            // first five are used; with three images, slots 1 to 3 show and slots 4 and 5 stay
            // hidden. An empty path shows the R.mipmap.icon placeholder; otherwise the path is
            // appended to App.PicURL() and loaded into the round view.
            if (entity.getImgList().size() > 0) {
                holder.roundImageview1.setVisibility(View.VISIBLE);
                if (Util.isEmpty(entity.getImgList().get(0))) {
                    holder.roundImageview1.setImageResource(R.mipmap.icon);
                } else {
                    Util.loadHeadImage(ctx, App.PicURL() + entity.getImgList().get(0), holder.roundImageview1);
                }
                if (entity.getImgList().size() > 1) {
                    holder.roundImageview2.setVisibility(View.VISIBLE);
                    if (Util.isEmpty(entity.getImgList().get(1))) {
                        holder.roundImageview2.setImageResource(R.mipmap.icon);
                    } else {
                        Util.loadHeadImage(ctx, App.PicURL() + entity.getImgList().get(1), holder.roundImageview2);
                    }
                }
                if (entity.getImgList().size() > 2) {
                    holder.roundImageview3.setVisibility(View.VISIBLE);
                    if (Util.isEmpty(entity.getImgList().get(2))) {
                        holder.roundImageview3.setImageResource(R.mipmap.icon);
                    } else {
                        Util.loadHeadImage(ctx, App.PicURL() + entity.getImgList().get(2), holder.roundImageview3);
                    }
                }
                if (entity.getImgList().size() > 3) {
                    holder.roundImageview4.setVisibility(View.VISIBLE);
                    if (Util.isEmpty(entity.getImgList().get(3))) {
                        holder.roundImageview4.setImageResource(R.mipmap.icon);
                    } else {
                        Util.loadHeadImage(ctx, App.PicURL() + entity.getImgList().get(3), holder.roundImageview4);
                    }
                }
                if (entity.getImgList().size() > 4) {
                    holder.roundImageview5.setVisibility(View.VISIBLE);
                    if (Util.isEmpty(entity.getImgList().get(4))) {
                        holder.roundImageview5.setImageResource(R.mipmap.icon);
                    } else {
                        Util.loadHeadImage(ctx, App.PicURL() + entity.getImgList().get(4), holder.roundImageview5);
                    }
                }
            }

            // The listener reads the entry at position when tapped and sends its id under the "id"
            // extra.
            holder.operate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, GroupBuyDetailActivity.class);
                    intent.putExtra("id", getDataList().get(position).getId());
                    ctx.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the item_group_buy child views once per holder so that later binds can reuse them.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView orderState, ordertj, operate1, tuanNum;
        RecyclerView goodsRecyclerview;
        RoundImageView roundImageview1, roundImageview2, roundImageview3, roundImageview4, roundImageview5;

        public BeautyViewHolder(View view) {
            super(view);
            orderState = view.findViewById(R.id.order_state);
            goodsRecyclerview = view.findViewById(R.id.goods_recyclerview);
            ordertj = view.findViewById(R.id.ordertj);
            operate1 = view.findViewById(R.id.operate1);
            tuanNum = view.findViewById(R.id.tuanNum);
            roundImageview1 = view.findViewById(R.id.round_imageview1);
            roundImageview2 = view.findViewById(R.id.round_imageview2);
            roundImageview3 = view.findViewById(R.id.round_imageview3);
            roundImageview4 = view.findViewById(R.id.round_imageview4);
            roundImageview5 = view.findViewById(R.id.round_imageview5);
        }
    }

}
