/*
 * Connects a MainActivity's annotated view fields to the views with matching ids in the given
 * source, and clears them again. bind looks up each id with findRequiredView, casts it to the
 * field's type and stores it. The main_5 view also gets a click listener that forwards to the
 * target's onClick. unbind nulls the same eight fields so the activity stops holding the views.
 */
package com.ixsano.guanlingyh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.main_1, "field 'main1'");
    target.main1 = finder.castView(view, R.id.main_1, "field 'main1'");
    view = finder.findRequiredView(source, R.id.main_2, "field 'main2'");
    target.main2 = finder.castView(view, R.id.main_2, "field 'main2'");
    // This one lookup serves both the imgAdd field and the click method, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.main_5, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = finder.castView(view, R.id.main_5, "field 'imgAdd'");
    // The listener goes on the looked-up view, and DebouncingOnClickListener suppresses rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_3, "field 'main3'");
    target.main3 = finder.castView(view, R.id.main_3, "field 'main3'");
    view = finder.findRequiredView(source, R.id.main_4, "field 'main4'");
    target.main4 = finder.castView(view, R.id.main_4, "field 'main4'");
    view = finder.findRequiredView(source, R.id.main_group, "field 'mainGroup'");
    target.mainGroup = finder.castView(view, R.id.main_group, "field 'mainGroup'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.mainViewpager = null;
    target.main1 = null;
    target.main2 = null;
    target.imgAdd = null;
    target.main3 = null;
    target.main4 = null;
    target.mainGroup = null;
    target.webView = null;
  }
}
