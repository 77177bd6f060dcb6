/*
 * Connects MyJifenActivity's view fields to the views in its layout, and releases them again. bind
 * looks up each id in source and casts the found view to the field's declared type. unbind clears
 * the same fields, so the activity no longer refers to its views.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class MyJifenActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyJifenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, instead of returning null. A layout that
    // lacks this id therefore fails here rather than at the first use in initView.
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.jfcount, "field 'jfcount'");
    target.jfcount = finder.castView(view, R.id.jfcount, "field 'jfcount'");
    view = finder.findRequiredView(source, R.id.tiaojian, "field 'tiaojian'");
    target.tiaojian = finder.castView(view, R.id.tiaojian, "field 'tiaojian'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so each view reference bind set is null after unbind.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
    target.jfcount = null;
    target.tiaojian = null;
  }
}
