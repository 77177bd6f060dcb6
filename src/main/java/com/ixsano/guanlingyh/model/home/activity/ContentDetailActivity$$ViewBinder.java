/*
 * Looks up each of the detail screen's views by id, casts it to the field's type and assigns it to
 * the matching ContentDetailActivity field. Five of those views (avatar, follow, like, comment and
 * favorite) also forward taps to the activity's single onClick method, which switches on the view
 * id. unbind nulls the same thirteen fields that bind assigned.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.stx.xhb.xbanner.XBanner;

/**
 * T is bounded by ContentDetailActivity so bind and unbind can write that activity's
 * package-visible view fields directly, without reflection.
 */
public class ContentDetailActivity$$ViewBinder<T extends ContentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so every id used below must exist in the inflated layout. castView reports a wrong view
        // type with the same text.
        View view;
        view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = (HeaderLayout) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        // The description names method 'onClick' because this view also gets a click listener. The
        // text only shows up in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView' and method 'onClick'");
        target.avatarView = (RoundImageView) finder.castView(view, R.id.avatarView, "field 'avatarView'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid double taps reach onClick once. Each of the five listeners passes the
        // tapped view on so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.btnFocus, "field 'btnFocus' and method 'onClick'");
        target.btnFocus = (TextView) finder.castView(view, R.id.btnFocus, "field 'btnFocus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xbanner, "field 'xbanner'");
        target.xbanner = (XBanner) finder.castView(view, R.id.xbanner, "field 'xbanner'");
        view = finder.findRequiredView(source, R.id.pro_recycleview, "field 'proRecycleview'");
        target.proRecycleview = (RecyclerView) finder.castView(view, R.id.pro_recycleview, "field 'proRecycleview'");
        // btnShare and btnRead are bound without a listener; the activity only sets their text.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = (TextView) finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.btn_read, "field 'btnRead'");
        target.btnRead = (TextView) finder.castView(view, R.id.btn_read, "field 'btnRead'");
        view = finder.findRequiredView(source, R.id.btn_love, "field 'btnLove' and method 'onClick'");
        target.btnLove = (TextView) finder.castView(view, R.id.btn_love, "field 'btnLove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onClick'");
        target.btnMsg = (TextView) finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_favo, "field 'btnFavo' and method 'onClick'");
        target.btnFavo = (TextView) finder.castView(view, R.id.btn_favo, "field 'btnFavo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listeners attached
        // in bind are left on the views.
        target.headerLayout = null;
        target.avatarView = null;
        target.name = null;
        target.btnFocus = null;
        target.xbanner = null;
        target.proRecycleview = null;
        target.btnShare = null;
        target.btnRead = null;
        target.btnLove = null;
        target.btnMsg = null;
        target.btnFavo = null;
        target.content = null;
        target.title = null;
    }
}
