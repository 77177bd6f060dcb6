/*
 * Binds the staff screen's views into the activity's fields, wires the add and remove buttons to
 * the activity's click handler, and clears those fields again on unbind. bind finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. The two
 * buttons also get a click listener that forwards to OnClick. unbind nulls the same six fields, so
 * the activity stops holding the views.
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

public class MyStorStaffActivity$$ViewBinder<T extends MyStorStaffActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Each lookup passes a description naming the field, which ButterKnife uses in its error if
      // the id is missing from the layout or the cast fails.
      target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"),
          R.id.activity_recycleview, "field 'recyclerView'");
      target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'"),
          R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
      target.emptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"),
          R.id.emptyLayout, "field 'emptyLayout'");
      target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"),
          R.id.headerLayout, "field 'headerLayout'");
      View view;
      // The same View is both stored in the field and given the listener, so the local variable is
      // reused for the second button below.
      view = (View) finder.findRequiredView(source, R.id.add_staff, "field 'addStaff' and method 'OnClick'");
      target.addStaff = (TextView) finder.castView(view, R.id.add_staff, "field 'addStaff'");
      // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.remove_staff, "field 'removeStaff' and method 'OnClick'");
      target.removeStaff = (TextView) finder.castView(view, R.id.remove_staff, "field 'removeStaff'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Fields are package-private so this binder can set and clear them without accessors.
      target.recyclerView = null;
      target.pullToRefreshLayout = null;
      target.emptyLayout = null;
      target.headerLayout = null;
      target.addStaff = null;
      target.removeStaff = null;
    }
  }
