/*
 * Attaches SuccessActivity's five widget fields to the views with matching ids in source, failing
 * at bind time if any is missing or of another type. Clicks on backHome and seeOrder go through
 * debouncing listeners to target.onClick. unbind sets all five fields back to null, while the
 * listeners on the views stay attached.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class SuccessActivity$$ViewBinder<T extends SuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.pay_style, "field 'payStyle'");
    target.payStyle = (TextView) finder.castView(view, R.id.pay_style, "field 'payStyle'");
    // Both clickable views are stored as fields too, so the description names the field and the
    // method.
    view = (View) finder.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onClick'");
    target.backHome = (TextView) finder.castView(view, R.id.backHome, "field 'backHome'");
    // Debouncing ignores a rapid second tap, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.seeOrder, "field 'seeOrder' and method 'onClick'");
    target.seeOrder = (TextView) finder.castView(view, R.id.seeOrder, "field 'seeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.price = null;
    target.payStyle = null;
    target.backHome = null;
    target.seeOrder = null;
  }
}
