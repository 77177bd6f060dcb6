/*
 * Binds the ten view fields of a UserhomeActivity to views found by resource ID in the given
 * source, and routes clicks on the focus button to the activity's onClick. bind must run before
 * the activity touches those fields. unbind clears them again.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

public class UserhomeActivity$$ViewBinder<T extends UserhomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this ID, and the quoted text names the field in that
    // error. A missing view stops binding at that point.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    // This one view is both stored in btnFocus and given the click listener below.
    view = finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = finder.castView(view, R.id.btn_focus, "field 'btnFocus'");
    // The listener goes on the btn_focus view now, before the shared view variable is reused for
    // the next lookup. DebouncingOnClickListener drops clicks that come in quick succession before
    // calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.foucs_count, "field 'foucsCount'");
    target.foucsCount = finder.castView(view, R.id.foucs_count, "field 'foucsCount'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'fansCount'");
    target.fansCount = finder.castView(view, R.id.fans_count, "field 'fansCount'");
    view = finder.findRequiredView(source, R.id.zan_count, "field 'zanCount'");
    target.zanCount = finder.castView(view, R.id.zan_count, "field 'zanCount'");
    view = finder.findRequiredView(source, R.id.id_page_vp, "field 'idPageVp'");
    target.idPageVp = finder.castView(view, R.id.id_page_vp, "field 'idPageVp'");
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tab_favo, "field 'tabFavo'");
    target.tabFavo = finder.castView(view, R.id.tab_favo, "field 'tabFavo'");
    view = finder.findRequiredView(source, R.id.userhomeGroup, "field 'userhomeGroup'");
    target.userhomeGroup = finder.castView(view, R.id.userhomeGroup, "field 'userhomeGroup'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listener set in bind stays on the
    // button.
    target.headerLayout = null;
    target.avatarView = null;
    target.btnFocus = null;
    target.foucsCount = null;
    target.fansCount = null;
    target.zanCount = null;
    target.idPageVp = null;
    target.tabContent = null;
    target.tabFavo = null;
    target.userhomeGroup = null;
  }
}
