/*
 * Base holder like CommonViewHolder, except that binding also receives the adapter position.
 */
package com.ixsano.guanlingyh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonViewHolder2<T> extends RecyclerView.ViewHolder {
    public abstract void bindData(T data, int position);

    public CommonViewHolder2(Context context, ViewGroup root, int layoutId) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView adds it itself.
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * setData only forwards to bindData, so the subclass decides how both the data and the
     * position are used.
     */
    public void setData(T data, int position) {
        bindData(data, position);
    }

    public interface ViewHolderCreator<VH extends CommonViewHolder2> {
        VH createByViewGroupAndType(ViewGroup viewGroup, int type);
    }
}
