/*
 * Builds a product poster in a centered dialog and lets the user share it or save it. The
 * constructor only stores the product fields. onCreate inflates the layout, and initView then
 * fills in the image, name, prices, a label chosen by isActive, and a QR code of gUrl. Each share
 * or save button renders hbLayout to a bitmap when it is pressed, acts on that bitmap and
 * dismisses. Sharing goes through a ShareAction bound to mActivity, while image loading, saving
 * and toasts use context.
 */
package com.ixsano.guanlingyh.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PicDialog extends Dialog implements View.OnClickListener {
    LinearLayout hbLayout;
    TextView  shareCc;
    TextView  shareSv;
    TextView  shareWx;
    private Context context;
    private Activity mActivity;
    private String gprice;
    private String pri;
    private String gname;
    private String pic;
    private String gUrl;
    private String oldPrice;
    private String gxl;
    private SHARE_MEDIA share_media;
    private UMWeb web;
    /**
     * Picks both the label text and which value is shown struck through: 0 pairs pri with gprice,
     * and any other value pairs pri with oldPrice.
     */
    private int isActive=0;

    public PicDialog(Activity mActivity,Context context, int isActive, String pic, String gname, String gprice, String pri, String oldPrice, String gxl, String gUrl) {
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
        this.mActivity = mActivity;
        this.isActive = isActive;
        this.pic = pic;
        this.gname = gname;
        this.gprice = gprice;
        this.pri = pri;
        this.oldPrice = oldPrice;
        this.gxl = gxl;
        this.gUrl = gUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_pic);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();

    }

    ImageView img;
    TextView name;
    TextView price;
    TextView oldPri;
    TextView state;
    ImageView erweima;
    private void initView() {
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        oldPri = (TextView) findViewById(R.id.oldprice);
        state = (TextView) findViewById(R.id.state);
        erweima = (ImageView) findViewById(R.id.erweima);
        hbLayout = (LinearLayout) findViewById(R.id.hbLayout);
        shareWx = (TextView) findViewById(R.id.share_wx);
        shareCc = (TextView) findViewById(R.id.share_cc);
        shareSv = (TextView) findViewById(R.id.share_sv);
        shareWx.setOnClickListener(this);
        shareCc.setOnClickListener(this);
        shareSv.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // pic may hold several names separated by commas, and only the first is appended to
        // App.PicURL(). For example "a.jpg,b.jpg" loads App.PicURL()+"a.jpg". When
        // Util.isEmpty(pic) is true, no loading happens.
        if (!Util.isEmpty(pic)) {
            Util.loadHeadImage(context, App.PicURL()+pic.split(",")[0], img);
        }
        name.setText(gname);
        // Example: isActive 3 with pri "9.9" and oldPrice "19.9" shows ￥9.9 beside a
        // struck-through ￥19.9.
        if (isActive==0){
            state.setText("会员");
            price.setText("￥"+pri);
            oldPri.setText("￥"+gprice);
            // OR-ing in STRIKE_THRU_TEXT_FLAG adds the line through and keeps the flags the paint
            // already has.
            oldPri.getPaint().setFlags(oldPri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }else{
            price.setText("￥"+pri);
            oldPri.setText("￥"+oldPrice);
            oldPri.getPaint().setFlags(oldPri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // Values outside 1 to 4 set no label, so the state view keeps its text from the
            // layout.
            if (isActive==1){//限时
                state.setText("限时");
            }else if (isActive==2){//拼团
                state.setText("拼团");
            }else if (isActive==3){//特价
                state.setText("特价");
            }else if (isActive==4){//会员
                state.setText("会员");
            }
        }
        // Encodes gUrl into a 200 by 200 QR bitmap that the erweima view then shows.
        Bitmap mBitmap = CodeUtils.createImage(gUrl, 200,200, null);
        erweima.setImageBitmap(mBitmap);
        // Touches outside the window do not dismiss this dialog, unlike the other popups here that
        // pass true.
        setCanceledOnTouchOutside(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;

            case R.id.share_cc:
                // hbLayout is captured when the button is pressed, so the shared image matches the
                // poster as currently drawn.
                shareCircle(Util.view2Bitmap(hbLayout));
                dismiss();
                break;

            case R.id.share_sv:
                Bitmap bm= Util.view2Bitmap(hbLayout);
                // saveImageToGallery returns a boolean that picks the toast, and the dialog is
                // dismissed either way.
                if(Util.saveImageToGallery(context, bm)){
                    ToastUtil.show(context,"保存成功");
                }else{
                    ToastUtil.show(context,"保存失败");
                }
                dismiss();
                break;

            case R.id.share_wx:
                shareWechat(Util.view2Bitmap(hbLayout));
                dismiss();
                break;
        }
    }

    /**
     * Wraps the bitmap in a UMImage that is also its own thumbnail and shares it to
     * SHARE_MEDIA.WEIXIN through mActivity. shareCircle does the same with WEIXIN_CIRCLE.
     */
    private void shareWechat(Bitmap b) {
        UMImage image=new UMImage(context,b);
        UMImage thumb=image;
        image.setThumb(thumb);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
    }

    private void shareCircle(Bitmap b) {
        UMImage image=new UMImage(context,b);
        UMImage thumb=image;
        image.setThumb(thumb);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
    }

}
