/*
 * Lists fans, each row showing an avatar, a name and a count of goods bought. The caller fills the
 * list with setData and then notifies the adapter. Tapping the guanzhu view opens
 * FxFansManagerOrderActivity for that fan, passing the fan's userId in the extras bundle.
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

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.activity.FxFansManagerOrderActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.FansManagerEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FxFansAdapter extends RecyclerView.Adapter<FxFansAdapter.BeautyViewHolder> {

    /**
     * Live backing list; getDataList returns this same instance.
     */
    private List<FansManagerEntity.DataBean> productVoBeanList = new ArrayList<>();

    private Context ctx;

    public FxFansAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Swaps the contents in place without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged. A null list leaves the current rows unchanged.
     */
    public void setData(List<FansManagerEntity.DataBean> list) {
        if(null != list){
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<FansManagerEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_myfansmanage, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    //设置value
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final FansManagerEntity.DataBean bean = getDataList().get(position);
        if (bean != null) {
            Util.loadHeadImage(ctx, bean.getUserPhoto(), holder.img);
            // The phone is added in parentheses only when it is present. For example, nickname
            // "nick" with phone "138" shows "nick(138)", and with no phone shows just "nick".
            if(Util.isEmpty(bean.getPhone())){
                holder.name.setText(bean.getNickName());
            }else{
                holder.name.setText(bean.getNickName() + "(" + bean.getPhone() + ")");
            }
            // Builds the purchase count text. For example, buyGoodNum 5 gives "共购买5商品".
            holder.con.setText("共购买" + bean.getBuyGoodNum() + "商品");

            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the bean up again at click time by the position captured at bind, then
                    // passes its userId as the "userId" extra.
                    final FansManagerEntity.DataBean bean = getDataList().get(position);
                    Intent intent = new Intent(ctx, FxFansManagerOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", bean.getUserId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }
    }

    //对控件进行实例化
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row, so binds only set values.
         */
        TextView name, guanzhu, con;
        RoundImageView img;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            guanzhu = itemView.findViewById(R.id.guanzhu);
            name = itemView.findViewById(R.id.name);
            con = itemView.findViewById(R.id.con);
            img = itemView.findViewById(R.id.roundImageView);
        }
    }
}
