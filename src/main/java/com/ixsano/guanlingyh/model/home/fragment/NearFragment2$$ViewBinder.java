/*
 * Connects the six view fields of the nearby-feed fragment to views in its inflated layout, and
 * detaches them again. bind resolves each id through ButterKnife's finder as a required view, then
 * casts it to the field's declared type. unbind nulls the same six fields, so the fragment stops
 * referring to a view hierarchy that has been torn down.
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

public class NearFragment2$$ViewBinder<T extends NearFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override
  public void unbind(T target) {
    target.rgNavContent = null;
    target.rlNav = null;
    target.mHsv = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
