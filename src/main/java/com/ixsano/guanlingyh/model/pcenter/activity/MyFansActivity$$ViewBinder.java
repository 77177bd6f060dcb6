/*
 * Copies four views out of a layout into fields of a MyFansActivity-typed target and clears them
 * again. bind looks up each id through the finder, passing the quoted field name for its messages,
 * then casts the view to the field's type. unbind sets the same four fields to null, so the target
 * stops holding those views.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same view variable holds each lookup result until its cast into the matching field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    }

    /**
     * unbind clears exactly the four fields that bind sets, so a field added to bind needs a
     * matching null here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.pullToRefreshLayout = null;
        target.emptyLayout = null;
        target.headerLayout = null;
    }
}
