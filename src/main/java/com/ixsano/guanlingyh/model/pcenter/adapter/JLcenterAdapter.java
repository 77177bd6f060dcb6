/*
 * Lists reward campaigns for products and lets the user claim a reward, open the product, or view
 * a ranking. Each bind fills the product image, name, deadline, reward and threshold text, then
 * sets the action button by state. State 1 claims through goLJ, state 4 shows an already-claimed
 * label, and every other state opens the product page. goLJ posts the claim to the server and, on
 * success, posts RefreshListEvent so a subscriber reloads the list; the adapter does not change
 * the row itself. The bang button opens RankingActivity, and the product image opens
 * GoodsDetailActivity.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshListEvent;
import com.ixsano.guanlingyh.model.pcenter.activity.RankingActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.JLcenterListEntity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 激励中心
 */

public class JLcenterAdapter extends RecyclerView.Adapter<JLcenterAdapter.BeautyViewHolder> {
    /**
     * Owned list. getDataList returns it directly, and click handlers read from it at click time.
     */
    private List<JLcenterListEntity.DataBean> homeList = new ArrayList<>();
    private Context ctx;

    public JLcenterAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null argument leaves the current rows. It does not notify, so callers must follow it with
     * notifyDataSetChanged.
     */
    public void setData(List<JLcenterListEntity.DataBean> data) {
        if (data != null) {
            this.homeList.clear();
            this.homeList.addAll(data);
        }
    }

    public List<JLcenterListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jlcenter, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final JLcenterListEntity.DataBean entity = getDataList().get(position);
        if (entity != null) {
            // productImage is passed to the loader as is, with no base URL prepended.
            Util.loadHeadImage(ctx, entity.getProductImage(), holder.roundImageView);
            holder.name.setText(entity.getProductName());
            holder.time.setText("截止时间：" + entity.getEndTime());
            // Both labels show rewardValue with different prefixes; a value of 50 gives "赚50元"
            // here and "奖50元" on the next line.
            holder.zhuan.setText("赚" + entity.getRewardValue() + "元");
            holder.jl_money.setText("奖" + entity.getRewardValue() + "元");
            holder.xiaoshoue.setText("销售额达到" + entity.getFullMoney() + "元");
            holder.minge.setText("前" + entity.getRank() + "名");

            // goLj is made visible in every branch.
            if (entity.getState() == 1 || entity.getState() == 4) {
                holder.goLj.setVisibility(View.VISIBLE);
                // State 1 is claimable: the button is clickable, and a tap sends the claim for the
                // entry at position.
                if (entity.getState() == 1) {
                    holder.goLj.setText("去领奖");
                    holder.goLj.setClickable(true);
                    holder.goLj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JLcenterListEntity.DataBean entity = getDataList().get(position);
                            goLJ(entity);
                        }
                    });
                } else if (entity.getState() == 4) {
                    // State 4 is shown as already claimed, and the button is made unclickable so
                    // touches on it no longer fire a click.
                    holder.goLj.setText("已领取");
                    holder.goLj.setClickable(false);
                }
            } else {
                // Any state other than 1 and 4 sends the user to the product page.
                // setOnClickListener makes the view clickable again, which matters when the holder
                // was last bound to a state-4 row.
                holder.goLj.setVisibility(View.VISIBLE);
                holder.goLj.setText("去拿奖");
                holder.goLj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JLcenterListEntity.DataBean entity = getDataList().get(position);
                        Intent intent = new Intent();
                        intent.setClass(ctx, GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // GoodsDetailActivity receives the product id as "goodsId" and from set to
                        // 0; the image tap below sends the same extras.
                        bundle.putString("goodsId", entity.getProductId());
                        bundle.putInt("from", 0);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                });
            }

            holder.bang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JLcenterListEntity.DataBean entity = getDataList().get(position);
                    // Passes limitRewardId and productId as string extras in a Bundle.
                    Intent intent = new Intent(ctx, RankingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("limitRewardId", entity.getLimitRewardId());
                    bundle.putString("productId", entity.getProductId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });

            holder.roundImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JLcenterListEntity.DataBean entity = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(ctx, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", entity.getProductId());
                    bundle.putInt("from", 0);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });

        }
    }

    /**
     * 去领奖
     *
     * @param entity
     */
    private void goLJ(JLcenterListEntity.DataBean entity) {
        // Sends productId and limitRewardId as the request body to the acceptReward endpoint
        // through OkManager.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("productId", entity.getProductId());
        reqMap.put("limitRewardId", entity.getLimitRewardId());

        OkManager.getInstance().postRequest(ctx, UrlConstants.acceptReward(), reqMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed into CommonEntity2 and branched on its code. Codes other
                // than 200, 102, 400 and 500 produce no feedback.
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, "奖励领取成功，可前往钱包查看");
                    // The row is not updated here; the list refresh depends on a subscriber to
                    // RefreshListEvent.
                    EventBus.getDefault().post(new RefreshListEvent());
                } else if (entity.getCode() == 102) {
                    // For code 102, LoadExceptionEvent is posted only when App.autoLogin is false.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // For code 400, the data field is cast to String and shown as the message, so
                    // the server must send a string there.
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Transport failure and API error show different string resources, service_error
                // here and api_error below.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * 内部类
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView roundImageView;
        TextView name, zhuan, goLj, time, jl_money, xiaoshoue, minge, bang;

        /**
         * Caches the item_jlcenter child views once per holder.
         */
        public BeautyViewHolder(View view) {
            super(view);
            roundImageView = view.findViewById(R.id.roundImageView);
            name = view.findViewById(R.id.name);
            zhuan = view.findViewById(R.id.zhuan);
            goLj = view.findViewById(R.id.goLj);
            time = view.findViewById(R.id.time);
            jl_money = view.findViewById(R.id.jl_money);
            xiaoshoue = view.findViewById(R.id.xiaoshoue);
            minge = view.findViewById(R.id.minge);
            bang = view.findViewById(R.id.bang);
        }
    }

}
