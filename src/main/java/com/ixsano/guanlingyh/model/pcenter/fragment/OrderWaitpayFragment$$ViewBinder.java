/*
 * Binds OrderWaitpayFragment to its layout. bind finds three views by id in source, casts each to
 * its field's type and assigns them to the target. unbind sets the same three fields back to null.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class OrderWaitpayFragment$$ViewBinder<T extends OrderWaitpayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  /**
   * After this runs, the fragment's request callbacks find pullToRefreshLayout null and return
   * early.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
