/*
 * Connects the content list screen's header, list, refresh container and empty layout to the
 * activity's fields. bind finds each required view by id in the source and casts it into the
 * target field, failing with the quoted description if an id is missing; unbind sets all four
 * fields back to null. No click handlers are attached.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class ContentSortListActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.home.activity.ContentSortListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
  }
}
