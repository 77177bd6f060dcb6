/*
 * Shows a bottom share sheet that hands title, img, con and id to the handler of ShareBtnEvent3,
 * and does no sharing itself. A press on ll_weixin posts the event with SHARE_MEDIA.WEIXIN, and a
 * press on ll_circle posts it with WEIXIN_CIRCLE. Each event carries this dialog. Only tv_cancel
 * or a touch outside dismisses it from here.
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
import com.ixsano.guanlingyh.event.ShareBtnEvent3;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog3 extends Dialog implements View.OnClickListener {
    private String title;
    private String img;
    private String con;
    private String id;

    /**
     * The arguments are stored as given, with no checks, and are read only when a share button is
     * pressed.
     */
    public ShareDialog3(Context context, String title, String img, String con, String id) {
        super(context, R.style.customPopUpDialogTheme);
        this.title = title;
        this.img = img;
        this.con = con;
        this.id = id;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Reuses the share_dialog2 layout, so initView looks up the same ll_weixin, ll_circle and
        // tv_cancel ids as ShareDialog2.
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
                // The event takes its fields in the same order as the constructor, with the
                // platform first and this dialog last.
                EventBus.getDefault().post(new ShareBtnEvent3(SHARE_MEDIA.WEIXIN,title,img,con,id,this));
                break;

            case R.id.ll_circle:
                EventBus.getDefault().post(new ShareBtnEvent3(SHARE_MEDIA.WEIXIN_CIRCLE,title,img,con,id,this));
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
