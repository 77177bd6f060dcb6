/*
 * Looks up the five views that FxJLcenterActivity works with by their layout ids inside the given
 * source and stores them in the activity's fields, then clears those fields again on unbind. Bind
 * must run after the layout exists and before the activity reads the fields; findRequiredView
 * throws if an id is missing rather than leaving a field null.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class FxJLcenterActivity$$ViewBinder<T extends FxJLcenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    // castView converts the found view to the field's declared type; the quoted field name is only
    // used in the error message if that cast fails.
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.id_order_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_order_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the activity keeps no view references once it is unbound.
    target.headerLayout = null;
    target.mTabLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
