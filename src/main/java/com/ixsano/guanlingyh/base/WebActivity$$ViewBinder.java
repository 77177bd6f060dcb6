/*
 * Wires the views of WebActivity's layout into its fields by id and clears them again; bind looks
 * up each required view in source and casts it to the field's declared type, and unbind drops both
 * references so the views can be released with the activity.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.X5WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (X5WebView) finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.headerLayout = null;
        target.webView = null;
    }
}
