/*
 * Connects the views of a MyAddressActivity to its fields through ButterKnife. bind looks up each
 * required view by id in the source and casts it to the field's type. unbind clears the same four
 * fields so the activity stops referring to those views.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // bound layout, so all four ids must exist there.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"), R.id.activity_recycleview, "field 'recyclerView'");
        target.headerLayout = finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        target.xinjian = finder.castView((View) finder.findRequiredView(source, R.id.xinjian, "field 'xinjian'"), R.id.xinjian, "field 'xinjian'");
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // These must be exactly the fields assigned in bind, or a view would stay referenced after
        // unbind.
        target.recyclerView = null;
        target.headerLayout = null;
        target.xinjian = null;
        target.emptyLayout = null;
    }
}
