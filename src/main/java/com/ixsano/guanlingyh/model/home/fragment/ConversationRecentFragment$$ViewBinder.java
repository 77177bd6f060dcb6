/*
 * Connects the views of a ConversationRecentFragment to its fields and later clears them. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. search and paixu also get click listeners that both forward to target.onClick, which
 * tells them apart by view id. unbind only nulls the seven fields and leaves the listeners
 * attached to the views.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

public class ConversationRecentFragment$$ViewBinder<T extends ConversationRecentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every one of these views must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.myorderConfirm, "field 'myorderConfirm'");
        target.myorderConfirm = finder.castView(view, R.id.myorderConfirm, "field 'myorderConfirm'");
        view = finder.findRequiredView(source, R.id.myorderPay, "field 'myorderPay'");
        target.myorderPay = finder.castView(view, R.id.myorderPay, "field 'myorderPay'");
        view = finder.findRequiredView(source, R.id.myordernear, "field 'myordernear'");
        target.myordernear = finder.castView(view, R.id.myordernear, "field 'myordernear'");
        view = finder.findRequiredView(source, R.id.productGroup, "field 'productGroup'");
        target.productGroup = finder.castView(view, R.id.productGroup, "field 'productGroup'");
        view = finder.findRequiredView(source, R.id.id_page_vp, "field 'mPageVp'");
        target.mPageVp = finder.castView(view, R.id.id_page_vp, "field 'mPageVp'");
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // start the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.paixu, "field 'paixu' and method 'onClick'");
        target.paixu = finder.castView(view, R.id.paixu, "field 'paixu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.myorderConfirm = null;
        target.myorderPay = null;
        target.myordernear = null;
        target.productGroup = null;
        target.mPageVp = null;
        target.search = null;
        target.paixu = null;
    }
}
