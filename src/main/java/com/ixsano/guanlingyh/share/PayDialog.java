/*
 * Shows the amount due in a bottom sheet and offers two ways to pay one order. Both buttons post a
 * PayWayEvent carrying 3 or 4. Quick pay then calls pay at once, while scan pay waits for the
 * opener to call payOrder with a code. Every payment goes through pay, which posts orderCode to
 * the server. Its reply decides the outcome: on code 200 the dialog closes, the order lists
 * refresh and the success screen opens with the way and the amount.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.SuccessActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PayWayEvent;
import com.ixsano.guanlingyh.event.RefreshOrderlistEvent;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式：扫码付款(3) 或 快捷付款(4)。
 * Scan pay only posts PayWayEvent(3): the screen that opened the dialog starts the scanner and
 * hands the scanned code back through payOrder. Quick pay pays the order at once.
 */
public class PayDialog extends Dialog implements View.OnClickListener {
    /**
     * 扫码付款
     */
    private static final int SMPAY = 3;
    /**
     * 快捷付款
     */
    private static final int KJPAY = 4;

    /**
     * Used to start activities and show toasts from the request callback, so it must still be
     * alive when the reply arrives.
     */
    private Context ctx;
    /**
     * Shown in the sheet and forwarded to the success screen.
     */
    private double price;
    private String orderCode;

    public PayDialog(Context context, double price, String orderCode) {
        super(context, R.style.customPopUpDialogTheme);
        this.ctx = context;
        this.price = price;
        this.orderCode = orderCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bottom gravity plus the full-width layout below makes the dialog a sheet along the
        // screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.pay_dialog);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.payPrice)).setText("￥" + price);
        findViewById(R.id.smPay).setOnClickListener(this);
        findViewById(R.id.kjPay).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smPay:
                // The dialog stays open under the scanner; payOrder closes it once paid.
                EventBus.getDefault().post(new PayWayEvent(SMPAY));
                break;
            // Posts the event first so listeners learn the chosen way, then sends the request
            // straight away with no authCode.
            case R.id.kjPay:
                EventBus.getDefault().post(new PayWayEvent(KJPAY));
                pay(UrlConstants.alipayPay(), null, KJPAY);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 扫码支付：code is the payment code the scanner read.
     */
    public void payOrder(String code) {
        // Same request path as quick pay but on the order-pay address and with the scanned code,
        // tagged 3 so the success screen knows the way.
        pay(UrlConstants.alipayPayOrder(), code, SMPAY);
    }

    /**
     * authCode is added only when non-null, so quick pay sends orderCode alone. payway travels to
     * the success screen unchanged.
     */
    private void pay(String url, String authCode, final int payway) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        if (authCode != null) {
            params.put("authCode", authCode);
        }
        OkManager.getInstance().postRequest(ctx, url, params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = new Gson().fromJson(response, CommonEntity.class);
                // 200 means paid; the other codes below are the server's own status values in the
                // reply body, not HTTP codes.
                if (entity.getCode() == 200) {
                    dismiss();
                    // The order lists and the order screens reload: this order is no longer unpaid.
                    EventBus.getDefault().post(new RefreshOrderlistEvent());
                    Intent intent = new Intent(ctx, SuccessActivity.class);
                    intent.putExtra("payway", payway);
                    // Sent as text, so 12.5 arrives as "12.5".
                    intent.putExtra("payprice", String.valueOf(price));
                    ctx.startActivity(intent);
                } else if (entity.getCode() == 102) {
                    // 102 raises LoadExceptionEvent only when App.autoLogin is false; otherwise
                    // nothing happens here.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // On 400 the reply's data field is shown as the message. Any code not listed
                    // here leaves the dialog open without a word.
                    ToastUtil.show(ctx, entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // The server was not reached; the dialog stays open so the user can try again.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                // HTTP error or unreadable body, as OkManager reports it.
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }
}
