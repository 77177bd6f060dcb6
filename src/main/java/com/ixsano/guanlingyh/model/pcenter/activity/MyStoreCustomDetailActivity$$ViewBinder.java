/*
 * Binds the list, pull layout, empty layout, header and the three date filter labels of
 * MyStoreCustomDetailActivity. Clicks on all three labels are routed to its single OnClick method,
 * and unbind clears the same seven fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class MyStoreCustomDetailActivity$$ViewBinder<T extends MyStoreCustomDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up by id and cast to the field's type. A missing id fails with
     * a message naming the quoted field, and for the labels also the click method.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        // The cast result goes to the field, while the listener is set on the uncast view, which
        // is the same object.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // debounced click has been processed on the main thread. This applies across all such
        // listeners, so a quick double tap does not reach OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClick'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'OnClick'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * The click listeners set in bind stay on the views. Only the activity's field references are
     * cleared.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.pullToRefreshLayout = null;
        target.emptyLayout = null;
        target.headerLayout = null;
        target.tvAll = null;
        target.tvYear = null;
        target.tvMonth = null;
    }
}
