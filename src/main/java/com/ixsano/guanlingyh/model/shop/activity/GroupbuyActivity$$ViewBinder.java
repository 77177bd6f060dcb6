/*
 * Binds the four views of the group-buy list screen into a GroupbuyActivity and clears them again.
 * bind looks up each view by its id in the source, casts it to the field's type and stores it on
 * the target. A missing view or a view of the wrong type fails with the field's description.
 * unbind nulls the same four fields so the screen's views are no longer held.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class GroupbuyActivity$$ViewBinder<T extends GroupbuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Must clear exactly the fields bind sets, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.recycleview = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
  }
}
