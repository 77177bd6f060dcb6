/*
 * Shows a bottom dialog with man, woman and cancel choices. Man posts SexEvent(1) and woman posts
 * SexEvent(2) on the default EventBus, so the choice reaches EventBus subscribers rather than the
 * code that opened the dialog. Every button then dismisses it.
 */
package com.ixsano.guanlingyh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.SexEvent;

import org.greenrobot.eventbus.EventBus;

// 选择性别：1 男，2 女
public class SexDialog extends Dialog implements View.OnClickListener {

    public SexDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_sex);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sex_man).setOnClickListener(this);
        findViewById(R.id.sex_woman).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A tap outside also closes the dialog, posting nothing.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case, so it only dismisses.
        switch (v.getId()) {
            case R.id.sex_man:
                EventBus.getDefault().post(new SexEvent(1));
                break;
            case R.id.sex_woman:
                EventBus.getDefault().post(new SexEvent(2));
                break;
        }
        dismiss();
    }
}
