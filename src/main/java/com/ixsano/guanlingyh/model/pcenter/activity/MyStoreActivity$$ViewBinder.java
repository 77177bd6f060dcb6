/*
 * Wires MyStoreActivity's layout to its fields through ButterKnife. bind looks up each view by id
 * in the source, casts it to the field's type and stores it on the target. For the ten clickable
 * views it also attaches a listener that forwards to the target's single OnClick method. unbind
 * clears every field that bind set, so bind can only run once the layout containing these ids
 * exists.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

/**
 * Typed on T so the same binder serves MyStoreActivity and any subclass of it.
 */
public class MyStoreActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.MyStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is missing from the layout, findRequiredView throws,
   * and the description string, for example "field 'tvAll' and method 'OnClick'", names what could
   * not be bound. The view variable is reused for each clickable id, so the listener goes on the
   * same view that was cast into the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap does not start two requests or two screens. p0 is the clicked view, which OnClick
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClick'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'OnClick'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only text views get no listener, so their lookup and cast are nested in one
    // statement.
    target.orderNum = finder.castView(finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"), R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.rl_mx, "field 'rlMx' and method 'OnClick'");
    target.rlMx = finder.castView(view, R.id.rl_mx, "field 'rlMx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.moneyAll = finder.castView(finder.findRequiredView(source, R.id.money_all, "field 'moneyAll'"), R.id.money_all, "field 'moneyAll'");
    view = finder.findRequiredView(source, R.id.rl_syze, "field 'rlSyze' and method 'OnClick'");
    target.rlSyze = finder.castView(view, R.id.rl_syze, "field 'rlSyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.kehuNum = finder.castView(finder.findRequiredView(source, R.id.kehu_num, "field 'kehuNum'"), R.id.kehu_num, "field 'kehuNum'");
    view = finder.findRequiredView(source, R.id.rl_kh, "field 'rlKh' and method 'OnClick'");
    target.rlKh = finder.castView(view, R.id.rl_kh, "field 'rlKh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.dianyuanNum = finder.castView(finder.findRequiredView(source, R.id.dianyuan_num, "field 'dianyuanNum'"), R.id.dianyuan_num, "field 'dianyuanNum'");
    view = finder.findRequiredView(source, R.id.rl_dy, "field 'rlDy' and method 'OnClick'");
    target.rlDy = finder.castView(view, R.id.rl_dy, "field 'rlDy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.fenxiaoNum = finder.castView(finder.findRequiredView(source, R.id.fenxiao_num, "field 'fenxiaoNum'"), R.id.fenxiao_num, "field 'fenxiaoNum'");
    view = finder.findRequiredView(source, R.id.rl_fx, "field 'rlFx' and method 'OnClick'");
    target.rlFx = finder.castView(view, R.id.rl_fx, "field 'rlFx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.jyMoneyAll = finder.castView(finder.findRequiredView(source, R.id.jy_money_all, "field 'jyMoneyAll'"), R.id.jy_money_all, "field 'jyMoneyAll'");
    // The back and eye icons share the same OnClick handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg' and method 'OnClick'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The divider lines are kept as plain View, so no cast is needed; the activity only toggles
    // their visibility.
    target.line10 = finder.findRequiredView(source, R.id.line10, "field 'line10'");
    target.line11 = finder.findRequiredView(source, R.id.line11, "field 'line11'");
    target.line22 = finder.findRequiredView(source, R.id.line22, "field 'line22'");
  }

  /**
   * Nulls the same nineteen fields that bind filled, in the same order, so the activity no longer
   * references the views.
   */
  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.orderNum = null;
    target.rlMx = null;
    target.moneyAll = null;
    target.rlSyze = null;
    target.kehuNum = null;
    target.rlKh = null;
    target.dianyuanNum = null;
    target.rlDy = null;
    target.fenxiaoNum = null;
    target.rlFx = null;
    target.jyMoneyAll = null;
    target.back = null;
    target.rightimg = null;
    target.line10 = null;
    target.line11 = null;
    target.line22 = null;
  }
}
