/*
 * Binds MyFoucsActivity's six view fields to views found by resource id in the source, and clears
 * them again on unbind. bind looks up each id as a required view, casts it to the field's declared
 * type and assigns it. The rl_seemore view also gets a click listener that forwards to the
 * activity's OnClick. unbind nulls every field bound here, so the activity keeps no view
 * references afterwards.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyFoucsActivity$$ViewBinder<T extends MyFoucsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    // The failure message names both the field and the OnClick method because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.rl_seemore, "field 'rlSeemore' and method 'OnClick'");
    target.rlSeemore = finder.castView(view, R.id.rl_seemore, "field 'rlSeemore'");
    // The listener goes on the same view object just stored in rlSeemore.
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intrest_recycleview, "field 'intrestRecycleview'");
    target.intrestRecycleview = finder.castView(view, R.id.intrest_recycleview, "field 'intrestRecycleview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
    target.rlSeemore = null;
    target.intrestRecycleview = null;
  }
}
