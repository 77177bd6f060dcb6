/*
 * Connects the reply screen's layout views to the fields of a ComReplayActivity and lets them go
 * again. bind looks up each required view by id in source through the finder, casts it to the
 * field's type and stores it on target. The send button also gets a click listener that forwards
 * to target.onClick. unbind sets the same ten fields back to null, so it belongs after bind, and
 * the activity must not use these views once it has run.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

public class ComReplayActivity$$ViewBinder<T extends ComReplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description when the id is
    // missing from source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    // The description names both the field and onClick because this one view serves both: the
    // listener below is attached to the same view object that is cast into btnSend.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = (TextView) finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on send gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_recycleview, "field 'commentRecycleview'");
    target.commentRecycleview = (RecyclerView) finder.castView(view, R.id.comment_recycleview, "field 'commentRecycleview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'");
    target.avatarView = (RoundImageView) finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls exactly the fields bind set. The views stay in the layout, and the listener on btn_send
   * is not removed.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.etContent = null;
    target.btnSend = null;
    target.commentRecycleview = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.avatarView = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
