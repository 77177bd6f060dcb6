/*
 * Fills a RecyclerView from dataList: onCreateViewHolder builds each holder by reflection from
 * builderClass, through ViewHolderCreator when the class implements it and through the (Context,
 * ViewGroup) constructor otherwise, and onBindViewHolder passes the item at that position, and the
 * position, to the holder's bindData.
 */
package com.ixsano.guanlingyh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over dataList whose rows are built from builderClass: either a
 * CommonViewHolder2 subclass with a (Context, ViewGroup) constructor, or a
 * CommonViewHolder2.ViewHolderCreator with a no-argument one.
 */
public class CommonListAdapter2<T> extends RecyclerView.Adapter<CommonViewHolder2> {
    protected List<T> dataList = new ArrayList<>();
    private final Class<?> builderClass;

    public CommonListAdapter2(Class<?> builderClass) {
        this.builderClass = builderClass;
    }

    @Override
    public int getItemCount() {
        // A null dataList (the field is protected, so a subclass can reassign it) shows as an
        // empty list instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CommonViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Checked first, so a creator class is never searched for the (Context, ViewGroup)
            // constructor; newInstance then needs an accessible no-argument constructor.
            if (CommonViewHolder2.ViewHolderCreator.class.isAssignableFrom(builderClass)) {
                CommonViewHolder2.ViewHolderCreator<?> creator = (CommonViewHolder2.ViewHolderCreator<?>) builderClass.newInstance();
                return creator.createByViewGroupAndType(parent, viewType);
            }
            return (CommonViewHolder2) builderClass.getConstructor(Context.class, ViewGroup.class)
                    .newInstance(parent.getContext(), parent);
        } catch (ReflectiveOperationException e) {
            // Reflective failures, such as a missing constructor or an abstract class, surface as
            // an unchecked exception that names builderClass.
            throw new IllegalStateException("cannot build a row holder from " + builderClass, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(CommonViewHolder2 holder, int position) {
        holder.bindData(dataList.get(position), position);
    }
}
