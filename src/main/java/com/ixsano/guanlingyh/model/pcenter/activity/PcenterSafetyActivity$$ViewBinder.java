/*
 * Connects PcenterSafetyActivity to its layout by id. Six fields are looked up and cast, and the
 * two buttons, forgetGetCode and chatBtn, also get debounced click listeners. Both listeners
 * forward to target.onClick, which tells the buttons apart by view id. findRequiredView fails if
 * any id is absent, and castView fails if a view has another type. unbind nulls all six fields but
 * leaves both listeners attached.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class PcenterSafetyActivity$$ViewBinder<T extends PcenterSafetyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.myPhone, "field 'myPhone'");
    target.myPhone = (EditText) finder.castView(view, R.id.myPhone, "field 'myPhone'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
    target.forgetCode = (TextView) finder.castView(view, R.id.forget_code, "field 'forgetCode'");
    view = finder.findRequiredView(source, R.id.forget_code_text, "field 'forgetCodeText'");
    target.forgetCodeText = (EditText) finder.castView(view, R.id.forget_code_text, "field 'forgetCodeText'");
    // One view instance serves as both the field and the click source.
    view = finder.findRequiredView(source, R.id.forget_get_code, "field 'forgetGetCode' and method 'onClick'");
    target.forgetGetCode = (TextView) finder.castView(view, R.id.forget_get_code, "field 'forgetGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chatBtn submits the phone number and code. Its enabled state is driven by the code field's
    // watcher in the activity.
    view = finder.findRequiredView(source, R.id.chatBtn, "field 'chatBtn' and method 'onClick'");
    target.chatBtn = (TextView) finder.castView(view, R.id.chatBtn, "field 'chatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once forgetGetCode is null, timeHandler's null check stops the countdown from touching the
    // view or queuing further ticks.
    target.headerLayout = null;
    target.myPhone = null;
    target.forgetCode = null;
    target.forgetCodeText = null;
    target.forgetGetCode = null;
    target.chatBtn = null;
  }
}
