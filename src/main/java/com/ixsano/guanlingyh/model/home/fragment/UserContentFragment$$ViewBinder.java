/*
 * Wires the three view fields of the user-content fragment to their layout views, and clears them
 * again. bind resolves each id as a required view and casts it to the field type. unbind nulls the
 * same fields, which is what the fragment's null checks on pullToRefreshLayout detect.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class UserContentFragment$$ViewBinder<T extends UserContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
