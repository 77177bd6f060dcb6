/*
 * Fills the four view fields of a GroupListActivity from its layout using ButterKnife's Finder and
 * clears them on unbind. Each id is looked up as a required view and cast to the field's type, so
 * a missing id fails at bind time with the quoted field name in the message. unbind nulls the same
 * four fields, so both methods must change together.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
  }
}
