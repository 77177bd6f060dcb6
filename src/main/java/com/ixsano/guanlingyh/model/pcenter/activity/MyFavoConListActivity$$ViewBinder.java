/*
 * Binds twelve views from the given source into MyFavoConListActivity's fields by resource id, and
 * hooks four of them (back, manage, moveother, delete) to the activity's single onClick handler.
 * bind must run before the activity touches these fields, and unbind clears the same twelve fields
 * afterwards.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class MyFavoConListActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyFavoConListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description instead of returning null when the id is absent
    // from the source, so a layout without one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    // castView casts the found view to the field's declared type; a type mismatch is reported
    // using the same field description.
    target.recyclerView = finder.castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four clickable views forward to the same target.onClick, which tells them apart by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.manage, "field 'manage' and method 'onClick'");
    target.manage = finder.castView(view, R.id.manage, "field 'manage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.choosenum, "field 'choosenum'");
    target.choosenum = finder.castView(view, R.id.choosenum, "field 'choosenum'");
    view = finder.findRequiredView(source, R.id.moveother, "field 'moveother' and method 'onClick'");
    target.moveother = finder.castView(view, R.id.moveother, "field 'moveother'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_ope, "field 'bottomOpe'");
    target.bottomOpe = finder.castView(view, R.id.bottom_ope, "field 'bottomOpe'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind, so the activity stops holding references to the
    // views once unbound.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.back = null;
    target.titleView = null;
    target.manage = null;
    target.tvName = null;
    target.tvNum = null;
    target.choosenum = null;
    target.moveother = null;
    target.delete = null;
    target.bottomOpe = null;
  }
}
