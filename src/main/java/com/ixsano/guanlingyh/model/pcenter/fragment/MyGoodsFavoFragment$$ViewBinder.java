/*
 * Binds MyGoodsFavoFragment's recyclerView, emptyLayout and pullToRefreshLayout fields to required
 * views in its layout by resource id, casting each to the field's type. unbind nulls the same
 * three fields so the fragment keeps no views once they are torn down.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyGoodsFavoFragment$$ViewBinder<T extends MyGoodsFavoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  /**
   * Must clear exactly the fields bind assigns; keep the two methods in step.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
