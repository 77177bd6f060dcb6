/*
 * Shows a bottom picker for a delivery method and reports the choice through the default EventBus.
 * A press on ptkd posts a PsstyleEvent with PTKD (1), and a press on mdzt posts one with MDZT (2).
 * Neither choice calls dismiss, so the dialog stays open until tv_cancel is pressed, the user
 * touches outside, or something else closes it.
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
import com.ixsano.guanlingyh.event.PsstyleEvent;

import org.greenrobot.eventbus.EventBus;

// 配送方式
public class PsstyleDialog extends Dialog implements View.OnClickListener {
    /**
     * 配送快递
     */
    private static final int PTKD=1;
    /**
     * 门店自提
     */
    private static final int MDZT=2;
    public PsstyleDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // BOTTOM gravity together with a MATCH_PARENT width, set below, makes a full-width sheet
        // at the screen's foot whose height wraps the layout.
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.ps_style_dialog);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();

    }

    private void initView() {
        findViewById(R.id.ptkd).setOnClickListener(this);
        findViewById(R.id.mdzt).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three registered in initView do nothing.
        switch (v.getId()) {
            case R.id.ptkd:
                EventBus.getDefault().post(new PsstyleEvent(PTKD));
                break;

            case R.id.mdzt:
                EventBus.getDefault().post(new PsstyleEvent(MDZT));
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
