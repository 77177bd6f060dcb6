/*
 * Connects the shop fragment's layout views to its fields and sends their clicks to the fragment.
 * bind looks up each view by id in source, casts it to the field's type and stores it on the
 * target. The five clickable views (search, imgMs, imgPt, imgTj, lqLayout) each get a debounced
 * listener that calls target.onClick. unbind sets the same ten fields back to null, so bind has to
 * run before the fragment touches any of them.
 */
package com.ixsano.guanlingyh.model.shop.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, using the description string in its message, when the id is missing
   * from source, so every id looked up here must exist in the layout being bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The listener keeps the final target, so clicks always reach the fragment instance given to
    // bind. DebouncingOnClickListener drops extra clicks that come in before it re-enables, so a
    // quick double tap opens only one screen. All five clickable views share target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one expression, because no listener
    // needs the intermediate view.
    target.mBanner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    target.cateRecycleview = finder.castView(finder.findRequiredView(source, R.id.cate_recycleview, "field 'cateRecycleview'"), R.id.cate_recycleview, "field 'cateRecycleview'");
    view = finder.findRequiredView(source, R.id.img_ms, "field 'imgMs' and method 'onClick'");
    target.imgMs = finder.castView(view, R.id.img_ms, "field 'imgMs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pt, "field 'imgPt' and method 'onClick'");
    target.imgPt = finder.castView(view, R.id.img_pt, "field 'imgPt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_tj, "field 'imgTj' and method 'onClick'");
    target.imgTj = finder.castView(view, R.id.img_tj, "field 'imgTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tjRecycleview = finder.castView(finder.findRequiredView(source, R.id.tj_recycleview, "field 'tjRecycleview'"), R.id.tj_recycleview, "field 'tjRecycleview'");
    target.tj2Recycleview = finder.castView(finder.findRequiredView(source, R.id.tj2_recycleview, "field 'tj2Recycleview'"), R.id.tj2_recycleview, "field 'tj2Recycleview'");
    target.yhqprice = finder.castView(finder.findRequiredView(source, R.id.yhqprice, "field 'yhqprice'"), R.id.yhqprice, "field 'yhqprice'");
    view = finder.findRequiredView(source, R.id.lqLayout, "field 'lqLayout' and method 'onClick'");
    target.lqLayout = finder.castView(view, R.id.lqLayout, "field 'lqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing these references is what the fragment's network callbacks test in their null checks.
   * A response that arrives after unbind therefore skips its view updates.
   */
  @Override
  public void unbind(T target) {
    target.search = null;
    target.mBanner = null;
    target.cateRecycleview = null;
    target.imgMs = null;
    target.imgPt = null;
    target.imgTj = null;
    target.tjRecycleview = null;
    target.tj2Recycleview = null;
    target.yhqprice = null;
    target.lqLayout = null;
  }
}
