/*
 * Shows a bottom share sheet that posts a ShareBtnEvent4 with contentId, img, con, title and this
 * dialog to the default EventBus, leaving the sharing to the event's handler. The event for
 * ll_weixin carries SHARE_MEDIA.WEIXIN and a trailing 0. The event for ll_circle carries
 * WEIXIN_CIRCLE and a trailing 1. The share buttons leave the dialog open, and tv_cancel or a
 * touch outside closes it.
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
import com.ixsano.guanlingyh.event.ShareBtnEvent4;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog4 extends Dialog implements View.OnClickListener {
    private String contentId;
    private String img;
    private String con;
    private String title;
    private int type;

    /**
     * The four strings are stored unchanged and copied into each event when a button is pressed.
     */
    public ShareDialog4(Context context, String contentId, String img, String con, String title,int type) {
        super(context, R.style.customPopUpDialogTheme);
        this.contentId = contentId;
        this.img = img;
        this.con = con;
        this.title = title;
        this.type = type;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Uses the share_dialog2 layout, so the button ids match those of ShareDialog2 and
        // ShareDialog3.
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
                // The trailing int is fixed per button, 0 here and 1 for the circle, so the
                // receiver gets the target both as a SHARE_MEDIA value and as a number.
                EventBus.getDefault().post(new ShareBtnEvent4(SHARE_MEDIA.WEIXIN,contentId,img,con,title,this,0));
                break;

            case R.id.ll_circle:
                EventBus.getDefault().post(new ShareBtnEvent4(SHARE_MEDIA.WEIXIN_CIRCLE,contentId,img,con,title,this,1));
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
