/*
 * Binds PcenterEditInfoActivity's header, name field and name row to their views by id, and clears
 * them again. bind must run after the layout is in place, because findRequiredView fails when an
 * id is missing from it and castView fails when the view has another type. unbind nulls the same
 * three fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class PcenterEditInfoActivity$$ViewBinder<T extends PcenterEditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.ll_name, "field 'llName'");
  }

  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.etName = null;
    target.llName = null;
  }
}
