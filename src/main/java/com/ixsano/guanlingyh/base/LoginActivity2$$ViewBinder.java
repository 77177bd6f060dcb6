/*
 * Binds the views of LoginActivity2 by resource id into its fields and sends their clicks to its
 * onClick. bind looks up each id in the source, casts it to the field's type and stores it. For
 * the four clickable views it also attaches a debouncing listener that forwards to target.onClick.
 * unbind clears the same eight fields so the activity stops holding the views.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class LoginActivity2$$ViewBinder<T extends LoginActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the source. Every id here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.userCheckbox, "field 'userCheckbox'");
    target.userCheckbox = finder.castView(view, R.id.userCheckbox, "field 'userCheckbox'");
    view = finder.findRequiredView(source, R.id.go_see, "field 'goSee' and method 'onClick'");
    target.goSee = finder.castView(view, R.id.go_see, "field 'goSee'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap runs onClick once. The target then tells the views apart by switching on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yj_login, "field 'yjLogin' and method 'onClick'");
    target.yjLogin = finder.castView(view, R.id.yj_login, "field 'yjLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.userphone_login, "field 'userphoneLogin' and method 'onClick'");
    target.userphoneLogin = finder.castView(view, R.id.userphone_login, "field 'userphoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seeControl, "field 'seeControl' and method 'onClick'");
    target.seeControl = finder.castView(view, R.id.seeControl, "field 'seeControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seeControl2, "field 'seeControl2' and method 'onClick'");
    target.seeControl2 = finder.castView(view, R.id.seeControl2, "field 'seeControl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyiLayout, "field 'xieyiLayout'");
    target.xieyiLayout = finder.castView(view, R.id.xieyiLayout, "field 'xieyiLayout'");
  }

  @Override
  public void unbind(T target) {
    // Must clear every field that bind assigns. A field added there needs a matching null here.
    target.headerLayout = null;
    target.userCheckbox = null;
    target.goSee = null;
    target.yjLogin = null;
    target.userphoneLogin = null;
    target.seeControl = null;
    target.seeControl2 = null;
    target.xieyiLayout = null;
  }
}
