/*
 * Connects the distribution-centre activity to its layout and forwards its clicks to it. bind runs
 * from top to bottom: for each of the 25 view ids it finds the view in source, casts it to the
 * matching field's type and stores it on the target. For the 13 views whose description mentions
 * 'onClick', it also attaches a DebouncingOnClickListener that calls target.onClick. unbind clears
 * the same 25 fields, so views must be bound before the activity reads them and must not be read
 * after unbinding.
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
import com.ixsano.guanlingyh.view.RoundImageView;

/**
 * T is the activity type being bound, so the same binder serves FxCenterActivity and any subclass
 * of it.
 */
public class FxCenterActivity$$ViewBinder<T extends FxCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order, and each listener is attached to the view just found. If any
   * required id is missing from the layout, the view is missing and binding stops at that id, so
   * later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call must come right
    // after its own findRequiredView and before the next reassignment.
    View view;
    // The quoted description is not a lookup key; it only names the field, and the method where
    // there is one, in the error raised when the id or the cast fails.
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'");
    // castView converts the found View to the field's declared type, RoundImageView here. A layout
    // view of another class fails at this point instead of later in the activity.
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.topback, "field 'topback' and method 'onClick'");
    target.topback = finder.castView(view, R.id.topback, "field 'topback'");
    // Debouncing suppresses further clicks until the main thread has processed the current one. A
    // fast double tap on this back view, or on any two debounced views, therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target, so all 13 click views share the single onClick
        // method in the activity, which dispatches on the view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.today_send, "field 'todaySend'");
    target.todaySend = finder.castView(view, R.id.today_send, "field 'todaySend'");
    view = finder.findRequiredView(source, R.id.total_jl, "field 'totalJl'");
    target.totalJl = finder.castView(view, R.id.total_jl, "field 'totalJl'");
    view = finder.findRequiredView(source, R.id.total_hb, "field 'totalHb'");
    target.totalHb = finder.castView(view, R.id.total_hb, "field 'totalHb'");
    view = finder.findRequiredView(source, R.id.orderall, "field 'orderall' and method 'onClick'");
    target.orderall = finder.castView(view, R.id.orderall, "field 'orderall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_pay, "field 'waitPay' and method 'onClick'");
    target.waitPay = finder.castView(view, R.id.wait_pay, "field 'waitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.payNum, "field 'payNum'");
    target.payNum = finder.castView(view, R.id.payNum, "field 'payNum'");
    view = finder.findRequiredView(source, R.id.wait_get, "field 'waitGet' and method 'onClick'");
    target.waitGet = finder.castView(view, R.id.wait_get, "field 'waitGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.waitNum, "field 'waitNum'");
    target.waitNum = finder.castView(view, R.id.waitNum, "field 'waitNum'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.getNum, "field 'getNum'");
    target.getNum = finder.castView(view, R.id.getNum, "field 'getNum'");
    // The id all and the id orderall are bound to separate fields, but both forward to the same
    // onClick.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.houNum, "field 'houNum'");
    target.houNum = finder.castView(view, R.id.houNum, "field 'houNum'");
    // The layout id here is name while the field is uname. Renaming either one means updating this
    // line, not just matching the names.
    view = finder.findRequiredView(source, R.id.name, "field 'uname'");
    target.uname = finder.castView(view, R.id.name, "field 'uname'");
    view = finder.findRequiredView(source, R.id.fs_manager, "field 'fsManager' and method 'onClick'");
    target.fsManager = finder.castView(view, R.id.fs_manager, "field 'fsManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_circle, "field 'scCircle' and method 'onClick'");
    target.scCircle = finder.castView(view, R.id.sc_circle, "field 'scCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qun_zhushou, "field 'qunZhushou' and method 'onClick'");
    target.qunZhushou = finder.castView(view, R.id.qun_zhushou, "field 'qunZhushou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jl_center, "field 'jlCenter' and method 'onClick'");
    target.jlCenter = finder.castView(view, R.id.jl_center, "field 'jlCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title has no click handler. The activity sets its text according to the type extra.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_teacher, "field 'myTeacher' and method 'onClick'");
    target.myTeacher = finder.castView(view, R.id.my_teacher, "field 'myTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // orderLayout is bound without a listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.orderLayout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.orderLayout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.share_shop, "field 'shareShop' and method 'onClick'");
    target.shareShop = finder.castView(view, R.id.share_shop, "field 'shareShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hbLayout, "field 'hbLayout' and method 'onClick'");
    target.hbLayout = finder.castView(view, R.id.hbLayout, "field 'hbLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is found under sc_recycle but stored as recyclerView, which the activity gives a
    // layout manager and adapter in initView.
    view = finder.findRequiredView(source, R.id.sc_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.sc_recycle, "field 'recyclerView'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the activity's references to its views. The
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.avatarView = null;
    target.topback = null;
    target.todaySend = null;
    target.totalJl = null;
    target.totalHb = null;
    target.orderall = null;
    target.waitPay = null;
    target.payNum = null;
    target.waitGet = null;
    target.waitNum = null;
    target.exit = null;
    target.getNum = null;
    target.all = null;
    target.houNum = null;
    target.uname = null;
    target.fsManager = null;
    target.scCircle = null;
    target.qunZhushou = null;
    target.jlCenter = null;
    target.title = null;
    target.myTeacher = null;
    target.orderLayout = null;
    target.shareShop = null;
    target.hbLayout = null;
    target.recyclerView = null;
  }
}
