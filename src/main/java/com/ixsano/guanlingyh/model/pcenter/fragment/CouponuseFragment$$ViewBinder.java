/*
 * Connects the three view fields of a CouponuseFragment to views in the source layout and
 * disconnects them. bind finds each resource id as a required view and casts it to the field's
 * type. unbind nulls the same three fields, and the fragment's response callbacks test for that
 * null.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class CouponuseFragment$$ViewBinder<T extends CouponuseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
