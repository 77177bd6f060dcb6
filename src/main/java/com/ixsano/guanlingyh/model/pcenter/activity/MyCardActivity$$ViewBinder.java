/*
 * Connects three views of a MyCardActivity to its fields through ButterKnife and sends taps on
 * addcardLayout to the activity's onClick. unbind clears the three fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.activity_recycleview, "field 'recyclerView'"), R.id.activity_recycleview, "field 'recyclerView'");
        target.headerLayout = finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        // A single lookup serves both the field and the click listener. The description names
        // both, for the error raised if the id is missing.
        View view = finder.findRequiredView(source, R.id.addcardLayout, "field 'addcardLayout' and method 'onClick'");
        target.addcardLayout = finder.castView(view, R.id.addcardLayout, "field 'addcardLayout'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // normally triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the view.
        target.recyclerView = null;
        target.headerLayout = null;
        target.addcardLayout = null;
    }
}
