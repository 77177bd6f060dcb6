/*
 * Binds CouponListActivity's header view by id and sets it back to null on unbind; the lookup
 * fails if the layout has no headerLayout id.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.headerLayout = null;
    }
}
