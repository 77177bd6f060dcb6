/*
 * Shows invitation records as rows built from item_invite, each with the user name, invited phone
 * number and creation time. setData copies a new list into the adapter, the item count follows
 * that list, and each bind fills the three text views of a holder.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.MyInviteEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter2 extends RecyclerView.Adapter<InviteAdapter2.BeautyViewHolder> {
    private OnRecyclerItemClickListener mOnItemClickListener;
    private List<MyInviteEntity.DataBean> homeList = new ArrayList<>();
    Context ctx;

    public InviteAdapter2(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null list keeps the existing rows; the data is copied in, and no change notification is
     * sent, so the caller must send it.
     */
    public void setData(List<MyInviteEntity.DataBean> data) {
        if (data != null) {
            homeList.clear();
            homeList.addAll(data);
        }
    }

    public List<MyInviteEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * Writes all three fields on each bind, because holders are reused across rows.
     */
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        MyInviteEntity.DataBean dataEntity = getDataList().get(position);
        // When the name is empty, the text is set to an empty string, so no stale name remains.
        if (!Util.isEmpty(dataEntity.getUserName()))
            holder.name.setText(dataEntity.getUserName());
        else
            holder.name.setText("");
        holder.phone.setText(dataEntity.getInvitePhone());
        holder.time.setText(dataEntity.getCreateTime());
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the three text views once per holder instead of on each bind.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView time;

        public BeautyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            time = view.findViewById(R.id.time);

        }
    }

}
