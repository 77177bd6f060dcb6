/*
 * Connects the withdrawal screen's layout views to the activity's fields when bind runs, and
 * clears those fields again in unbind. Each lookup goes through findRequiredView, so a layout
 * missing any listed id fails at bind time with the quoted field description instead of leaving a
 * null field. Only addcardLayout and withdraw get click listeners, and both go to the activity's
 * single onClick, which tells them apart by view id.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class MyWithdrawNextActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyWithdrawNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's declared type, so a layout view of the
    // wrong class fails here, naming the field in the message.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.addcardLayout, "field 'addcardLayout' and method 'onClick'");
    target.addcardLayout = finder.castView(view, R.id.addcardLayout, "field 'addcardLayout'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on the add-card row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.can_money, "field 'canMoney'");
    target.canMoney = finder.castView(view, R.id.can_money, "field 'canMoney'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onClick'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    // Same debounced routing for the withdraw button, where a second accepted tap would send a
    // second withdrawal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb1line, "field 'rb1line'");
    // The divider views are assigned without a cast because the activity only toggles their
    // visibility, which plain View already supports.
    target.rb1line = view;
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb2line, "field 'rb2line'");
    target.rb2line = view;
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb3line, "field 'rb3line'");
    target.rb3line = view;
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rb4line, "field 'rb4line'");
    target.rb4line = view;
    view = finder.findRequiredView(source, R.id.rb5, "field 'rb5'");
    target.rb5 = finder.castView(view, R.id.rb5, "field 'rb5'");
    view = finder.findRequiredView(source, R.id.rb_group, "field 'rbGroup'");
    target.rbGroup = finder.castView(view, R.id.rb_group, "field 'rbGroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding views from a torn-down
    // layout; the click listeners stay attached to the views themselves.
    target.headerLayout = null;
    target.addcardLayout = null;
    target.money = null;
    target.canMoney = null;
    target.withdraw = null;
    target.rb1 = null;
    target.rb1line = null;
    target.rb2 = null;
    target.rb2line = null;
    target.rb3 = null;
    target.rb3line = null;
    target.rb4 = null;
    target.rb4line = null;
    target.rb5 = null;
    target.rbGroup = null;
  }
}
