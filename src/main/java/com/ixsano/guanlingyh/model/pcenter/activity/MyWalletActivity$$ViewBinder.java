/*
 * Binds MyWalletActivity's views by resource id and wires two of them to the activity's onClick.
 * Each required view is found in the source, cast to its field's type and stored on the target. A
 * missing id or wrong type throws during bind, with the quoted description naming the field. For
 * shiming and tixian_money_layout, the same found view is both stored and given a
 * DebouncingOnClickListener that forwards to target.onClick, where the view id selects the action.
 * unbind clears every field that bind set.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the two views that need both a field and a click listener, so each of them
    // is looked up only once.
    View view;
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"), R.id.activity_recycleview, "field 'recyclerView'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'"), R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.emptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'");
    target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    target.avatarView = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.shouyiMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shouyi_money, "field 'shouyiMoney'"), R.id.shouyi_money, "field 'shouyiMoney'");
    target.tixianMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tixian_money, "field 'tixianMoney'"), R.id.tixian_money, "field 'tixianMoney'");
    target.jineLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.jineLayout, "field 'jineLayout'"), R.id.jineLayout, "field 'jineLayout'");
    view = (View) finder.findRequiredView(source, R.id.shiming, "field 'shiming' and method 'onClick'");
    target.shiming = (ImageView) finder.castView(view, R.id.shiming, "field 'shiming'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not start two info requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as final, so the listener calls onClick on the same activity instance
        // that was bound.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tixian_money_layout, "field 'tixianMoneyLayout' and method 'onClick'");
    target.tixianMoneyLayout = (LinearLayout) finder.castView(view, R.id.tixian_money_layout, "field 'tixianMoneyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.headerLayout = null;
    target.avatarView = null;
    target.name = null;
    target.phone = null;
    target.shouyiMoney = null;
    target.tixianMoney = null;
    target.jineLayout = null;
    target.shiming = null;
    target.tixianMoneyLayout = null;
  }
}
