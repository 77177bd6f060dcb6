/*
 * Shows a bottom share sheet that passes type, img, con and title to whatever handles
 * ShareBtnEvent2, and does no sharing itself. A press on ll_weixin posts the event with
 * SHARE_MEDIA.WEIXIN, and a press on ll_circle posts it with WEIXIN_CIRCLE. Each event also holds
 * this dialog. From within this class, only tv_cancel or a touch outside dismisses it.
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
import com.ixsano.guanlingyh.event.ShareBtnEvent2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog2 extends Dialog implements View.OnClickListener {
    private String title;
    private String type;
    private String img;
    private String con;

    /**
     * The four values go into every event exactly as given, with no null or empty checks.
     */
    public ShareDialog2(Context context,String type, String img, String con, String title) {
        super(context, R.style.customPopUpDialogTheme);
        this.type = type;
        this.img = img;
        this.con = con;
        this.title = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.share_dialog2);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();

    }

    private void initView() {
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin:
                // Passing this gives the event's receiver a reference to the dialog, since neither
                // share branch calls dismiss.
                EventBus.getDefault().post(new ShareBtnEvent2(SHARE_MEDIA.WEIXIN,type,img,con,title,this));
                break;

            case R.id.ll_circle:
                EventBus.getDefault().post(new ShareBtnEvent2(SHARE_MEDIA.WEIXIN_CIRCLE,type,img,con,title,this));
                break;

            // Cancel is the only button that closes the sheet directly.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
