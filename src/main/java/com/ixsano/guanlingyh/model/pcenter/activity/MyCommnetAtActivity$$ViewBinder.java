/*
 * Connects MyCommnetAtActivity's seven view fields to the views in its layout and releases them
 * again. bind looks up each view by resource id in source and casts it to the field's declared
 * type. unbind sets every field back to null so the activity stops holding its views.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;

public class MyCommnetAtActivity$$ViewBinder<T extends MyCommnetAtActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not found, so
        // every id listed here must exist in the layout being bound.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"), R.id.activity_recycleview, "field 'recyclerView'");
        target.pullToRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'"), R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'");
        target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.btnSend = finder.castView(finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'"), R.id.btn_send, "field 'btnSend'");
        target.bottomRL = finder.castView(finder.findRequiredView(source, R.id.bottomRL, "field 'bottomRL'"), R.id.bottomRL, "field 'bottomRL'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.pullToRefreshLayout = null;
        target.emptyLayout = null;
        target.headerLayout = null;
        target.etContent = null;
        target.btnSend = null;
        target.bottomRL = null;
    }
}
