/*
 * Wires the views of MyCardAddActivity's layout into the activity's fields, then detaches them
 * again. bind looks up each view by id in source, casts it to the field's declared type and stores
 * it on target. It also attaches the submit button's click handler. unbind clears the same ten
 * fields so the activity no longer holds the views. bind must run before the activity reads any of
 * these fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class MyCardAddActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so any layout
    // given to the activity must contain all ten ids.
    view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.idCard, "field 'idCard'");
    target.idCard = (TextView) finder.castView(view, R.id.idCard, "field 'idCard'");
    view = (View) finder.findRequiredView(source, R.id.card_no, "field 'cardNo'");
    target.cardNo = (EditText) finder.castView(view, R.id.card_no, "field 'cardNo'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.phone, "field 'phone'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    // The submit view gets both its field and a click listener. DebouncingOnClickListener drops a
    // repeated click that arrives before the previous one is handled, then passes the clicked view
    // to the activity's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.youxiaoqi, "field 'youxiaoqi'");
    target.youxiaoqi = (EditText) finder.castView(view, R.id.youxiaoqi, "field 'youxiaoqi'");
    view = (View) finder.findRequiredView(source, R.id.yxqLayout, "field 'yxqLayout'");
    target.yxqLayout = (LinearLayout) finder.castView(view, R.id.yxqLayout, "field 'yxqLayout'");
    view = (View) finder.findRequiredView(source, R.id.anquanma, "field 'anquanma'");
    target.anquanma = (EditText) finder.castView(view, R.id.anquanma, "field 'anquanma'");
    view = (View) finder.findRequiredView(source, R.id.aqmLayout, "field 'aqmLayout'");
    target.aqmLayout = (LinearLayout) finder.castView(view, R.id.aqmLayout, "field 'aqmLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, but the click listener stays attached to the submit
    // view itself.
    target.headerLayout = null;
    target.name = null;
    target.idCard = null;
    target.cardNo = null;
    target.phone = null;
    target.submit = null;
    target.youxiaoqi = null;
    target.yxqLayout = null;
    target.anquanma = null;
    target.aqmLayout = null;
  }
}
