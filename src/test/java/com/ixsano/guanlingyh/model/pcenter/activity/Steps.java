package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/** Steps the job tests take on screens: a tap, and a list row as its adapter draws it. */
final class Steps {
    private Steps() {
    }

    /**
     * ButterKnife's DebouncingOnClickListener drops a click until a runnable it posts has run;
     * Robolectric drops that runnable between tests, so each tap first re-enables it.
     */
    static void tap(View v) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** Row pos of the list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }
}
