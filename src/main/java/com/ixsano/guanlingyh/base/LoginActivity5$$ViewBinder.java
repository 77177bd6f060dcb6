/*
 * Connects LoginActivity5's view fields and click handling to the inflated layout: bind looks each
 * view up by id in the source, assigns the typed fields, and sends taps on the get-code and submit
 * buttons to the activity's onClick, while unbind drops the field references again.
 */
package com.ixsano.guanlingyh.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class LoginActivity5$$ViewBinder<T extends LoginActivity5> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with an error naming the given field if the id is absent from
        // the layout, so removing or renaming one of these ids breaks binding of the whole screen.
        target.lines1 = finder.findRequiredView(source, R.id.lines1, "field 'lines1'");
        target.lines2 = finder.findRequiredView(source, R.id.lines2, "field 'lines2'");
        target.lines3 = finder.findRequiredView(source, R.id.lines3, "field 'lines3'");
        target.lines4 = finder.findRequiredView(source, R.id.lines4, "field 'lines4'");
        target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        target.loginUsername = finder.castView(finder.findRequiredView(source, R.id.register_username, "field 'loginUsername'"), R.id.register_username, "field 'loginUsername'");
        target.registerCode = finder.castView(finder.findRequiredView(source, R.id.register_code, "field 'registerCode'"), R.id.register_code, "field 'registerCode'");
        // This view serves as both the registerGetCode field and a click source, so it is looked
        // up once and reused; the submit button below is bound only for clicks and gets no field.
        View view = finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
        target.registerGetCode = finder.castView(view, R.id.register_get_code, "field 'registerGetCode'");
        // The debouncing listener filters rapid repeated taps before forwarding to onClick, so a
        // quick double tap does not reach the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to their views.
        target.lines1 = null;
        target.lines2 = null;
        target.lines3 = null;
        target.lines4 = null;
        target.headerLayout = null;
        target.loginUsername = null;
        target.registerCode = null;
        target.registerGetCode = null;
    }
}
