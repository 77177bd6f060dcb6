/*
 * Connects MyWithdrawActivity's layout views to its package-private fields through ButterKnife,
 * and forwards taps on the withdraw view to the activity's onClick. bind looks up each id in
 * source with findRequiredView, which throws if the id is not found, and then casts the view to
 * the field's type. unbind clears the same six fields so the activity no longer holds them. bind
 * must run before the activity reads any of these fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

public class MyWithdrawActivity$$ViewBinder<T extends MyWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.<HeaderLayout>castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.withdraw_money, "field 'withdrawMoney'");
    target.withdrawMoney = finder.<TextView>castView(view, R.id.withdraw_money, "field 'withdrawMoney'");
    // The description names both the field and onClick because this view also gets a click
    // listener, and the text appears in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onClick'");
    target.withdraw = finder.<TextView>castView(view, R.id.withdraw, "field 'withdraw'");
    // A DebouncingOnClickListener suppresses rapid repeated taps, so a double tap on withdraw
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.activity_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.<LinearLayout>castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listener set in bind stays on the view.
    target.headerLayout = null;
    target.withdrawMoney = null;
    target.withdraw = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.pullToRefreshLayout = null;
  }
}
