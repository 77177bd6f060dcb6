/*
 * Looks up the four views that MyStorefxcustomActivity uses by resource id, casts each to its
 * field's type and stores it on the target, then clears the same fields on unbind.
 * findRequiredView is given a description naming the field, so a missing id or wrong type fails
 * during bind with that field named, instead of surfacing later as a null field.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyStorefxcustomActivity$$ViewBinder<T extends MyStorefxcustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The activity_recycleview id feeds the recyclerView field; each following line repeats the
    // same find-then-cast step for one more field.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"), R.id.activity_recycleview, "field 'recyclerView'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'"), R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.emptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'");
    target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target must not use these fields, since each is null again.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
  }
}
