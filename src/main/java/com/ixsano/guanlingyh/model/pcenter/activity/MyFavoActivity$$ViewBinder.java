/*
 * Binds the five views MyFavoActivity uses (header, two tab radio buttons, their radio group and
 * the pager) from layout ids into the target's fields, casting each to its field type. unbind
 * nulls the same five fields. MyFavoActivity.initView dereferences every one of these fields, so
 * they need to be set before it runs.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

public class MyFavoActivity$$ViewBinder<T extends MyFavoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call gets the field name in quotes for its messages, and castView
        // then turns the result into the declared widget type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        view = (View) finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
        target.tabContent = (RadioButton) finder.castView(view, R.id.tab_content, "field 'tabContent'");
        view = (View) finder.findRequiredView(source, R.id.tab_goods, "field 'tabGoods'");
        target.tabGoods = (RadioButton) finder.castView(view, R.id.tab_goods, "field 'tabGoods'");
        view = (View) finder.findRequiredView(source, R.id.myfavoGroup, "field 'myfavoGroup'");
        target.myfavoGroup = (RadioGroup) finder.castView(view, R.id.myfavoGroup, "field 'myfavoGroup'");
        view = (View) finder.findRequiredView(source, R.id.id_page_vp, "field 'idPageVp'");
        target.idPageVp = (NoScrollViewPager) finder.castView(view, R.id.id_page_vp, "field 'idPageVp'");
    }

    /**
     * unbind covers the same five fields as bind, so the two lists must be changed together.
     */
    @Override
    public void unbind(T target) {
        target.headerLayout = null;
        target.tabContent = null;
        target.tabGoods = null;
        target.myfavoGroup = null;
        target.idPageVp = null;
    }
}
