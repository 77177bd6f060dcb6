/*
 * Wires a UserFavoFragment's list, empty-state and pull-to-refresh widgets from its inflated
 * layout, and clears them again. bind looks up each view by id in source and casts it to the
 * field's type. unbind sets the same three fields to null, and the fragment's network callbacks
 * check for that before touching the UI.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class UserFavoFragment$$ViewBinder<T extends UserFavoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'"), R.id.fragment_recycleview, "field 'recyclerView'");
        target.emptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'");
        // pullToRefreshLayout is taken from the activity_scrollview id, not from an id named after
        // the refresh layout.
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'"), R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.emptyLayout = null;
        target.pullToRefreshLayout = null;
    }
}
