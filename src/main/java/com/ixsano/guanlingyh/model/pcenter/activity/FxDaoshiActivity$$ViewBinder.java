/*
 * Connects the my-tutor layout to FxDaoshiActivity's fields. bind looks up six views by id and
 * casts them into the activity. Only the copy view gets a click handler, which calls OnClick.
 * unbind clears all six fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class FxDaoshiActivity$$ViewBinder<T extends FxDaoshiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.wxCode, "field 'wxCode'");
    target.wxCode = finder.castView(view, R.id.wxCode, "field 'wxCode'");
    // DebouncingOnClickListener ignores a click that closely follows another, so one burst of taps
    // copies once.
    view = finder.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The name and QR code image get fields but no listeners here; the activity sets the QR code's
    // long-press handler itself.
    view = finder.findRequiredView(source, R.id.dsName, "field 'dsName'");
    target.dsName = finder.castView(view, R.id.dsName, "field 'dsName'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the copy view keeps its click listener.
    target.headerLayout = null;
    target.avatarView = null;
    target.wxCode = null;
    target.copy = null;
    target.dsName = null;
    target.erweima = null;
  }
}
