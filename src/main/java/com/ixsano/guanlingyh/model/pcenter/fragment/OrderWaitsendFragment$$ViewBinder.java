/*
 * Binds OrderWaitsendFragment to its layout. bind finds three required views by id in source and
 * assigns them to the target's fields. unbind nulls the same three fields.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class OrderWaitsendFragment$$ViewBinder<T extends OrderWaitsendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  /**
   * Once these fields are null, the fragment's request callbacks return early.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
