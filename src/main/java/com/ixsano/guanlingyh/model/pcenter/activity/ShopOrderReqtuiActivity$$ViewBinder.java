/*
 * Connects the views of the return-request screen to the fields of ShopOrderReqtuiActivity and
 * later releases them. bind looks up every view by its resource id in source, casts it to the
 * field's type and stores it on target. A layout that lacks one of these ids, or holds a view of
 * another type there, makes binding fail rather than leaving a field null. unbind clears the same
 * nineteen fields that bind sets.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.AmountView;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class ShopOrderReqtuiActivity$$ViewBinder<T extends ShopOrderReqtuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.headerLayout = (HeaderLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    target.rb1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
    target.rb2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb2, "field 'rb2'"), R.id.rb2, "field 'rb2'");
    target.rb3 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb3, "field 'rb3'"), R.id.rb3, "field 'rb3'");
    target.rb4 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb4, "field 'rb4'"), R.id.rb4, "field 'rb4'");
    target.rb5 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb5, "field 'rb5'"), R.id.rb5, "field 'rb5'");
    target.group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
    target.phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.shuoming = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.shuoming, "field 'shuoming'"), R.id.shuoming, "field 'shuoming'");
    // The submit view is looked up once and kept in a local variable because it has two roles: it
    // is stored as submitReq and it receives the click listener. The description string names both
    // uses, so a lookup error points at either one.
    View view = (View) finder.findRequiredView(source, R.id.submit_req, "field 'submitReq' and method 'onClick'");
    target.submitReq = (TextView) finder.castView(view, R.id.submit_req, "field 'submitReq'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled. A
    // quick double tap therefore reaches target.onClick once, and onClick is where the return
    // request is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idShopLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_shop_logo, "field 'idShopLogo'"), R.id.id_shop_logo, "field 'idShopLogo'");
    target.goodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'"), R.id.goods_name, "field 'goodsName'");
    target.guige = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guige, "field 'guige'"), R.id.guige, "field 'guige'");
    target.reqTuihuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.req_tuihuan, "field 'reqTuihuan'"), R.id.req_tuihuan, "field 'reqTuihuan'");
    target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
    target.amountView = (AmountView) finder.castView((View) finder.findRequiredView(source, R.id.amount_view, "field 'amountView'"), R.id.amount_view, "field 'amountView'");
    target.goodsInfoLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goodsInfoLayout, "field 'goodsInfoLayout'"), R.id.goodsInfoLayout, "field 'goodsInfoLayout'");
    target.activityMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'"), R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Sets every field bound above back to null. The click listener installed on the submit view is
   * left in place.
   */
  @Override public void unbind(T target) {
    target.headerLayout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.group = null;
    target.phone = null;
    target.shuoming = null;
    target.submitReq = null;
    target.idShopLogo = null;
    target.goodsName = null;
    target.guige = null;
    target.reqTuihuan = null;
    target.price = null;
    target.num = null;
    target.amountView = null;
    target.goodsInfoLayout = null;
    target.activityMain = null;
  }
}
