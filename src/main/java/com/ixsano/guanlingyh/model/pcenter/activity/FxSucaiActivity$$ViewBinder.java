/*
 * Connects FxSucaiActivity to its layout through ButterKnife. bind looks up seven views by
 * resource id in the source and stores each one, cast to the field's type, in the matching field
 * of the target. unbind clears those same fields, so the field list here must match the @Bind
 * fields declared on the activity.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class FxSucaiActivity$$ViewBinder<T extends FxSucaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is required: findRequiredView throws when the id is absent from the source, and
    // the quoted field name is what appears in that error or in a cast failure reported by
    // castView.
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

  /**
   * Sets every field bound above back to null, so the activity no longer holds the views once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.rgNavContent = null;
    target.rlNav = null;
    target.mHsv = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
