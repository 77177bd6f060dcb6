/*
 * Connects ShopCarFragment's fourteen view fields to the views in its inflated layout and sends
 * taps on five of them to the fragment's single onClick handler. bind looks up each id in the
 * source, casts the view to the field's type and assigns it. For guanli, goshop, jiesuan, remove
 * and delete it also installs a click listener. unbind clears the same fields, so any field added
 * or removed in the fragment needs a matching change in both methods.
 */
package com.ixsano.guanlingyh.model.shopcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the id is absent from the
    // source, so every id looked up here must exist in the layout. The quoted text only serves
    // that error message.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.guanli, "field 'guanli' and method 'onClick'");
    target.guanli = finder.castView(view, R.id.guanli, "field 'guanli'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onClick once. The clicked view is passed through, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_recycleview, "field 'fragmentRecycleview'");
    target.fragmentRecycleview = finder.castView(view, R.id.fragment_recycleview, "field 'fragmentRecycleview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.goshop, "field 'goshop' and method 'onClick'");
    target.goshop = finder.castView(view, R.id.goshop, "field 'goshop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseall, "field 'chooseall'");
    target.chooseall = finder.castView(view, R.id.chooseall, "field 'chooseall'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.jiesuan, "field 'jiesuan' and method 'onClick'");
    target.jiesuan = finder.castView(view, R.id.jiesuan, "field 'jiesuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remove, "field 'remove' and method 'onClick'");
    target.remove = finder.castView(view, R.id.remove, "field 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlLayout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rlLayout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.rlLayout1, "field 'rlLayout1'");
    target.rlLayout1 = finder.castView(view, R.id.rlLayout1, "field 'rlLayout1'");
    view = finder.findRequiredView(source, R.id.rlLayout2, "field 'rlLayout2'");
    target.rlLayout2 = finder.castView(view, R.id.rlLayout2, "field 'rlLayout2'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field assigned in bind so the fragment keeps no view references after its view is
    // torn down. Every field bound above needs a matching line here.
    target.titleView = null;
    target.guanli = null;
    target.fragmentRecycleview = null;
    target.emptyLayout = null;
    target.goshop = null;
    target.chooseall = null;
    target.price = null;
    target.count = null;
    target.jiesuan = null;
    target.remove = null;
    target.delete = null;
    target.rlLayout = null;
    target.rlLayout1 = null;
    target.rlLayout2 = null;
  }
}
