/*
 * Fills the four package-private view fields of FxFansManagerActivity from its layout in bind,
 * failing through findRequiredView with the quoted field name when an id is absent, and sets them
 * back to null in unbind.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class FxFansManagerActivity$$ViewBinder<T extends FxFansManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookup by id, then a cast to the field's type; the quoted name labels the error if either
    // step fails.
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Afterwards the activity must not dereference these fields.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
  }
}
