/*
 * Butter Knife binder for ShopOrderListActivity. bind looks up five required views by resource id
 * (the header, the order tab layout and three count labels) and casts each into the matching field
 * of the target. It attaches no listeners, and unbind clears the same five fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class ShopOrderListActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    // ShopOrderListActivity.initView looks up this same id again with findViewById and stores it
    // in mTabLayout.
    view = finder.findRequiredView(source, R.id.id_order_tab_layout, "field 'idOrderTabLayout'");
    target.idOrderTabLayout = finder.castView(view, R.id.id_order_tab_layout, "field 'idOrderTabLayout'");
    view = finder.findRequiredView(source, R.id.odnum1, "field 'odnum1'");
    target.odnum1 = finder.castView(view, R.id.odnum1, "field 'odnum1'");
    view = finder.findRequiredView(source, R.id.odnum2, "field 'odnum2'");
    target.odnum2 = finder.castView(view, R.id.odnum2, "field 'odnum2'");
    view = finder.findRequiredView(source, R.id.odnum3, "field 'odnum3'");
    target.odnum3 = finder.castView(view, R.id.odnum3, "field 'odnum3'");
  }

  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.idOrderTabLayout = null;
    target.odnum1 = null;
    target.odnum2 = null;
    target.odnum3 = null;
  }
}
