/*
 * Connects GroupBuyDetailActivity's view fields to the views of its layout and detaches them
 * again. bind asks the ButterKnife Finder for each view id in source, casts the view to the
 * field's type and stores it in the target; a view that cannot be found or has the wrong type
 * stops binding with an error naming the field. The eight operate buttons also get a click
 * listener that forwards to the target's single onClick, which tells them apart by view id. unbind
 * clears every field that bind set.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

/**
 * T is bounded by GroupBuyDetailActivity so the binder can assign that class's package-visible
 * fields directly, which is why both sit in the same package.
 */
public class GroupBuyDetailActivity$$ViewBinder<T extends GroupBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for every lookup; it only carries the found view from findRequiredView to
    // castView and, for the buttons, to the listener setup.
    View view;
    // Each pair follows one pattern: find by id, then cast to the field's type; the quoted text
    // only feeds the error message when the id is missing or the view has another type.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.order_state2, "field 'orderState2'");
    target.orderState2 = finder.castView(view, R.id.order_state2, "field 'orderState2'");
    // name, phone and address receive the recipient or shop contact lines that the activity fills
    // in once the order has loaded.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The RecyclerView is only stored here; the activity attaches its layout manager and adapter
    // itself.
    view = finder.findRequiredView(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'");
    target.goodsRecyclerview = finder.castView(view, R.id.goods_recyclerview, "field 'goodsRecyclerview'");
    view = finder.findRequiredView(source, R.id.ps_style, "field 'psStyle'");
    target.psStyle = finder.castView(view, R.id.ps_style, "field 'psStyle'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.liuyan, "field 'liuyan'");
    target.liuyan = finder.castView(view, R.id.liuyan, "field 'liuyan'");
    view = finder.findRequiredView(source, R.id.yh_money, "field 'yhMoney'");
    target.yhMoney = finder.castView(view, R.id.yh_money, "field 'yhMoney'");
    view = finder.findRequiredView(source, R.id.zonge, "field 'zonge'");
    target.zonge = finder.castView(view, R.id.zonge, "field 'zonge'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
    target.yunfei = finder.castView(view, R.id.yunfei, "field 'yunfei'");
    view = finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
    target.jifen = finder.castView(view, R.id.jifen, "field 'jifen'");
    view = finder.findRequiredView(source, R.id.shi_pay, "field 'shiPay'");
    target.shiPay = finder.castView(view, R.id.shi_pay, "field 'shiPay'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_pay_time, "field 'orderPayTime'");
    target.orderPayTime = finder.castView(view, R.id.order_pay_time, "field 'orderPayTime'");
    view = finder.findRequiredView(source, R.id.order_send_time, "field 'orderSendTime'");
    target.orderSendTime = finder.castView(view, R.id.order_send_time, "field 'orderSendTime'");
    // For clickable buttons the description also names the onClick method, so a missing view
    // reports both the field and the handler that relies on it.
    view = finder.findRequiredView(source, R.id.operate1, "field 'operate1' and method 'onClick'");
    target.operate1 = finder.castView(view, R.id.operate1, "field 'operate1'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap does not open two dialogs or send two requests; doClick
        // runs only for the accepted tap.
        @Override
        public void doClick(
          View clickedView
        ) {
          // Passes the tapped view itself, because the shared onClick handler switches on its id
          // to pick the action.
          target.onClick(clickedView);
        }
      });
    // Same setup as operate1; each button gets its own listener instance, but all of them reach
    // the same target method.
    view = finder.findRequiredView(source, R.id.operate2, "field 'operate2' and method 'onClick'");
    target.operate2 = finder.castView(view, R.id.operate2, "field 'operate2'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.operate3, "field 'operate3' and method 'onClick'");
    target.operate3 = finder.castView(view, R.id.operate3, "field 'operate3'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.operate4, "field 'operate4' and method 'onClick'");
    target.operate4 = finder.castView(view, R.id.operate4, "field 'operate4'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // operate6 is bound before operate5, following the field order in the activity; the order has
    // no effect because each lookup stands alone.
    view = finder.findRequiredView(source, R.id.operate6, "field 'operate6' and method 'onClick'");
    target.operate6 = finder.castView(view, R.id.operate6, "field 'operate6'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.operate5, "field 'operate5' and method 'onClick'");
    target.operate5 = finder.castView(view, R.id.operate5, "field 'operate5'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.operate7, "field 'operate7' and method 'onClick'");
    target.operate7 = finder.castView(view, R.id.operate7, "field 'operate7'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // operate8 is the button whose tap the activity's onClick turns into a new PayDialog.
    view = finder.findRequiredView(source, R.id.operate8, "field 'operate8' and method 'onClick'");
    target.operate8 = finder.castView(view, R.id.operate8, "field 'operate8'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The remaining views are plain fields with no listener: the root layout, five avatar images,
    // their container and a count text.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.round_imageview1, "field 'roundImageview1'");
    target.roundImageview1 = finder.castView(view, R.id.round_imageview1, "field 'roundImageview1'");
    view = finder.findRequiredView(source, R.id.round_imageview2, "field 'roundImageview2'");
    target.roundImageview2 = finder.castView(view, R.id.round_imageview2, "field 'roundImageview2'");
    view = finder.findRequiredView(source, R.id.round_imageview3, "field 'roundImageview3'");
    target.roundImageview3 = finder.castView(view, R.id.round_imageview3, "field 'roundImageview3'");
    view = finder.findRequiredView(source, R.id.round_imageview4, "field 'roundImageview4'");
    target.roundImageview4 = finder.castView(view, R.id.round_imageview4, "field 'roundImageview4'");
    view = finder.findRequiredView(source, R.id.round_imageview5, "field 'roundImageview5'");
    target.roundImageview5 = finder.castView(view, R.id.round_imageview5, "field 'roundImageview5'");
    view = finder.findRequiredView(source, R.id.tuanImgLayout, "field 'tuanImgLayout'");
    target.tuanImgLayout = finder.castView(view, R.id.tuanImgLayout, "field 'tuanImgLayout'");
    view = finder.findRequiredView(source, R.id.tuanNum, "field 'tuanNum'");
    target.tuanNum = finder.castView(view, R.id.tuanNum, "field 'tuanNum'");
  }

  /**
   * Drops the target's references to the views so the activity no longer holds them after
   * unbinding; the click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.orderState = null;
    target.orderState2 = null;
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
    target.roundImageview1 = null;
    target.roundImageview2 = null;
    target.roundImageview3 = null;
    target.roundImageview4 = null;
    target.roundImageview5 = null;
    target.tuanImgLayout = null;
    target.tuanNum = null;
  }
}
