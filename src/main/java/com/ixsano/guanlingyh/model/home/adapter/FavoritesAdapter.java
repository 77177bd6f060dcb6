/*
 * Lists favorite names in a RecyclerView, one title per row. setData copies the given list,
 * onBindViewHolder puts each entry's favorite name into the row's TextView, and row clicks go to
 * the listener set through setOnItemClickListener.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.FavoritesEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.BeautyViewHolder> {

    List<FavoritesEntity.DataBean> productVoBeanList = new ArrayList<>();
    FavoritesEntity.DataBean dataEntity;
    Context ctx;


    public FavoritesAdapter(Context mContext) {
        ctx = mContext;
    }

    /**
     * A null list keeps the current rows. The caller must notify the adapter after replacing them.
     */
    public void setData(List<FavoritesEntity.DataBean> lists) {
        if (lists != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(lists);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<FavoritesEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorites, viewGroup, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        // The shared field is overwritten on every bind and is only meaningful within this call.
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            holder.title.setText(dataEntity.getFavoriteName());

            // The listener is attached only when one is already set at bind time, so it has to be
            // set before rows are bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read from the holder at click time, so the callback gets
                        // the row's current layout position rather than the one captured at bind.
                        mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }

        }

    }

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerItemClickListener mOnItemClickListener;


}
