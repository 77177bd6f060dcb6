/*
 * Connects the add/edit address screen's layout views to the activity's fields and sends clicks on
 * the region row and the save button to the activity's single OnClick handler, which tells them
 * apart by view id. Every lookup goes through findRequiredView, so if the layout lacks one of
 * these ids, binding fails and the description string names the missing field. unbind clears the
 * same fields again.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.addrLayout, "field 'addrLayout' and method 'OnClick'");
    target.addrLayout = finder.castView(view, R.id.addrLayout, "field 'addrLayout'");
    // The region row and the save button share one handler. The debouncing listener suppresses a
    // second click delivered in quick succession, so a double tap does not open two dialogs or
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addrDetail, "field 'addrDetail'");
    target.addrDetail = finder.castView(view, R.id.addrDetail, "field 'addrDetail'");
    view = finder.findRequiredView(source, R.id.setDefault, "field 'setDefault'");
    target.setDefault = finder.castView(view, R.id.setDefault, "field 'setDefault'");
    view = finder.findRequiredView(source, R.id.saveAndUse, "field 'saveAndUse' and method 'OnClick'");
    target.saveAndUse = finder.castView(view, R.id.saveAndUse, "field 'saveAndUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every view field that bind assigned, so the activity stops referencing its views after
   * unbinding. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.addrLayout = null;
    target.addrDetail = null;
    target.setDefault = null;
    target.saveAndUse = null;
  }
}
