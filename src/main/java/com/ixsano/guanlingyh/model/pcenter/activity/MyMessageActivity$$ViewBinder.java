/*
 * Binds MyMessageActivity's header, preview text, two clickable rows and two indicator dots from
 * its layout, and nulls them again on unbind. Each lookup fails, naming the quoted field, when its
 * id is missing from the layout.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class MyMessageActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.msg1, "field 'msg1'");
    target.msg1 = finder.castView(view, R.id.msg1, "field 'msg1'");
    view = finder.findRequiredView(source, R.id.orderLayout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.orderLayout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.pinglunLayout, "field 'pinglunLayout'");
    target.pinglunLayout = finder.castView(view, R.id.pinglunLayout, "field 'pinglunLayout'");
    // The dot fields are declared as plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.order_dot, "field 'orderDot'");
    target.orderDot = view;
    view = finder.findRequiredView(source, R.id.comment_dot, "field 'commentDot'");
    target.commentDot = view;
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity keeps no view references after unbind.
    target.headerLayout = null;
    target.msg1 = null;
    target.orderLayout = null;
    target.pinglunLayout = null;
    target.orderDot = null;
    target.commentDot = null;
  }
}
