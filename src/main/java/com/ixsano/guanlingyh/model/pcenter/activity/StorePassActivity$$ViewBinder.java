/*
 * Connects StorePassActivity's layout to the activity. bind looks up each view by resource id in
 * source, casts it to the field's type and assigns it, then attaches click listeners to the two
 * tappable views. unbind later nulls every field that bind set. The quoted strings only describe
 * the field or method for the lookup's error message when a required view is absent.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class StorePassActivity$$ViewBinder<T extends StorePassActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
    target.registerGetCode = finder.castView(view, R.id.register_get_code, "field 'registerGetCode'");
    // The get-code and save buttons both forward to the activity's single onClick, which tells
    // them apart by view id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pass, "field 'registerPass'");
    target.registerPass = finder.castView(view, R.id.register_pass, "field 'registerPass'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  /**
   * Releases the view references so the target no longer holds them after unbinding.
   */
  public void unbind(T target) {
    target.registerUsername = null;
    target.registerCode = null;
    target.registerGetCode = null;
    target.registerPass = null;
    target.registerBtn = null;
    target.headerLayout = null;
  }
}
