/*
 * Connects MyWithdrawFinishActivity's header, amount text and two buttons to its fields through
 * ButterKnife. goWithdraw and backHome each get a debounced listener that calls the same onClick,
 * so the activity tells them apart by view id. unbind clears all four fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class MyWithdrawFinishActivity$$ViewBinder<T extends MyWithdrawFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.<HeaderLayout>castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.jine, "field 'jine'");
    target.jine = finder.<TextView>castView(view, R.id.jine, "field 'jine'");
    view = finder.findRequiredView(source, R.id.goWithdraw, "field 'goWithdraw' and method 'onClick'");
    target.goWithdraw = finder.<TextView>castView(view, R.id.goWithdraw, "field 'goWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // backHome is wired like goWithdraw and needs its own case in the activity's onClick switch.
    view = finder.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onClick'");
    target.backHome = finder.<TextView>castView(view, R.id.backHome, "field 'backHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on their views.
    target.headerLayout = null;
    target.jine = null;
    target.goWithdraw = null;
    target.backHome = null;
  }
}
