/*
 * Shows a centered popup with two payment choices and reports the one picked through the default
 * EventBus instead of a callback. A press on waitPay posts a PaytxEvent carrying 1, a press on
 * nowPay posts one carrying 2, and either press then closes the dialog. onCreate inflates the
 * layout before initView runs, so the listeners attach to views that already exist.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.PaytxEvent;

import org.greenrobot.eventbus.EventBus;

public class PaytxDialog extends Dialog implements View.OnClickListener {
    public PaytxDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.paytx_dialog);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        // An empty drawable replaces the theme's window background, so what shows around the
        // content comes from the layout itself.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }
    private void initView() {
        findViewById(R.id.waitPay).setOnClickListener(this);
        findViewById(R.id.nowPay).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.waitPay:
                EventBus.getDefault().post(new PaytxEvent(1));
                dismiss();
                break;

            case R.id.nowPay:
                EventBus.getDefault().post(new PaytxEvent(2));
                dismiss();
                break;
        }
    }
}
