/*
 * Shows ranking rows, each with a round avatar, the rank number, the user name and the current
 * sales amount. setData replaces the internal list with a copy of the given items. A null list
 * leaves the current rows, and refreshing the view is left to the caller. onBindViewHolder only
 * fills views: the rows have no click handling.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.RankingEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.BeautyViewHolder> {

    /**
     * Backing list. It is never null and is cleared and refilled by setData.
     */
    private List<RankingEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;

    public RankingAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 设置数据
     */
    public void setData(List<RankingEntity.DataBean> list) {
        if (list != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    /**
     * 获取数据
     */
    public List<RankingEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        RankingEntity.DataBean bean = getDataList().get(position);

        if (bean != null) {
            // Util.loadHeadImage receives the context, the user's image reference and the target
            // view.
            Util.loadHeadImage(ctx,bean.getUserImage(),holder.avatarView);
            // Appending "" turns the value into a String. For an int value this keeps setText from
            // reading it as a string resource id.
            holder.paim.setText(bean.getRank()+"");
            holder.name.setText(bean.getUserName());
            // The amount is shown as Java prints it with no formatting. For example, 1234.5 shows
            // as "1234.5".
            holder.money.setText(bean.getCurrSaleAmount()+"");

        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        /**
         * A RoundImageView from this app's view package, looked up by the avatarView id.
         */
        RoundImageView avatarView;
        TextView paim;
        TextView name;
        TextView money;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            paim = (TextView) itemView.findViewById(R.id.paim);
            name = (TextView) itemView.findViewById(R.id.name);
            money = (TextView) itemView.findViewById(R.id.money);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
        }
    }
}
