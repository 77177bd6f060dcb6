/*
 * Shows the user's assigned tutor and lets the user copy the tutor's WeChat number or save the
 * tutor's QR code to the gallery. onCreate gets the clipboard service and asks the server for the
 * tutor by user id. A successful reply is stored in dataEntity and shown. The copy click and the
 * long-press on the QR code read dataEntity and do nothing while it is still null, so both wait
 * for the reply.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.MytutorEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FxDaoshiActivity extends BaseActivity {
    HeaderLayout headerLayout;
    RoundImageView avatarView;
    TextView wxCode;
    TextView copy;
    TextView dsName;
    ImageView erweima;

    /**
     * Stays null until getMytutor gets a 200 reply with data, and serves as the "loaded" flag for
     * both user actions.
     */
    private MytutorEntity.DataEntity dataEntity = null;
    /**
     * Static, so it is shared by all instances and set again by each onCreate; OnClick reads it
     * through this field.
     */
    public static ClipboardManager mClipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClipboardManager = (ClipboardManager) this.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        getMytutor();
        initView();
    }

    private void initView() {
        headerLayout.showTitle("我的导师");
        headerLayout.showLeftBackButton();
        // Long-pressing the QR code downloads it again as a bitmap and saves it, independent of
        // the copy shown on screen.
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (dataEntity != null && !Util.isEmpty(dataEntity.getQrCodePic())) {
                    // getQrCodePic is added to the App.PicURL() base to form a full URL for Glide.
                    // The save and toast happen only after the bitmap has loaded.
                    Glide.with(FxDaoshiActivity.this).asBitmap().load(App.PicURL() + dataEntity.getQrCodePic()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Util.saveImageToGallery(ctx, resource);
                            ToastUtil.show(ctx, "图片保存成功");
                        }
                    });
                }
                // Returning false leaves the long click unconsumed, so the system can still treat
                // the press as a normal click afterwards.
                return false;
            }
        });
    }

    private void initData(MytutorEntity.DataEntity data) {
        Util.loadHeadImage(ctx, data.getTutorImage(), avatarView);
        wxCode.setText(data.getWeixinNumber());
        // The tutor's name goes after a fixed greeting, not into the field by itself.
        dsName.setText("你好～我是你的专属导师" + data.getTutorName());
        Util.loadHeadImage(ctx, data.getQrCodePic(), erweima);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_daoshi;
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // Until the tutor has loaded, a tap on copy does nothing and shows no message.
                if (dataEntity == null) {
                    break;
                }
                ClipData mClipData = ClipData.newPlainText("wxcode", dataEntity.getWeixinNumber());
                mClipboardManager.setPrimaryClip(mClipData); //Copy the text to the clipboard
                Toast("复制成功");
                break;
        }
    }

    private void getMytutor() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The tutor is looked up by the logged-in user's id, read from App.
        paramsMap.put("distributorId", App.getUserId(ctx));
        OkManager.getInstance().postRequest(ctx, UrlConstants.mytutor(), paramsMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    // The reply is parsed as CommonEntity2 first to check the code and data, then
                    // as MytutorEntity for typed fields. A 200 reply with null data leaves
                    // dataEntity null, so copy and save stay inactive.
                    if (commonEntity.getData() != null) {
                        MytutorEntity entity = new Gson().fromJson(response, MytutorEntity.class);
                        dataEntity = entity.getData();
                        initData(dataEntity);
                    }
                } else if (commonEntity.getCode() == 102) {
                    // While App.autoLogin is set, code 102 posts no LoadExceptionEvent. Codes
                    // other than 200, 102 and 500 are ignored.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
}
