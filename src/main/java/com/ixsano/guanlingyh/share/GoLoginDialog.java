/*
 * Asks the user to log in, in a centred dialog that only the buttons close. Confirming opens the
 * login screen and cancelling does not; either button dismisses the dialog.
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

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.LoginActivity2;

/**
 * 未登录提示：gologin_dialog 布局，确认后前往登录页。GoLQDialog 以同一布局换掉文字与去向。
 */
public class GoLoginDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public GoLoginDialog(Context context) {
        this(context, R.style.customPopUpDialogTheme);
    }

    /**
     * Takes a theme so a subclass can reuse the dialog with its own style.
     */
    protected GoLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.gologin_dialog);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        // An empty drawable clears the window's default frame, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        // Outside touches are ignored, so the user has to pick one of the two buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button starts the login screen; the cancel button just falls through to
        // dismiss.
        if (view.getId() == R.id.save) {
            context.startActivity(new Intent(context, LoginActivity2.class));
        }
        dismiss();
    }
}
