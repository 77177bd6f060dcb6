/*
 * Looks up the refund list screen's header, list, pull-to-refresh container and empty-state
 * layout, casts each one to its field's type and assigns it to the activity; unbind clears the
 * same four fields. findRequiredView makes bind fail with the quoted field name if the layout
 * lacks any of these ids.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class OrderRefundActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.OrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the activity does not keep views from a destroyed layout.
    target.headerLayout = null;
    target.recycleview = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
  }
}
