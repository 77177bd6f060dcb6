/*
 * Lets the logged-in user set or change a shop password after verifying a phone number by SMS
 * code. onCreate calls getState, whose server reply sets havePass and switches the title and hint
 * between set and change mode. onClick validates the inputs, then either requests a code (getCode)
 * or submits the form (register); register picks its endpoint from havePass. A successful code
 * request starts a countdown on the button, driven by timeHandler messages that re-post themselves
 * every second until the count runs out or saveSuccess is set, and onDestroy drops any pending
 * tick.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStatusEntity;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StorePassActivity extends BaseActivity {
    /**
     * View fields are package-private and assigned by the ViewBinder's bind, which also nulls them
     * in unbind.
     */
    EditText registerUsername;
    EditText registerCode;
    TextView registerGetCode;
    EditText registerPass;
    TextView registerBtn;
    HeaderLayout headerLayout;

    //倒计时数字
    private int MSG_TOTAL_TIME = 60;
    //更新UI
    private final int MSG_UPDATE_TIME = 1;
    /**
     * Written only by getState's reply; until that reply arrives it stays false, so a save
     * submitted earlier goes to the set-password endpoint.
     */
    private boolean havePass = false;
    /**
     * Set after a successful save; the countdown handler checks it and stops ticking once it is
     * true.
     */
    private boolean saveSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_pass;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getState fires its request right away, and its reply later overrides the title set in
        // initView with the set or change variant.
        initView();
        getState();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("店铺密码");
    }

    @Override
    public void onClick(View v) {
        // Both bound buttons arrive here; the base class sees the click first, then the id picks
        // the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_btn:
                // Checks run in order phone, code, password, and the first failure toasts and
                // returns, so only one message shows and no request is sent.
                if (TextUtils.isEmpty(registerUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                    return;
                } else {
                    if (!Util.isMobileNo(registerUsername.getText().toString())) {
                        MsgUtil.toast(ctx, "手机号码格式不正确");
                        return;
                    }
                }

                if (TextUtils.isEmpty(registerCode.getText().toString())) {
                    MsgUtil.toast(ctx, "验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(registerPass.getText().toString())) {
                    MsgUtil.toast(ctx, "密码不能为空");
                    return;
                }

                register();
                break;
            case R.id.register_get_code:
                // Requesting a code needs only a valid phone number; the code and password fields
                // are not checked here.
                if (TextUtils.isEmpty(registerUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                    return;
                } else {
                    if (!Util.isMobileNo(registerUsername.getText().toString())) {
                        MsgUtil.toast(ctx, "手机号码格式不正确");
                        return;
                    }
                }

                getCode();
                break;
        }
    }

    private void register() {
        // The loading dialog is dismissed in every non-200 branch and in both failure callbacks.
        onCreateDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("phone", registerUsername.getText().toString());
        // The verification code typed by the user is sent under the key random.
        map.put("random", registerCode.getText().toString());
        map.put("userId", App.getUserId(ctx));
        map.put("shopPwd", registerPass.getText().toString());
        String url="";
        // Chosen from the status fetched in getState: existing password means update, none means
        // first-time set.
        if (havePass) {//修改密码
            url=UrlConstants.updateShopPwd();
        } else {//设置密码
            url=UrlConstants.verification();
        }
        OkManager.getInstance().postRequest(ctx, url, map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    saveSuccess = true;
                    Toast("保存成功");
                    App.myPage = 3;
                    startActivity(MainActivity.class);
                } else if (entity.getCode() == 400) {
                    loadingDialog.dismiss();
                    // For a 400 reply the server's data field is shown directly as the error text.
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                loadingDialog.dismiss();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                Toast(R.string.api_error);
            }
        });
    }

    private void getCode() {
        // Disabled while the request is in flight so repeated taps cannot send more SMS requests;
        // each callback re-enables it.
        registerGetCode.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", registerUsername.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.sms(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = new Gson().fromJson(response, CommonEntity.class);
                registerGetCode.setClickable(true);
                if (entity.getCode() == 200) {
                    MsgUtil.toast(ctx, "验证码发送成功");
                    // Restart the countdown from 60, e.g. after a second request once the first
                    // count has finished.
                    MSG_TOTAL_TIME = 60;
                    // Removing queued ticks first keeps a single tick chain; two chains would each
                    // decrement the shared counter, halving the visible time.
                    timeHandler.removeMessages(MSG_UPDATE_TIME);
                    Message message = new Message();
                    message.what = MSG_UPDATE_TIME;
                    // The first tick is handled at once: 60 becomes 59 and "59 s" shows; each
                    // later tick comes 1000 ms apart, until the tick that reaches 0 restores the
                    // button text and makes it clickable, about 59 seconds after the first tick.
                    timeHandler.sendMessage(message);
                    // Kept unclickable for the countdown; only the handler's zero branch or a
                    // failed later request re-enables it.
                    registerGetCode.setClickable(false);
                } else if (entity.getCode() == 400) {
                    Toast(entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                registerGetCode.setClickable(true);
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                registerGetCode.setClickable(true);
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, where
     * touching the button's views is allowed.
     */
    public Handler timeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    MSG_TOTAL_TIME--;
                    // After a save the tick neither updates the text nor schedules another, so the
                    // chain ends and the button stays disabled.
                    if (!saveSuccess) {
                        if (MSG_TOTAL_TIME > 0) {
                            Spanned spanned = Html.fromHtml("<big>" + MSG_TOTAL_TIME + "</big> s ");
                            registerGetCode.setText(spanned);
                            Message message = obtainMessage();
                            message.what = MSG_UPDATE_TIME;
                            sendMessageDelayed(message, 1000);
                        } else {
                            registerGetCode.setText("再次获取验证码");
                            registerGetCode.setClickable(true);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Clears every pending tick so no delayed message updates the button after the activity is
        // destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getState() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.getUserId(ctx));
        OkManager.getInstance().postRequest(ctx, UrlConstants.getStatus(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed twice: first generically to read the code, then as
                // MyStatusEntity for the typed shop-password data.
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    MyStatusEntity myStatusEntity = new Gson().fromJson(response, MyStatusEntity.class);
                    // An empty stored password means set mode, otherwise change mode; both hints
                    // ask for 6 to 12 characters, though onClick does not check the length.
                    if (Util.isEmpty(myStatusEntity.getData().getShopPwd())) {
                        havePass = false;
                        headerLayout.showTitle("设置店铺密码");
                        registerPass.setHint("请设置店铺密码（6-12位）");
                    } else {
                        havePass = true;
                        headerLayout.showTitle("修改店铺密码");
                        registerPass.setHint("请输入要修改的店铺密码（6-12位）");
                    }
                } else if (entity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent on the default bus unless App.autoLogin
                    // is set; other handlers decide what follows.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }
}
