/*
 * Shows the user agreement and privacy notice and forces a choice. Agreeing stores true under
 * App.isAgreen and closes the dialog. Disagreeing closes it and, when opened from an activity,
 * finishes that activity. The link opens the agreement page over the dialog, which stays up behind
 * it.
 */
package com.ixsano.guanlingyh.share;

import android.app.Activity;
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
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.util.SPUtil;

/**
 * 首次启动的用户协议与隐私政策。同意后保存 isAgreen，不同意则关闭页面。
 */
public class xyDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public xyDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_xy);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.xy_link).setOnClickListener(this);
        findViewById(R.id.xy_agree).setOnClickListener(this);
        findViewById(R.id.xy_disagree).setOnClickListener(this);
        // Back and outside touches cannot close it, so only the agree or disagree buttons end the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xy_link:
                // The dialog is not dismissed, so it is still waiting when the user returns from
                // the page.
                Intent intent = new Intent(context, WebActivity.class);
                // Appends "/?from=2" to the agreement address; needTitle asks WebActivity for a
                // title bar.
                intent.putExtra("url", UrlConstants.yhsyxy() + "/?from=2");
                intent.putExtra("needTitle", true);
                context.startActivity(intent);
                break;
            case R.id.xy_agree:
                // Saved with apply in SPUtil, so it persists before the process ends.
                SPUtil.put(context, App.isAgreen, true);
                dismiss();
                break;
            case R.id.xy_disagree:
                dismiss();
                // The cast is guarded because a non-activity context has nothing to finish.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
