/*
 * Copies the view with id webView from the bound layout into ContactFragment's webView field,
 * failing with a message that names the field if the view is missing, and clears the field again
 * on unbind.
 */
package com.ixsano.guanlingyh.model.shop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.X5WebView;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
