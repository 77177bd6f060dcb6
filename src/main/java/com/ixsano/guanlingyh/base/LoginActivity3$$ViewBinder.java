/*
 * Binds LoginActivity3's view fields to the views in its layout and sends their clicks to its
 * onClick, then clears those fields again. bind looks up each view by id through the Finder and
 * casts it wherever the field is narrower than View. It stores twelve fields and attaches six
 * click listeners, each of which calls target.onClick(v); that method then branches on the view
 * id. unbind nulls the same twelve fields.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

/**
 * T is bounded by LoginActivity3 so bind can write the activity's package-private fields directly,
 * which is why this binder sits in the same package.
 */
public class LoginActivity3$$ViewBinder<T extends LoginActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_delete, "field 'loginDelete'");
    target.loginDelete = finder.castView(view, R.id.login_delete, "field 'loginDelete'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.lines1, "field 'lines1'");
    // lines1 to lines4 are plain View fields, so no cast is needed.
    target.lines1 = view;
    view = finder.findRequiredView(source, R.id.lines2, "field 'lines2'");
    target.lines2 = view;
    view = finder.findRequiredView(source, R.id.lines3, "field 'lines3'");
    target.lines3 = view;
    view = finder.findRequiredView(source, R.id.lines4, "field 'lines4'");
    target.lines4 = view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    // The description names both the field and the method, so a missing-view error points at both
    // uses.
    view = finder.findRequiredView(source, R.id.openeyes, "field 'openeyes' and method 'onClick'");
    target.openeyes = finder.castView(view, R.id.openeyes, "field 'openeyes'");
    // DebouncingOnClickListener drops a second click arriving before the first has been handled,
    // so a fast double tap on any of these views runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.closeeyes, "field 'closeeyes' and method 'onClick'");
    target.closeeyes = finder.castView(view, R.id.closeeyes, "field 'closeeyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onClick'");
    target.forgetPass = finder.castView(view, R.id.forget_pass, "field 'forgetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.userCheckbox, "field 'userCheckbox'");
    target.userCheckbox = finder.castView(view, R.id.userCheckbox, "field 'userCheckbox'");
    // login_btn, seeControl and seeControl2 have no field, only a click listener.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seeControl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seeControl2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginUsername = null;
    target.loginDelete = null;
    target.loginCode = null;
    target.lines1 = null;
    target.lines2 = null;
    target.lines3 = null;
    target.lines4 = null;
    target.headerLayout = null;
    target.openeyes = null;
    target.closeeyes = null;
    target.forgetPass = null;
    target.userCheckbox = null;
  }
}
