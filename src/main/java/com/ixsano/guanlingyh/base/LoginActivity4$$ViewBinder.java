/*
 * Binds the login screen's views to their fields on a LoginActivity4 target and routes clicks from
 * six views to its single onClick(View) method. The bind method looks up each view by resource id
 * in the source, casts it to the field's type where needed, and attaches a debouncing click
 * listener. The unbind method clears the same ten fields again. Both methods work on the same
 * field set, so adding a field means updating both.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class LoginActivity4$$ViewBinder<T extends LoginActivity4> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from the source layout, and the quoted
     * description is used in that error. So every id listed here must exist in the inflated layout
     * or binding fails at startup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lines1, "field 'lines1'");
        target.lines1 = view;
        view = finder.findRequiredView(source, R.id.lines2, "field 'lines2'");
        target.lines2 = view;
        view = finder.findRequiredView(source, R.id.lines3, "field 'lines3'");
        target.lines3 = view;
        view = finder.findRequiredView(source, R.id.lines4, "field 'lines4'");
        target.lines4 = view;
        view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        // castView checks the found view against the field's declared type (HeaderLayout here) and
        // fails with the same kind of descriptive message if it does not match.
        target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // debounced click is still pending. That stops double taps before doClick forwards the
        // view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_username, "field 'loginUsername'");
        target.loginUsername = finder.castView(view, R.id.register_username, "field 'loginUsername'");
        view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
        target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
        view = finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
        target.registerGetCode = finder.castView(view, R.id.register_get_code, "field 'registerGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.userCheckbox, "field 'userCheckbox'");
        target.userCheckbox = finder.castView(view, R.id.userCheckbox, "field 'userCheckbox'");
        // These four views have only a method binding and no field. They get a listener but
        // nothing is stored on the target, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.go_see, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seeControl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seeControl2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the ten fields are nulled. The click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.lines1 = null;
        target.lines2 = null;
        target.lines3 = null;
        target.lines4 = null;
        target.headerLayout = null;
        target.register = null;
        target.loginUsername = null;
        target.registerCode = null;
        target.registerGetCode = null;
        target.userCheckbox = null;
    }
}
