/*
 * Connects the tutor-profile layout to the fields and click handler of FxDSInfoActivity. bind
 * looks up five views by id, casts them into the activity's fields, and sends clicks on the two
 * images and the submit button to OnClick. unbind clears those fields again.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class FxDSInfoActivity$$ViewBinder<T extends FxDSInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.dsName, "field 'dsName'");
    target.dsName = finder.castView(view, R.id.dsName, "field 'dsName'");
    view = finder.findRequiredView(source, R.id.wxCode, "field 'wxCode'");
    target.wxCode = finder.castView(view, R.id.wxCode, "field 'wxCode'");
    view = finder.findRequiredView(source, R.id.dsImg, "field 'dsImg' and method 'OnClick'");
    target.dsImg = finder.castView(view, R.id.dsImg, "field 'dsImg'");
    // DebouncingOnClickListener drops a click that closely follows another one, which stops a
    // double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ewmImg, "field 'ewmImg' and method 'OnClick'");
    target.ewmImg = finder.castView(view, R.id.ewmImg, "field 'ewmImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sumbit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.headerLayout = null;
    target.dsName = null;
    target.wxCode = null;
    target.dsImg = null;
    target.ewmImg = null;
  }
}
