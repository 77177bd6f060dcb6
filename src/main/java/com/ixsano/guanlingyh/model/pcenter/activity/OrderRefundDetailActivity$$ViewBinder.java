/*
 * Connects the views of the refund detail screen to the fields of OrderRefundDetailActivity, and
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. unbind nulls the same fourteen fields so the activity
 * no longer holds those views.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class OrderRefundDetailActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.OrderRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails when the id is not found in source, and
   * castView fails when the view is not of the field's type; each failure message names the field.
   * The single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.<HeaderLayout>castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.<TextView>castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.state_img, "field 'stateImg'");
    target.stateImg = finder.<ImageView>castView(view, R.id.state_img, "field 'stateImg'");
    view = finder.findRequiredView(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'");
    target.goodsRecyclerview = finder.<RecyclerView>castView(view, R.id.goods_recyclerview, "field 'goodsRecyclerview'");
    view = finder.findRequiredView(source, R.id.liyou, "field 'liyou'");
    target.liyou = finder.<TextView>castView(view, R.id.liyou, "field 'liyou'");
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.<TextView>castView(view, R.id.miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.<TextView>castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.<TextView>castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    // cancel_tui is the only view that also gets a listener, so its description names both the
    // field and the onClick method.
    view = finder.findRequiredView(source, R.id.cancel_tui, "field 'cancelTui' and method 'onClick'");
    target.cancelTui = finder.<TextView>castView(view, R.id.cancel_tui, "field 'cancelTui'");
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a quick double tap does not run the click handling twice. Each accepted tap is passed to the
    // activity's onClick with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.consigness, "field 'consigness'");
    target.consigness = finder.<TextView>castView(view, R.id.consigness, "field 'consigness'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.<TextView>castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.danhao, "field 'danhao'");
    // danhao is bound as an EditText here, because the activity reads typed text from it when
    // submitting.
    target.danhao = finder.<EditText>castView(view, R.id.danhao, "field 'danhao'");
    view = finder.findRequiredView(source, R.id.kuaidiLayout, "field 'kuaidiLayout'");
    target.kuaidiLayout = finder.<LinearLayout>castView(view, R.id.kuaidiLayout, "field 'kuaidiLayout'");
  }

  /**
   * Nulls every field set in bind. After this the activity must not touch these views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.state = null;
    target.stateImg = null;
    target.goodsRecyclerview = null;
    target.liyou = null;
    target.miaoshu = null;
    target.code = null;
    target.phone = null;
    target.time = null;
    target.cancelTui = null;
    target.consigness = null;
    target.address = null;
    target.danhao = null;
    target.kuaidiLayout = null;
  }
}
