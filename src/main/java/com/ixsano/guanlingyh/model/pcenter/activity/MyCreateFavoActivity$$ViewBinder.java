/*
 * Binds MyCreateFavoActivity's headerLayout, etName and llName fields to the views with matching
 * ids in source, failing through findRequiredView when any id is missing. unbind nulls all three
 * fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class MyCreateFavoActivity$$ViewBinder<T extends MyCreateFavoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
        target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    }

    @Override
    public void unbind(T target) {
        target.headerLayout = null;
        target.etName = null;
        target.llName = null;
    }
}
