/*
 * Binds MyDYStoreActivity's nine view fields to the views in source by id. Clicks on tvAll,
 * tvYear, tvMonth, rlMx and rlKh go to the activity's OnClick. Each clickable view is looked up
 * once into the shared local view, cast into its field, and then given a listener, so field and
 * listener always refer to the same view. jyMoneyAll, orderNum and kehuNum are bound for display
 * only. unbind nulls all nine fields.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class MyDYStoreActivity$$ViewBinder<T extends MyDYStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
        View view;
        // The description names both the field and the OnClick method, so a missing id reports
        // both uses.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // DebouncingOnClickListener drops clicks that come while an earlier click is still
        // pending, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so OnClick can branch on its id.
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClick'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'OnClick'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.jyMoneyAll = finder.castView(finder.findRequiredView(source, R.id.jy_money_all, "field 'jyMoneyAll'"), R.id.jy_money_all, "field 'jyMoneyAll'");
        target.orderNum = finder.castView(finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"), R.id.order_num, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.rl_mx, "field 'rlMx' and method 'OnClick'");
        target.rlMx = finder.castView(view, R.id.rl_mx, "field 'rlMx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.kehuNum = finder.castView(finder.findRequiredView(source, R.id.kehu_num, "field 'kehuNum'"), R.id.kehu_num, "field 'kehuNum'");
        view = finder.findRequiredView(source, R.id.rl_kh, "field 'rlKh' and method 'OnClick'");
        target.rlKh = finder.castView(view, R.id.rl_kh, "field 'rlKh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headerLayout = null;
        target.tvAll = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.jyMoneyAll = null;
        target.orderNum = null;
        target.rlMx = null;
        target.kehuNum = null;
        target.rlKh = null;
    }
}
