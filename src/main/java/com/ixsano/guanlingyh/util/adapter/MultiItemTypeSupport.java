package com.ixsano.guanlingyh.util.adapter;

/**
 * Tells a MultiItemRecycleViewAdapter each row's type and the layout of each type.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
