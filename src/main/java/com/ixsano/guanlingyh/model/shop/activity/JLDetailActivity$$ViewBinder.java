/*
 * Binds the fourteen views of the reward detail screen into a JLDetailActivity and releases them
 * in unbind. Each view is found by id in the source and cast to its field's type. A view that is
 * missing or of another type fails with the field's description. The canyu view also gets a click
 * listener that forwards to the activity's onClick.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class JLDetailActivity$$ViewBinder<T extends JLDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.jlmoney, "field 'jlmoney'");
    target.jlmoney = (TextView) finder.castView(view, R.id.jlmoney, "field 'jlmoney'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.paiming, "field 'paiming'");
    target.paiming = (TextView) finder.castView(view, R.id.paiming, "field 'paiming'");
    view = finder.findRequiredView(source, R.id.linshou, "field 'linshou'");
    target.linshou = (TextView) finder.castView(view, R.id.linshou, "field 'linshou'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.chae, "field 'chae'");
    target.chae = (TextView) finder.castView(view, R.id.chae, "field 'chae'");
    view = finder.findRequiredView(source, R.id.cc_state, "field 'ccState'");
    target.ccState = (TextView) finder.castView(view, R.id.cc_state, "field 'ccState'");
    view = finder.findRequiredView(source, R.id.lasttime, "field 'lasttime'");
    target.lasttime = (TextView) finder.castView(view, R.id.lasttime, "field 'lasttime'");
    // The description names both the field and the method, because this one lookup serves both.
    view = finder.findRequiredView(source, R.id.canyu, "field 'canyu' and method 'onClick'");
    target.canyu = (TextView) finder.castView(view, R.id.canyu, "field 'canyu'");
    // The listener goes on the view itself, and DebouncingOnClickListener drops rapid repeat
    // clicks before they reach onClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.hd_time, "field 'hdTime'");
    target.hdTime = (TextView) finder.castView(view, R.id.hd_time, "field 'hdTime'");
    view = finder.findRequiredView(source, R.id.cc_rule, "field 'ccRule'");
    target.ccRule = (TextView) finder.castView(view, R.id.cc_rule, "field 'ccRule'");
  }

  /**
   * Nulls every field that bind set. The click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.name = null;
    target.time = null;
    target.jlmoney = null;
    target.state = null;
    target.paiming = null;
    target.linshou = null;
    target.num = null;
    target.chae = null;
    target.ccState = null;
    target.lasttime = null;
    target.canyu = null;
    target.hdTime = null;
    target.ccRule = null;
  }
}
