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
     * Robolectric drops that runnable between tests, so each tap re-enables it before and after.
     */
    static void tap(View v) {
        debounce(true);
        v.performClick();
        debounce(true);
    }

    private static void debounce(boolean enabled) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, enabled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
