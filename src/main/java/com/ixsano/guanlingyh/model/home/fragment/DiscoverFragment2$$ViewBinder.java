/*
 * Looks up six views of the DiscoverFragment2 layout by resource id and stores them in the
 * fragment's package-private fields, and unbind sets those fields back to null. Each lookup goes
 * through findRequiredView, so a missing id makes the bind fail instead of leaving a field null.
 * castView checks that the found view has the field's type. ButterKnife.bind and
 * ButterKnife.unbind in the fragment drive the two methods.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.SyncHorizontalScrollView;

public class DiscoverFragment2$$ViewBinder<T extends DiscoverFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted text names the field so ButterKnife can
    // report it in an error message.
    View view;
    view = finder.findRequiredView(source, R.id.rg_nav_content, "field 'rgNavContent'");
    target.rgNavContent = (RadioGroup) finder.castView(view, R.id.rg_nav_content, "field 'rgNavContent'");
    view = finder.findRequiredView(source, R.id.rl_nav, "field 'rlNav'");
    target.rlNav = (RelativeLayout) finder.castView(view, R.id.rl_nav, "field 'rlNav'");
    view = finder.findRequiredView(source, R.id.mHsv, "field 'mHsv'");
    target.mHsv = (SyncHorizontalScrollView) finder.castView(view, R.id.mHsv, "field 'mHsv'");
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the fragment's references to the destroyed view tree, so none of
    // them should be read until the next bind.
    target.rgNavContent = null;
    target.rlNav = null;
    target.mHsv = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
