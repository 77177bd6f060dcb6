/*
 * Connects RegisterActivity's widget fields and click handling to the inflated layout. bind looks
 * up each required view by id in source through the finder, casts it to the field's type and
 * stores it on the target. For five of the ids it also attaches a debouncing listener that
 * forwards the click to target.onClick. unbind clears the seven stored fields, while the listeners
 * set on the views stay attached.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that the finder uses in its error when the id is
   * absent or the view has another type. A layout without one of these ids therefore fails here,
   * at bind time, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = (EditText) finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = (View) finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = (EditText) finder.castView(view, R.id.register_code, "field 'registerCode'");
    // This view both fills registerGetCode and gets a click listener, so its description names the
    // field and the method.
    view = (View) finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
    target.registerGetCode = (TextView) finder.castView(view, R.id.register_get_code, "field 'registerGetCode'");
    // DebouncingOnClickListener ignores a rapid repeat tap, so a double tap does not send two code
    // or register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_pass, "field 'registerPass'");
    target.registerPass = (EditText) finder.castView(view, R.id.register_pass, "field 'registerPass'");
    view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = (TextView) finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.userCheckbox, "field 'userCheckbox'");
    target.userCheckbox = (CheckBox) finder.castView(view, R.id.userCheckbox, "field 'userCheckbox'");
    view = (View) finder.findRequiredView(source, R.id.xieyiLayout, "field 'xieyiLayout'");
    target.xieyiLayout = (LinearLayout) finder.castView(view, R.id.xieyiLayout, "field 'xieyiLayout'");
    // back, seeControl and seeControl2 are only wired for clicks and no field keeps them, so
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.seeControl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.seeControl2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.registerUsername = null;
    target.registerCode = null;
    target.registerGetCode = null;
    target.registerPass = null;
    target.registerBtn = null;
    target.userCheckbox = null;
    target.xieyiLayout = null;
  }
}
