/*
 * Wires the comment screen's layout to a CommentActivity. bind finds each required view by id,
 * casts it into the matching field on target and gives the send button a debounced listener that
 * calls target.onClick. unbind nulls those six fields.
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

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    // The same btn_send view is both stored in btnSend and given the click listener, hence the
    // combined description quoted if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = (TextView) finder.castView(view, R.id.btn_send, "field 'btnSend'");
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
    // emptyLayout is looked up as a required view, so the layout must contain it even though the
    // activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Belongs after bind. It clears the six fields set there and nothing else, and leaves the send
   * button's listener in place.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.etContent = null;
    target.btnSend = null;
    target.commentRecycleview = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
  }
}
