/*
 * Adapts a list to a RecyclerView with several row layouts. getItemViewType asks the
 * MultiItemTypeSupport for each position's type, onCreateViewHolder asks it for that type's layout
 * and wraps the inflated row in a ViewHolderHelper, and onBindViewHolder hands the holder and its
 * item to the subclass's convert. The type support must give a valid layout id for every type it
 * returns, since inflation uses that id directly.
 */
package com.ixsano.guanlingyh.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows take their type and layout from a
 * MultiItemTypeSupport; subclasses fill a row in convert().
 */
public abstract class MultiItemRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected List<T> mDatas;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this.mContext = context;
        this.mDatas = datas;
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    public abstract void convert(ViewHolderHelper helper, T item);

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are asked for; the other methods index mDatas
        // directly and rely on positions staying below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    public List<T> getAll() {
        return mDatas;
    }
}
