/*
 * Connects the views of a ShopOrderDetailActivity to its fields and sends clicks on the operate
 * buttons to its onClick. bind looks up each view by its R.id in the given source through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * later sets every one of those fields back to null. Eight views, operate1 to operate8, also get a
 * click listener, and all eight forward to the same target.onClick(View), which tells them apart
 * by view id. bind needs the views with these ids to already exist in source, and the target's
 * fields are only usable once it has run.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

/**
 * Generic over T, bounded by ShopOrderDetailActivity, so it can bind that activity or a subclass;
 * it writes the package-visible fields the activity declares.
 */
public class ShopOrderDetailActivity$$ViewBinder<T extends ShopOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description such as field 'orderState', which findRequiredView and
   * castView use in the error they raise when the id is missing from source or the view has the
   * wrong type. A layout change that drops or retypes one of these ids therefore fails here, at
   * bind time, rather than later as a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the views that need both a field and a click listener, so one lookup
    // serves both the cast and the listener setup.
    View view;
    // Plain binding: find the required view, cast it to the field type (here HeaderLayout) and
    // assign it, with no listener attached.
    target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    target.orderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_state, "field 'orderState'"), R.id.order_state, "field 'orderState'");
    target.orderState2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_state2, "field 'orderState2'"), R.id.order_state2, "field 'orderState2'");
    target.stateImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.state_img, "field 'stateImg'"), R.id.state_img, "field 'stateImg'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.goodsRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'"), R.id.goods_recyclerview, "field 'goodsRecyclerview'");
    target.psStyle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ps_style, "field 'psStyle'"), R.id.ps_style, "field 'psStyle'");
    target.left = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
    target.liuyan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.liuyan, "field 'liuyan'"), R.id.liuyan, "field 'liuyan'");
    target.yhMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yh_money, "field 'yhMoney'"), R.id.yh_money, "field 'yhMoney'");
    target.zonge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zonge, "field 'zonge'"), R.id.zonge, "field 'zonge'");
    target.yunfei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'"), R.id.yunfei, "field 'yunfei'");
    target.jifen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.jifen, "field 'jifen'"), R.id.jifen, "field 'jifen'");
    target.hbao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hbao, "field 'hbao'"), R.id.hbao, "field 'hbao'");
    target.hbLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hbLayout, "field 'hbLayout'"), R.id.hbLayout, "field 'hbLayout'");
    target.jfLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.jfLayout, "field 'jfLayout'"), R.id.jfLayout, "field 'jfLayout'");
    target.shiPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shi_pay, "field 'shiPay'"), R.id.shi_pay, "field 'shiPay'");
    target.orderCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_code, "field 'orderCode'"), R.id.order_code, "field 'orderCode'");
    target.orderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
    target.orderPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_time, "field 'orderPayTime'"), R.id.order_pay_time, "field 'orderPayTime'");
    target.orderSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_send_time, "field 'orderSendTime'"), R.id.order_send_time, "field 'orderSendTime'");
    // The operate views are looked up once, stored as TextViews and then given a listener; the
    // description names both the field and method 'onClick', so a failure points to both uses.
    view = (View) finder.findRequiredView(source, R.id.operate1, "field 'operate1' and method 'onClick'");
    target.operate1 = (TextView) finder.castView(view, R.id.operate1, "field 'operate1'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run its
    // re-enable step, so a fast double tap on an action such as cancel or pay reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view itself, so target.onClick must branch on view.getId() to know
        // which of the eight buttons fired.
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate2, "field 'operate2' and method 'onClick'");
    target.operate2 = (TextView) finder.castView(view, R.id.operate2, "field 'operate2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate3, "field 'operate3' and method 'onClick'");
    target.operate3 = (TextView) finder.castView(view, R.id.operate3, "field 'operate3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate4, "field 'operate4' and method 'onClick'");
    target.operate4 = (TextView) finder.castView(view, R.id.operate4, "field 'operate4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // operate6 is bound before operate5; the order of these blocks has no effect because each one
    // touches only its own id and field.
    view = (View) finder.findRequiredView(source, R.id.operate6, "field 'operate6' and method 'onClick'");
    target.operate6 = (TextView) finder.castView(view, R.id.operate6, "field 'operate6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate5, "field 'operate5' and method 'onClick'");
    target.operate5 = (TextView) finder.castView(view, R.id.operate5, "field 'operate5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate7, "field 'operate7' and method 'onClick'");
    target.operate7 = (TextView) finder.castView(view, R.id.operate7, "field 'operate7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operate8, "field 'operate8' and method 'onClick'");
    target.operate8 = (TextView) finder.castView(view, R.id.operate8, "field 'operate8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.activityMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'"), R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Clears the same fields bind assigned, so the target no longer holds its views. The click
   * listeners stay on the views, and any code on the target that reads a field after this sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.orderState = null;
    target.orderState2 = null;
    target.stateImg = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.goodsRecyclerview = null;
    target.psStyle = null;
    target.left = null;
    target.liuyan = null;
    target.yhMoney = null;
    target.zonge = null;
    target.yunfei = null;
    target.jifen = null;
    target.hbao = null;
    target.hbLayout = null;
    target.jfLayout = null;
    target.shiPay = null;
    target.orderCode = null;
    target.orderTime = null;
    target.orderPayTime = null;
    target.orderSendTime = null;
    target.operate1 = null;
    target.operate2 = null;
    target.operate3 = null;
    target.operate4 = null;
    target.operate6 = null;
    target.operate5 = null;
    target.operate7 = null;
    target.operate8 = null;
    target.activityMain = null;
  }
}
