/*
 * Connects the product detail screen's layout to the activity's fields and click handling. bind
 * looks up each view by resource id in the given source, casts it to the type of the matching
 * field and stores it on the target. For ten of these views it also attaches a debouncing click
 * listener that forwards to the target's single OnClick method, which tells the buttons apart by
 * view id. unbind sets the same fields back to null. The binder can assign the fields directly
 * only because they are package-private and this class is in the activity's package, so making a
 * field private or renaming it means changing this class too.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another against the same source, and each findRequiredView throws when
   * its id is missing. A layout without any one of these ids therefore fails here, during binding,
   * instead of leaving a null field to fail later. The quoted string is only the description used
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xbanner, "field 'xbanner'");
    // castView casts to the field's declared type, so a layout element of the wrong widget class
    // also fails at bind time, and the error names the field from the description.
    target.xbanner = finder.castView(view, R.id.xbanner, "field 'xbanner'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.xs_price, "field 'xsPrice'");
    target.xsPrice = finder.castView(view, R.id.xs_price, "field 'xsPrice'");
    view = finder.findRequiredView(source, R.id.goods_salenum, "field 'goodsSalenum'");
    target.goodsSalenum = finder.castView(view, R.id.goods_salenum, "field 'goodsSalenum'");
    view = finder.findRequiredView(source, R.id.ps_style, "field 'psStyle'");
    target.psStyle = finder.castView(view, R.id.ps_style, "field 'psStyle'");
    // The description names both the field and the method because this single lookup serves two
    // bindings: the field assignment and the click listener below both use the same view object.
    view = finder.findRequiredView(source, R.id.guigeLayout, "field 'guigeLayout' and method 'OnClick'");
    target.guigeLayout = finder.castView(view, R.id.guigeLayout, "field 'guigeLayout'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending in the same frame, so tapping two of these buttons almost at once
    // starts only one action. doClick passes the clicked view itself, and OnClick switches on its
    // id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.shouyi_money, "field 'shouyiMoney'");
    target.shouyiMoney = finder.castView(view, R.id.shouyi_money, "field 'shouyiMoney'");
    view = finder.findRequiredView(source, R.id.shouyi_layout, "field 'shouyiLayout'");
    target.shouyiLayout = finder.castView(view, R.id.shouyi_layout, "field 'shouyiLayout'");
    // The listener must be attached before the shared view variable is reassigned by the next
    // lookup. If these lines were reordered, the listener would end up on the next widget instead
    // of this one.
    view = finder.findRequiredView(source, R.id.go_shouye, "field 'goShouye' and method 'OnClick'");
    target.goShouye = finder.castView(view, R.id.go_shouye, "field 'goShouye'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_kefu, "field 'goKefu' and method 'OnClick'");
    target.goKefu = finder.castView(view, R.id.go_kefu, "field 'goKefu'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_collect, "field 'goCollect' and method 'OnClick'");
    target.goCollect = finder.castView(view, R.id.go_collect, "field 'goCollect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'OnClick'");
    target.addCar = finder.castView(view, R.id.add_car, "field 'addCar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gobuyGoods, "field 'gobuyGoods' and method 'OnClick'");
    target.gobuyGoods = finder.castView(view, R.id.gobuyGoods, "field 'gobuyGoods'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // From here to the next clickable view, the views are display-only. initData and the countdown
    // handler in the activity change their text and visibility, but nothing here registers a
    // listener on them.
    view = finder.findRequiredView(source, R.id.guige, "field 'guige'");
    target.guige = finder.castView(view, R.id.guige, "field 'guige'");
    view = finder.findRequiredView(source, R.id.tuanPrice, "field 'tuanPrice'");
    target.tuanPrice = finder.castView(view, R.id.tuanPrice, "field 'tuanPrice'");
    view = finder.findRequiredView(source, R.id.oldtuanprice, "field 'oldtuanprice'");
    target.oldtuanprice = finder.castView(view, R.id.oldtuanprice, "field 'oldtuanprice'");
    view = finder.findRequiredView(source, R.id.days_tv, "field 'daysTv'");
    target.daysTv = finder.castView(view, R.id.days_tv, "field 'daysTv'");
    view = finder.findRequiredView(source, R.id.days_dot, "field 'daysDot'");
    target.daysDot = finder.castView(view, R.id.days_dot, "field 'daysDot'");
    view = finder.findRequiredView(source, R.id.hours_tv, "field 'hoursTv'");
    target.hoursTv = finder.castView(view, R.id.hours_tv, "field 'hoursTv'");
    view = finder.findRequiredView(source, R.id.minutes_tv, "field 'minutesTv'");
    target.minutesTv = finder.castView(view, R.id.minutes_tv, "field 'minutesTv'");
    view = finder.findRequiredView(source, R.id.seconds_tv, "field 'secondsTv'");
    target.secondsTv = finder.castView(view, R.id.seconds_tv, "field 'secondsTv'");
    view = finder.findRequiredView(source, R.id.pintuanLayout, "field 'pintuanLayout'");
    target.pintuanLayout = finder.castView(view, R.id.pintuanLayout, "field 'pintuanLayout'");
    view = finder.findRequiredView(source, R.id.cantuan_recyclerView, "field 'cantuanRecyclerView'");
    target.cantuanRecyclerView = finder.castView(view, R.id.cantuan_recyclerView, "field 'cantuanRecyclerView'");
    view = finder.findRequiredView(source, R.id.jieshu, "field 'jieshu'");
    target.jieshu = finder.castView(view, R.id.jieshu, "field 'jieshu'");
    view = finder.findRequiredView(source, R.id.djs_layout, "field 'djsLayout'");
    target.djsLayout = finder.castView(view, R.id.djs_layout, "field 'djsLayout'");
    view = finder.findRequiredView(source, R.id.xspriceLayout, "field 'xspriceLayout'");
    target.xspriceLayout = finder.castView(view, R.id.xspriceLayout, "field 'xspriceLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.shengyu, "field 'shengyu'");
    target.shengyu = finder.castView(view, R.id.shengyu, "field 'shengyu'");
    view = finder.findRequiredView(source, R.id.qianggou, "field 'qianggou'");
    target.qianggou = finder.castView(view, R.id.qianggou, "field 'qianggou'");
    view = finder.findRequiredView(source, R.id.ms_salenum, "field 'msSalenum'");
    target.msSalenum = finder.castView(view, R.id.ms_salenum, "field 'msSalenum'");
    view = finder.findRequiredView(source, R.id.msLayout, "field 'msLayout'");
    target.msLayout = finder.castView(view, R.id.msLayout, "field 'msLayout'");
    // jlLayout gets its listener even though initData may hide it later. Binding does not depend
    // on visibility, and a hidden view receives no taps.
    view = finder.findRequiredView(source, R.id.jlLayout, "field 'jlLayout' and method 'OnClick'");
    target.jlLayout = finder.castView(view, R.id.jlLayout, "field 'jlLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jlmoney, "field 'jlmoney'");
    target.jlmoney = finder.castView(view, R.id.jlmoney, "field 'jlmoney'");
    view = finder.findRequiredView(source, R.id.jiageAndXlLayout, "field 'jiageAndXlLayout'");
    target.jiageAndXlLayout = finder.castView(view, R.id.jiageAndXlLayout, "field 'jiageAndXlLayout'");
    view = finder.findRequiredView(source, R.id.gd_layout, "field 'gdLayout'");
    target.gdLayout = finder.castView(view, R.id.gd_layout, "field 'gdLayout'");
    // back and share are image views but go to the same OnClick as the text buttons. Adding a new
    // clickable view means adding both a listener here and a matching case in OnClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'OnClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tj_recycleview, "field 'tjRecycleview'");
    target.tjRecycleview = finder.castView(view, R.id.tj_recycleview, "field 'tjRecycleview'");
    view = finder.findRequiredView(source, R.id.yhqprice, "field 'yhqprice'");
    target.yhqprice = finder.castView(view, R.id.yhqprice, "field 'yhqprice'");
    // lqLayout is the last clickable view. Its OnClick case opens the coupon list without reading
    // any activity state.
    view = finder.findRequiredView(source, R.id.lqLayout, "field 'lqLayout' and method 'OnClick'");
    target.lqLayout = finder.castView(view, R.id.lqLayout, "field 'lqLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order. A field added to bind should also be
   * nulled here so that both methods keep covering the same set. The listeners are not removed;
   * each anonymous listener keeps its captured final target.
   */
  @Override public void unbind(T target) {
    target.xbanner = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.xsPrice = null;
    target.goodsSalenum = null;
    target.psStyle = null;
    target.guigeLayout = null;
    target.webView = null;
    target.shouyiMoney = null;
    target.shouyiLayout = null;
    target.goShouye = null;
    target.goKefu = null;
    target.goCollect = null;
    target.addCar = null;
    target.gobuyGoods = null;
    target.guige = null;
    target.tuanPrice = null;
    target.oldtuanprice = null;
    target.daysTv = null;
    target.daysDot = null;
    target.hoursTv = null;
    target.minutesTv = null;
    target.secondsTv = null;
    target.pintuanLayout = null;
    target.cantuanRecyclerView = null;
    target.jieshu = null;
    target.djsLayout = null;
    target.xspriceLayout = null;
    target.progressBar = null;
    target.shengyu = null;
    target.qianggou = null;
    target.msSalenum = null;
    target.msLayout = null;
    target.jlLayout = null;
    target.jlmoney = null;
    target.jiageAndXlLayout = null;
    target.gdLayout = null;
    target.back = null;
    target.share = null;
    target.tjRecycleview = null;
    target.yhqprice = null;
    target.lqLayout = null;
  }
}
