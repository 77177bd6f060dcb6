/*
 * Connects the four views of the tracking screen to the fields of OrderWuliuActivity in bind, and
 * nulls them in unbind. Each lookup is required, so a missing id or a view of another type makes
 * binding fail with a message naming the field. Unlike the refund binder, this one binds danhao as
 * a plain TextView and sets no listener.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class OrderWuliuActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.activity.OrderWuliuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.<HeaderLayout>castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.kuaidi, "field 'kuaidi'");
    target.kuaidi = finder.<TextView>castView(view, R.id.kuaidi, "field 'kuaidi'");
    view = finder.findRequiredView(source, R.id.danhao, "field 'danhao'");
    target.danhao = finder.<TextView>castView(view, R.id.danhao, "field 'danhao'");
    view = finder.findRequiredView(source, R.id.wuliu_recyclerView, "field 'wuliuRecyclerView'");
    target.wuliuRecyclerView = finder.<RecyclerView>castView(view, R.id.wuliu_recyclerView, "field 'wuliuRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.kuaidi = null;
    target.danhao = null;
    target.wuliuRecyclerView = null;
  }
}
