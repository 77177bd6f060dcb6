/*
 * Base RecyclerView holder that inflates its own layout and hands row data to a subclass's
 * bindData through setData. A nested factory interface builds holders from a parent and a view
 * type.
 */
package com.ixsano.guanlingyh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bindData(T data);

    public CommonViewHolder(Context context, ViewGroup root, int layoutId) {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setData(T data) {
        bindData(data);
    }

    public interface ViewHolderCreator<VH extends CommonViewHolder> {
        VH createByViewGroupAndType(ViewGroup viewGroup, int type);
    }
}
