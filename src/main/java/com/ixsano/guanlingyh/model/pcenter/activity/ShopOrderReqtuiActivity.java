/*
 * Lets the user request a return of a whole order or, when the launching intent passes isAll 0, of
 * a single product with a chosen quantity. onCreate reads the intent extras; for a single product
 * it also posts a request for that product's details, and the reply fills the goods panel through
 * initGoods and sets up the quantity picker. Tapping the submit view checks the phone field, picks
 * the reason from the radio buttons and posts the form through submitRefund; a 200 reply opens
 * OrderRefundActivity. Both requests handle result codes the same way for lost login, server
 * messages and errors.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.RefundGoodsEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.AmountView;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopOrderReqtuiActivity extends BaseActivity {

    HeaderLayout headerLayout;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioButton rb5;
    RadioGroup group;
    EditText phone;
    EditText shuoming;
    TextView submitReq;
    ImageView idShopLogo;
    TextView goodsName;
    TextView guige;
    TextView reqTuihuan;
    TextView price;
    TextView num;
    AmountView amountView;
    LinearLayout goodsInfoLayout;
    LinearLayout activityMain;
    /**
     * 1 means the whole order and 0 a single product. It decides which extras are read, whether
     * the goods panel is visible and which fields are sent. It defaults to 1 when the intent has
     * no such extra.
     */
    private int isAll = 1;
    /**
     * Starts as the first radio button's reason. Each submit tap overwrites it with the reason of
     * the checked button; if no button is checked, it keeps its previous value.
     */
    private String reason = "个人原因";
    private String orderCode = "";
    private String productId = "";
    private String productNum = "";
    /**
     * Quantity to return, used only when isAll is 0. It starts at the ordered count and then
     * follows the amount picker.
     */
    private int tuiNum = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_reqtui;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAll = getIntent().getIntExtra("isAll", 1);
        orderCode = getIntent().getStringExtra("orderCode");
        if (isAll == 0) {
            productId = getIntent().getStringExtra("productId");
            productNum = getIntent().getStringExtra("productNum");
            // Integer.parseInt throws NumberFormatException if productNum is missing or not
            // numeric. A single-product launch must therefore pass it as a numeric string extra,
            // such as "3".
            tuiNum = Integer.parseInt(productNum);
            // The goods views are filled from this request's reply in initGoods, not here.
            // initView only controls the panel's visibility.
            refundGoods();
        }

        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("申请退货");
        if (isAll == 0) {
            goodsInfoLayout.setVisibility(View.VISIBLE);
        } else {
            goodsInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the server's product data and sets up the picker. Storage is set to the ordered count
     * and the amount to tuiNum; these are equal until the picker reports a change. For example,
     * productNum "3" gives storage 3 and amount 3.
     */
    private void initGoods(RefundGoodsEntity.DataEntity entity) {
        Util.loadHeadImage(ctx, App.PicURL() + entity.getGoodsImage(), idShopLogo);
        goodsName.setText(entity.getProductName());
        guige.setText(entity.getSpecification());
        price.setText("￥" + entity.getPrice());
        num.setText("X" + entity.getProductNum());
        amountView.setGoods_storage(Integer.parseInt(productNum));
        amountView.setAmount(tuiNum);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // If the user never changes the amount, the full productNum from onCreate, which
                // the view shows, is submitted.
                tuiNum = amount;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Builds the form from the current fields and posts it. productNum and productId are sent only
     * for a single-product return, and refundDesc only when the description is non-empty, so in
     * those cases the key is absent rather than blank.
     */
    private void submitRefund() {//申请退货
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        if (isAll == 0) {
            params.put("productNum", tuiNum);
            params.put("productId", productId);
        }
        params.put("refundReason", reason);
        if (!Util.isEmpty(shuoming.getText().toString())) {
            params.put("refundDesc", shuoming.getText().toString());
        }
        // The phone is sent as typed; onClick has already rejected an empty value.
        params.put("phone", phone.getText().toString());
        params.put("isAll", isAll);
        OkManager.getInstance().postRequest(ctx, UrlConstants.submitRefund(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                // Result codes: 200 opens OrderRefundActivity, 102 posts LoadExceptionEvent unless
                // App.autoLogin is set, 400 shows the server's message from data, and 500 shows a
                // generic error. Any other code gets no response at all.
                if (entity.getCode() == 200) {//成功
                    startActivity(OrderRefundActivity.class);
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {//失败
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }


    /**
     * Posts orderCode and productId to fetch the product being returned. It is called only from
     * onCreate when isAll is 0.
     */
    private void refundGoods() {//该订单下的商品信息
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("productId", productId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.refundGoods(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is parsed twice: first into CommonEntity2 to read the code, then, only
                // on 200, into RefundGoodsEntity to get the typed product data.
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {//成功
                    RefundGoodsEntity entity1 = new Gson().fromJson(result, RefundGoodsEntity.class);
                    initGoods(entity1.getData());
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {//失败
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_req:
                // A phone number is required. With an empty field, the tap shows a toast and
                // nothing is sent.
                if (Util.isEmpty(phone.getText().toString())) {
                    Toast("请填写手机号");
                    return;
                }

                // The first checked button, in order rb1 to rb5, decides the reason text sent as
                // refundReason.
                if (rb1.isChecked()) {
                    reason = "个人原因";
                } else if (rb2.isChecked()) {
                    reason = "商品与描述不一致";
                } else if (rb3.isChecked()) {
                    reason = "商品质量问题";
                } else if (rb4.isChecked()) {
                    reason = "商品/包装破损";
                } else if (rb5.isChecked()) {
                    reason = "发货/物流问题";
                }
                submitRefund();
                break;
        }
    }
}
