/*
 * Connects MyInviteActivity's header, two radio tabs, their radio group and the pager to views
 * found by id in the source, and unbinds them by nulling each field. No listeners are set here;
 * the activity wires tab and pager behaviour itself in initView.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

public class MyInviteActivity$$ViewBinder<T extends MyInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tab_goods, "field 'tabGoods'");
    target.tabGoods = finder.castView(view, R.id.tab_goods, "field 'tabGoods'");
    view = finder.findRequiredView(source, R.id.myfavoGroup, "field 'myfavoGroup'");
    target.myfavoGroup = finder.castView(view, R.id.myfavoGroup, "field 'myfavoGroup'");
    // The id_page_vp view is cast to NoScrollViewPager, the field's declared type, so the layout
    // must hold that class under this id.
    view = finder.findRequiredView(source, R.id.id_page_vp, "field 'idPageVp'");
    target.idPageVp = finder.castView(view, R.id.id_page_vp, "field 'idPageVp'");
  }

  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.tabContent = null;
    target.tabGoods = null;
    target.myfavoGroup = null;
    target.idPageVp = null;
  }
}
