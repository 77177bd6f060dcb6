/*
 * Connects PublishActivity's view fields to the views of its layout and sends their taps to the
 * activity, following ButterKnife's ViewBinder contract. bind looks up each id through the Finder
 * and casts it to the field's type. For tappable ids it also attaches a debouncing listener that
 * forwards to target.onClick. unbind sets the fields back to null. The activity's fields are null
 * until bind has run and again after unbind, so any code that reads them has to run between the
 * two calls.
 */
package com.ixsano.guanlingyh.model.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

/**
 * T is PublishActivity or a subclass, so every field assignment and the onClick call below resolve
 * against that class. The fields must stay visible to this package for these assignments to
 * compile.
 */
public class PublishActivity$$ViewBinder<T extends com.ixsano.guanlingyh.model.publish.activity.PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind receives the Finder, which knows how to look up an id in source, and fills target's
   * fields in a fixed order. If one view is missing or has the wrong type, an exception stops
   * binding at that point, and every field after it stays null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. After castView it still holds the same view, so
    // setOnClickListener is called on it rather than on the target's field.
    View view;
    // findRequiredView throws, with this description in its message, when R.id.headerLayout is not
    // in source. The layout therefore has to contain every id used in this method.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    // castView casts to the declared type of the field, here HeaderLayout. A view of another class
    // under this id makes it throw with the same description.
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    // For ids that carry both a field and a click method, the description names both, so a missing
    // view reports every binding that needed it.
    view = finder.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onClick'");
    target.returnImg = finder.castView(view, R.id.return_img, "field 'returnImg'");
    // ButterKnife's DebouncingOnClickListener calls doClick only while its shared enabled flag is
    // set. After a click it clears the flag and posts a re-enable to the view. A second tap on any
    // of these bound views before that post runs is therefore dropped, which covers publish and
    // the picture slots alike.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every handler passes the raw view to target.onClick, which switches on getId. A new
          // clickable id added here needs a matching case there, or its tap does nothing beyond
          // super.onClick.
          target.onClick(p0);
        }
      });
    // Delete buttons use the same onClick as the slot images; only the id tells them apart.
    view = finder.findRequiredView(source, R.id.return_img_delete, "field 'returnImgDelete' and method 'onClick'");
    target.returnImgDelete = finder.castView(view, R.id.return_img_delete, "field 'returnImgDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Slot layouts are bound as fields only, with no listener. PublishActivity toggles their
    // visibility so the filled slots and one empty slot show.
    view = finder.findRequiredView(source, R.id.return_img1_layout, "field 'returnImg1Layout'");
    target.returnImg1Layout = finder.castView(view, R.id.return_img1_layout, "field 'returnImg1Layout'");
    view = finder.findRequiredView(source, R.id.return_img2, "field 'returnImg2' and method 'onClick'");
    target.returnImg2 = finder.castView(view, R.id.return_img2, "field 'returnImg2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_2delete, "field 'returnImg2delete' and method 'onClick'");
    target.returnImg2delete = finder.castView(view, R.id.return_img_2delete, "field 'returnImg2delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img2_layout, "field 'returnImg2Layout'");
    target.returnImg2Layout = finder.castView(view, R.id.return_img2_layout, "field 'returnImg2Layout'");
    view = finder.findRequiredView(source, R.id.return_img3, "field 'returnImg3' and method 'onClick'");
    target.returnImg3 = finder.castView(view, R.id.return_img3, "field 'returnImg3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_3delete, "field 'returnImg3delete' and method 'onClick'");
    target.returnImg3delete = finder.castView(view, R.id.return_img_3delete, "field 'returnImg3delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img3_layout, "field 'returnImg3Layout'");
    target.returnImg3Layout = finder.castView(view, R.id.return_img3_layout, "field 'returnImg3Layout'");
    view = finder.findRequiredView(source, R.id.return_img4, "field 'returnImg4' and method 'onClick'");
    target.returnImg4 = finder.castView(view, R.id.return_img4, "field 'returnImg4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_delete4, "field 'returnImgDelete4' and method 'onClick'");
    target.returnImgDelete4 = finder.castView(view, R.id.return_img_delete4, "field 'returnImgDelete4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img4_layout, "field 'returnImg4Layout'");
    target.returnImg4Layout = finder.castView(view, R.id.return_img4_layout, "field 'returnImg4Layout'");
    view = finder.findRequiredView(source, R.id.return_img5, "field 'returnImg5' and method 'onClick'");
    target.returnImg5 = finder.castView(view, R.id.return_img5, "field 'returnImg5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_5delete, "field 'returnImg5delete' and method 'onClick'");
    target.returnImg5delete = finder.castView(view, R.id.return_img_5delete, "field 'returnImg5delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img5_layout, "field 'returnImg5Layout'");
    target.returnImg5Layout = finder.castView(view, R.id.return_img5_layout, "field 'returnImg5Layout'");
    view = finder.findRequiredView(source, R.id.return_img6, "field 'returnImg6' and method 'onClick'");
    target.returnImg6 = finder.castView(view, R.id.return_img6, "field 'returnImg6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_6delete, "field 'returnImg6delete' and method 'onClick'");
    target.returnImg6delete = finder.castView(view, R.id.return_img_6delete, "field 'returnImg6delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img6_layout, "field 'returnImg6Layout'");
    target.returnImg6Layout = finder.castView(view, R.id.return_img6_layout, "field 'returnImg6Layout'");
    // The two extra picture rows are bound between slots 6 and 7 and after slot 9. The order of
    // lookups only affects which missing id is reported first.
    view = finder.findRequiredView(source, R.id.imgSelectLayout2, "field 'imgSelectLayout2'");
    target.imgSelectLayout2 = finder.castView(view, R.id.imgSelectLayout2, "field 'imgSelectLayout2'");
    view = finder.findRequiredView(source, R.id.return_img7, "field 'returnImg7' and method 'onClick'");
    target.returnImg7 = finder.castView(view, R.id.return_img7, "field 'returnImg7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_delete7, "field 'returnImgDelete7' and method 'onClick'");
    target.returnImgDelete7 = finder.castView(view, R.id.return_img_delete7, "field 'returnImgDelete7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img7_layout, "field 'returnImg7Layout'");
    target.returnImg7Layout = finder.castView(view, R.id.return_img7_layout, "field 'returnImg7Layout'");
    view = finder.findRequiredView(source, R.id.return_img8, "field 'returnImg8' and method 'onClick'");
    target.returnImg8 = finder.castView(view, R.id.return_img8, "field 'returnImg8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_8delete, "field 'returnImg8delete' and method 'onClick'");
    target.returnImg8delete = finder.castView(view, R.id.return_img_8delete, "field 'returnImg8delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img8_layout, "field 'returnImg8Layout'");
    target.returnImg8Layout = finder.castView(view, R.id.return_img8_layout, "field 'returnImg8Layout'");
    view = finder.findRequiredView(source, R.id.return_img9, "field 'returnImg9' and method 'onClick'");
    target.returnImg9 = finder.castView(view, R.id.return_img9, "field 'returnImg9'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img_9delete, "field 'returnImg9delete' and method 'onClick'");
    target.returnImg9delete = finder.castView(view, R.id.return_img_9delete, "field 'returnImg9delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_img9_layout, "field 'returnImg9Layout'");
    target.returnImg9Layout = finder.castView(view, R.id.return_img9_layout, "field 'returnImg9Layout'");
    view = finder.findRequiredView(source, R.id.imgSelectLayout3, "field 'imgSelectLayout3'");
    target.imgSelectLayout3 = finder.castView(view, R.id.imgSelectLayout3, "field 'imgSelectLayout3'");
    // uploadMain, publish and linkaddr each get a field and a listener. Their taps open location
    // selection, run the publish checks and paste the clipboard into the link field, respectively.
    view = finder.findRequiredView(source, R.id.uploadMain, "field 'uploadMain' and method 'onClick'");
    target.uploadMain = finder.castView(view, R.id.uploadMain, "field 'uploadMain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // addPos and concate get no listener. The activity rewrites their text when a location or
    // category event arrives.
    view = finder.findRequiredView(source, R.id.addPos, "field 'addPos'");
    target.addPos = finder.castView(view, R.id.addPos, "field 'addPos'");
    view = finder.findRequiredView(source, R.id.concate, "field 'concate'");
    target.concate = finder.castView(view, R.id.concate, "field 'concate'");
    view = finder.findRequiredView(source, R.id.linkaddr, "field 'linkaddr' and method 'onClick'");
    target.linkaddr = finder.castView(view, R.id.linkaddr, "field 'linkaddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // goodsLinkLayout is bound so that initUI can show or hide the product link row by user type.
    view = finder.findRequiredView(source, R.id.goodsLinkLayout, "field 'goodsLinkLayout'");
    target.goodsLinkLayout = finder.castView(view, R.id.goodsLinkLayout, "field 'goodsLinkLayout'");
    // choosecon is bound for its click only, with no field, so unbind has nothing to clear for it.
    // Its tap triggers the category request.
    view = finder.findRequiredView(source, R.id.choosecon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field bound above back to null, in the same order. The click listeners attached in
   * bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.headerLayout = null;
    target.etName = null;
    target.etTitle = null;
    target.returnImg = null;
    target.returnImgDelete = null;
    target.returnImg1Layout = null;
    target.returnImg2 = null;
    target.returnImg2delete = null;
    target.returnImg2Layout = null;
    target.returnImg3 = null;
    target.returnImg3delete = null;
    target.returnImg3Layout = null;
    target.returnImg4 = null;
    target.returnImgDelete4 = null;
    target.returnImg4Layout = null;
    target.returnImg5 = null;
    target.returnImg5delete = null;
    target.returnImg5Layout = null;
    target.returnImg6 = null;
    target.returnImg6delete = null;
    target.returnImg6Layout = null;
    target.imgSelectLayout2 = null;
    target.returnImg7 = null;
    target.returnImgDelete7 = null;
    target.returnImg7Layout = null;
    target.returnImg8 = null;
    target.returnImg8delete = null;
    target.returnImg8Layout = null;
    target.returnImg9 = null;
    target.returnImg9delete = null;
    target.returnImg9Layout = null;
    target.imgSelectLayout3 = null;
    target.uploadMain = null;
    target.publish = null;
    target.addPos = null;
    target.concate = null;
    target.linkaddr = null;
    target.goodsLinkLayout = null;
  }
}
