/*
 * Centered prompt that tells the user unclaimed coupons exist and, on confirm, opens
 * CouponListActivity with defaultPos 0, closing itself on either button.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.activity.CouponListActivity;

public class GoLQDialog extends GoLoginDialog implements View.OnClickListener {
    /**
     * Used to start CouponListActivity. No FLAG_ACTIVITY_NEW_TASK is set, so it should be an
     * Activity context.
     */
    private Context context;

    public GoLQDialog(Context context) {
        // Passes the shared popup theme up to GoLoginDialog's two-argument constructor.
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Reuses the gologin_dialog layout and rewrites its message and confirm text, so the ids
        // tishiwz, save and cancel must exist in it.
        setContentView(R.layout.gologin_dialog);
        window.setAttributes(window.getAttributes());
        // 设置弹出动画
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        //设置背景
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tishiwz=findViewById(R.id.tishiwz);
        TextView savetext=findViewById(R.id.save);
        savetext.setText("去领取");
        tishiwz.setText("您有优惠券未领取，是否前往领取？");
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        //设置弹出框以外不可点击
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.save:
                Intent intent=new Intent(context, CouponListActivity.class);
                Bundle bundle=new Bundle();
                // The bundle carries only defaultPos=0, and the dialog closes after the activity
                // is started.
                bundle.putInt("defaultPos",0);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
