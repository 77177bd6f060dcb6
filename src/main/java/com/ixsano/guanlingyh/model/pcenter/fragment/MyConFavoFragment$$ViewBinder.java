/*
 * Binds three view fields of MyConFavoFragment, plus the clickable createRelativeLayout, to views
 * in its layout by resource id. bind finds each id in source as a required view and casts it to
 * the field's type; the quoted field name goes into the message if that fails. unbind sets the
 * same four fields back to null.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyConFavoFragment$$ViewBinder<T extends MyConFavoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.create_relativeLayout, "field 'createRelativeLayout'");
    target.createRelativeLayout = (RelativeLayout) finder.castView(view, R.id.create_relativeLayout, "field 'createRelativeLayout'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, so a new binding needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
    target.createRelativeLayout = null;
  }
}
