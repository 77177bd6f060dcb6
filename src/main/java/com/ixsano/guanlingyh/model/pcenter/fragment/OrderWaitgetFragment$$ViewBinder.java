/*
 * Fills the order fragment's three view fields from the inflated layout and clears them on unbind.
 * bind looks up each id in source, requires that it exist, and casts it to the field's declared
 * type. unbind sets the same fields to null, which the fragment's request callbacks check before
 * updating any view.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class OrderWaitgetFragment$$ViewBinder<T extends OrderWaitgetFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail rather than leave the field null, and the quoted
   * string names that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
