/*
 * Binds the four view fields of FxFansManagerOrderActivity by id, throwing through
 * findRequiredView with the quoted field name if the layout lacks one, and nulls them again in
 * unbind.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class FxFansManagerOrderActivity$$ViewBinder<T extends FxFansManagerOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every field takes a find by id and then a cast to its declared type; the quoted name is used
    // in the error if either fails.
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
    // Once unbound, the activity's view fields are null and must not be used.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
  }
}
