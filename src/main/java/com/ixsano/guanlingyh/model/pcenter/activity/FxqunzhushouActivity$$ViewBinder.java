/*
 * Fills the seven view fields of a FxqunzhushouActivity from its layout through ButterKnife's
 * Finder and empties them again on unbind. bind looks up each id as a required view and casts it
 * to the declared type of the matching field, so a missing id or a wrong view type fails at bind
 * time. unbind nulls exactly the fields that bind set, so when a field is added or removed, both
 * methods must change together.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.SyncHorizontalScrollView;

public class FxqunzhushouActivity$$ViewBinder<T extends FxqunzhushouActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is fetched and then cast in turn; the quoted text only serves as the field name in the
   * error raised when the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.rg_nav_content, "field 'rgNavContent'");
    target.rgNavContent = finder.castView(view, R.id.rg_nav_content, "field 'rgNavContent'");
    view = finder.findRequiredView(source, R.id.rl_nav, "field 'rlNav'");
    target.rlNav = finder.castView(view, R.id.rl_nav, "field 'rlNav'");
    view = finder.findRequiredView(source, R.id.mHsv, "field 'mHsv'");
    target.mHsv = finder.castView(view, R.id.mHsv, "field 'mHsv'");
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.rgNavContent = null;
    target.rlNav = null;
    target.mHsv = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
