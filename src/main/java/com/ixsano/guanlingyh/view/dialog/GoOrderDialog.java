/*
 * Shows a centered dialog with a cancel button and a go-to-orders button. The second button starts
 * ShopOrderListActivity with tabIndex 0, and either button closes the dialog.
 */
package com.ixsano.guanlingyh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;

// 网页外支付（支付宝）后，引导用户前往订单列表
public class GoOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept because the order list is started from it.
     */
    private Context context;

    public GoOrderDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_go_order);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.go_order).setOnClickListener(this);
        // A touch outside does not close the dialog, so the user has to answer through one of its
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_order) {
            Intent intent = new Intent(context, ShopOrderListActivity.class);
            // Asks the order list to open on tab 0.
            intent.putExtra("tabIndex", 0);
            context.startActivity(intent);
        }
        // Runs for both buttons, after any navigation has started.
        dismiss();
    }
}
