/*
 * Attaches the store-binding screen's header, search button, query box, list, pull layout, empty
 * placeholder and bind button to the activity's fields. Clicks on the search and bind buttons go
 * to the activity's OnClick, which switches on the view id. findRequiredView makes each of these
 * views mandatory in the layout, and a missing one fails with a message naming the field. unbind
 * releases the same seven fields.
 */
package com.ixsano.guanlingyh.model.shop.activity;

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

public class BindStoreActivity$$ViewBinder<T extends BindStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'OnClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // Search and bind share this pattern. Debouncing swallows a click that follows another
    // immediately, so a double tap does not start two searches or two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_con, "field 'editCon'");
    target.editCon = finder.castView(view, R.id.edit_con, "field 'editCon'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.now_bind, "field 'nowBind' and method 'OnClick'");
    target.nowBind = finder.castView(view, R.id.now_bind, "field 'nowBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears each bound view field so the activity holds no views after unbinding. The listeners set
   * in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.search = null;
    target.editCon = null;
    target.recycleview = null;
    target.pullToRefreshLayout = null;
    target.emptyLayout = null;
    target.nowBind = null;
  }
}
