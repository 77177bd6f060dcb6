/*
 * Connects LoginActivity's view fields and click handling to the inflated layout. bind looks up
 * each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. For the delete icon, the get-code text and the login button it also attaches a listener
 * that forwards to target.onClick. unbind clears the same eleven fields, so it is meant to follow
 * a bind on the same target.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description when the id is missing, so
    // every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_delete, "field 'loginDelete' and method 'onClick'");
    target.loginDelete = finder.castView(view, R.id.login_delete, "field 'loginDelete'");
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before the previous one has
    // been handed back to the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onClick'");
    target.loginGetCode = finder.castView(view, R.id.login_get_code, "field 'loginGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.login_get_time, "field 'loginGetTime'");
    target.loginGetTime = finder.castView(view, R.id.login_get_time, "field 'loginGetTime'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The four divider lines are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.lines1, "field 'lines1'");
    target.lines1 = view;
    view = finder.findRequiredView(source, R.id.lines2, "field 'lines2'");
    target.lines2 = view;
    view = finder.findRequiredView(source, R.id.lines3, "field 'lines3'");
    target.lines3 = view;
    view = finder.findRequiredView(source, R.id.lines4, "field 'lines4'");
    target.lines4 = view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  /**
   * Only the references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.loginUsername = null;
    target.loginDelete = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.loginGetTime = null;
    target.loginBtn = null;
    target.lines1 = null;
    target.lines2 = null;
    target.lines3 = null;
    target.lines4 = null;
    target.headerLayout = null;
  }
}
