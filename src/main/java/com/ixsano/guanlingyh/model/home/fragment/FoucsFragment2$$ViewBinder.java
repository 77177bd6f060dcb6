/*
 * Binds the fragment's six views by looking each one up by resource id in the source, casting it
 * and storing it in the matching package-visible field of the target. The goLogin view is also
 * routed to the target's onClick. bind must run before those fields are read, and unbind nulls the
 * same six fields so the target stops holding the views.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class FoucsFragment2$$ViewBinder<T extends FoucsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted description when the id is absent from the
    // source, so a layout missing any of these ids breaks binding rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.hasLogin, "field 'hasLogin'");
    target.hasLogin = finder.castView(view, R.id.hasLogin, "field 'hasLogin'");
    view = finder.findRequiredView(source, R.id.noLogin, "field 'noLogin'");
    target.noLogin = finder.castView(view, R.id.noLogin, "field 'noLogin'");
    view = finder.findRequiredView(source, R.id.goLogin, "field 'goLogin' and method 'onClick'");
    target.goLogin = finder.castView(view, R.id.goLogin, "field 'goLogin'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.hasLogin = null;
    target.noLogin = null;
    target.goLogin = null;
  }
}
