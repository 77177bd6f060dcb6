/*
 * Connects PcenterInfoActivity's view fields to its inflated layout and detaches them again. bind
 * looks up each required view by resource id in the source, casts it to the field's type and
 * stores it on the target. The six row layouts also get a click listener that forwards to the
 * target's onClick, where the activity tells the rows apart by view id. unbind clears the same
 * thirteen fields so the target no longer holds views after teardown. bind has to run after the
 * layout is set and before any field is read.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

/**
 * Generic over T so that subclasses of the activity can be bound with the same code; every field
 * it writes is package-visible on the activity.
 */
public class PcenterInfoActivity$$ViewBinder<T extends PcenterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout, so a renamed id shows up at bind time rather than as a later null.
    target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    target.avatarView = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'");
    View view;
    // The row view is kept in a local because the same object is stored in the field and also
    // given a listener; the description names both uses so an error message points at each.
    view = (View) finder.findRequiredView(source, R.id.infoAvatarLayout, "field 'infoAvatarLayout' and method 'onClick'");
    target.infoAvatarLayout = (LinearLayout) finder.castView(view, R.id.infoAvatarLayout, "field 'infoAvatarLayout'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not open two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nicknameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nicknameView, "field 'nicknameView'"), R.id.nicknameView, "field 'nicknameView'");
    view = (View) finder.findRequiredView(source, R.id.nicknameViewLayout, "field 'nicknameViewLayout' and method 'onClick'");
    target.nicknameViewLayout = (LinearLayout) finder.castView(view, R.id.nicknameViewLayout, "field 'nicknameViewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sexView, "field 'sexView'"), R.id.sexView, "field 'sexView'");
    view = (View) finder.findRequiredView(source, R.id.sexViewLayout, "field 'sexViewLayout' and method 'onClick'");
    target.sexViewLayout = (LinearLayout) finder.castView(view, R.id.sexViewLayout, "field 'sexViewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birthdayView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.birthdayView, "field 'birthdayView'"), R.id.birthdayView, "field 'birthdayView'");
    view = (View) finder.findRequiredView(source, R.id.birthdayViewLayout, "field 'birthdayViewLayout' and method 'onClick'");
    target.birthdayViewLayout = (LinearLayout) finder.castView(view, R.id.birthdayViewLayout, "field 'birthdayViewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.signView, "field 'signView'"), R.id.signView, "field 'signView'");
    view = (View) finder.findRequiredView(source, R.id.signViewLayout, "field 'signViewLayout' and method 'onClick'");
    target.signViewLayout = (LinearLayout) finder.castView(view, R.id.signViewLayout, "field 'signViewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cityView, "field 'cityView'"), R.id.cityView, "field 'cityView'");
    view = (View) finder.findRequiredView(source, R.id.cityViewLayout, "field 'cityViewLayout' and method 'onClick'");
    target.cityViewLayout = (LinearLayout) finder.castView(view, R.id.cityViewLayout, "field 'cityViewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; a field added to bind needs a matching line here.
    target.headerLayout = null;
    target.avatarView = null;
    target.infoAvatarLayout = null;
    target.nicknameView = null;
    target.nicknameViewLayout = null;
    target.sexView = null;
    target.sexViewLayout = null;
    target.birthdayView = null;
    target.birthdayViewLayout = null;
    target.signView = null;
    target.signViewLayout = null;
    target.cityView = null;
    target.cityViewLayout = null;
  }
}
