/*
 * Finds the required iv_pic view in source, casts it to ImageView and stores it in
 * SplashActivity.ivPic; unbind clears that field so the view is no longer referenced.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
  }
}
