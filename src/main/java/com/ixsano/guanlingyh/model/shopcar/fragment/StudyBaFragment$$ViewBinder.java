/*
 * Binds the layout's webView into StudyBaFragment's webView field, failing when the view is absent
 * or of the wrong type, and clears that field again on unbind.
 */
package com.ixsano.guanlingyh.model.shopcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.X5WebView;

public class StudyBaFragment$$ViewBinder<T extends com.ixsano.guanlingyh.model.shopcar.fragment.StudyBaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (X5WebView) finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference stops the fragment from holding a destroyed view.
    target.webView = null;
  }
}
