/*
 * Runs a phone-number login backed by an SMS code. Taps reach onClick, which validates the number,
 * and for login also the code, before getCode or login posts a form through OkManager. A
 * successful getCode starts a 60-second resend countdown driven by timeHandler messages. A
 * successful login stores the returned user fields with SPUtil and closes the screen. The network
 * callbacks and the handler share the loginSuccess and MSG_TOTAL_TIME state, and initView uses the
 * view fields, so it runs after super.onCreate.
 */
package com.ixsano.guanlingyh.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.UserInfoEntity;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    /**
     * Holds the seconds left before another code can be requested; each successful getCode resets
     * it to 60 and each timeHandler tick lowers it by one.
     */
    private int MSG_TOTAL_TIME = 60;
    private final int MSG_UPDATE_TIME = 1;
    EditText loginUsername;
    ImageView loginDelete;
    EditText loginCode;
    TextView loginGetCode;
    TextView loginGetTime;
    TextView loginBtn;
    View lines1;
    View lines2;
    View lines3;
    View lines4;
    HeaderLayout headerLayout;
    private UserInfoEntity entity;

    /**
     * Becomes true once the server accepts the login, and timeHandler stops rescheduling after
     * that.
     */
    private boolean loginSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onDestroy() {
        // Drops every pending countdown message so that no delayed tick touches the views of a
        // destroyed activity.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hides the header's back button, sets the title and attaches the focus and text listeners.
     */
    private void initView() {
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("登录");
        loginDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUsername.setText("");
                loginDelete.setVisibility(View.GONE);
            }
        });

        // Each input has two dividers. Gaining focus shows the second one and hides the first, and
        // losing focus reverses this.
        loginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lines1.setVisibility(View.GONE);
                    lines2.setVisibility(View.VISIBLE);
                } else {
                    lines1.setVisibility(View.VISIBLE);
                    lines2.setVisibility(View.GONE);
                }
            }
        });

        loginCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lines3.setVisibility(View.GONE);
                    lines4.setVisibility(View.VISIBLE);
                } else {
                    lines3.setVisibility(View.VISIBLE);
                    lines4.setVisibility(View.GONE);
                }
            }
        });

        loginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: 10 characters hide the clear icon, while 11 or more show
                // it.
                if (s.length() < 11) {
                    loginDelete.setVisibility(View.GONE);
                } else {
                    loginDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_delete:
                MsgUtil.toast(ctx, "1111111111111111");
                loginUsername.setText("");
                loginDelete.setVisibility(View.GONE);
                break;
            // An empty number and a number that Util.isMobileNo rejects each show their own toast
            // and return before any request is sent.
            case R.id.login_get_code:
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                    return;
                }
                if (!Util.isMobileNo(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.login_btn:
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                    return;
                }
                if (!Util.isMobileNo(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码格式不正确");
                    return;
                }
                // Login also needs a non-empty code, but only its presence is checked here; the
                // server judges whether it is correct.
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    MsgUtil.toast(ctx, "验证码不能为空");
                    return;
                }
                login();
                break;
        }
    }

    private void getCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginUsername.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.sms(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The response code picks the UI change. 200 starts the countdown, 500 and
                // unrecognised codes bring back the get-code button, and 400 shows the server's
                // data text and leaves the views as they are.
                CommonEntity entity = new Gson().fromJson(result, CommonEntity.class);
                if (entity.getCode() == 200) {
                    MsgUtil.toast(ctx, "验证码发送成功");
                    loginGetCode.setVisibility(View.GONE);
                    loginGetTime.setVisibility(View.VISIBLE);
                    // The count is reset and queued ticks are removed before a new tick is sent,
                    // so only one loop runs. Without removeMessages, a second request would start
                    // a second loop and the count would drop twice per second.
                    MSG_TOTAL_TIME = 60;
                    timeHandler.removeMessages(MSG_UPDATE_TIME);
                    Message updateTimeMsg = new Message();
                    updateTimeMsg.what = MSG_UPDATE_TIME;
                    timeHandler.sendMessage(updateTimeMsg);
                } else if (entity.getCode() == 500) {
                    loginGetCode.setVisibility(View.VISIBLE);
                    loginGetTime.setVisibility(View.GONE);
                    Toast(R.string.inner_error);
                } else if (entity.getCode() == 400) {
                    Toast(entity.getData());
                } else {
                    loginGetCode.setVisibility(View.VISIBLE);
                    loginGetTime.setVisibility(View.GONE);
                    // Codes other than 200, 400 and 500 post a LoadExceptionEvent on the default
                    // EventBus unless App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }
            }

            @Override
            public void onFailed() {
                // Transport failures only show a toast and leave the get-code button and countdown
                // as they were.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    private void login() {
        onCreateDialog();
        Map<String, Object> params = new HashMap<>();
        // The number and the typed code are sent as the form fields "phone" and "random".
        params.put("phone", loginUsername.getText().toString());
        params.put("random", loginCode.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.login(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The body is parsed twice: CommonEntity2 reads the code, and on 200 the same text
                // is parsed again as UserInfoEntity for the user data.
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    LoginActivity.this.entity = new Gson().fromJson(result, UserInfoEntity.class);
                    // Setting this before finish makes the next timeHandler tick end without
                    // scheduling another one.
                    loginSuccess = true;
                    Toast("登录成功");
                    SPUtil.put(ctx, "isLogin", "yes");
                    SPUtil.put(ctx, "token", LoginActivity.this.entity.getData().getToken());
                    SPUtil.put(ctx, "id", LoginActivity.this.entity.getData().getUserId());
                    SPUtil.put(ctx, "phone", LoginActivity.this.entity.getData().getPhone());
                    SPUtil.put(ctx, "userType", LoginActivity.this.entity.getData().getUserType());
                    // The nickname, shop id and photo are saved only when Util.isEmpty reports a
                    // value, so otherwise whatever was stored under that key earlier stays. Age
                    // and sex are turned into strings with +"".
                    if (!Util.isEmpty(LoginActivity.this.entity.getData().getNickName())) {
                        SPUtil.put(ctx, "nick_name", LoginActivity.this.entity.getData().getNickName());
                    }

                    if (!Util.isEmpty(LoginActivity.this.entity.getData().getShopId())) {
                        SPUtil.put(ctx, "shopid", LoginActivity.this.entity.getData().getShopId());
                    }
                    if (!Util.isEmpty(LoginActivity.this.entity.getData().getUserPhoto())) {
                        SPUtil.put(ctx, "avatar", LoginActivity.this.entity.getData().getUserPhoto());
                    }
                    SPUtil.put(ctx, "age", LoginActivity.this.entity.getData().getAge()+"");
                    SPUtil.put(ctx, "sex", LoginActivity.this.entity.getData().getSex()+"");
                    finish();
                    loadingDialog.dismiss();
                } else if (entity.getCode() == 400) {
                    // The 200, 400 and 500 branches and both failure callbacks each dismiss
                    // loadingDialog.
                    loadingDialog.dismiss();
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    loadingDialog.dismiss();
                    Toast(R.string.inner_error);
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

    private void startA(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    // Counts down the resend delay once a second until it runs out or the login succeeds
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Worked trace: getCode sets the count to 60 and sends one message at once. The first
            // tick lowers it to 59 and shows "59 s". Each later tick comes 1000 ms after the
            // previous one, and the tick that reaches 0 shows the get-code button again, so the
            // values 59 down to 1 are displayed.
            if (msg.what == MSG_UPDATE_TIME) {
                MSG_TOTAL_TIME--;
                // Once loginSuccess is true, a tick still lowers the count but changes nothing on
                // screen and does not schedule another tick.
                if (!loginSuccess) {
                    if (MSG_TOTAL_TIME > 0) {
                        Spanned spanned = Html.fromHtml("<big>" + MSG_TOTAL_TIME + "</big>" + " s ");
                        loginGetTime.setText(spanned);
                        // obtainMessage takes a Message from the shared pool that is already
                        // targeted at this handler, so sendMessageDelayed brings it back to
                        // handleMessage.
                        Message updateTimeMsg = obtainMessage();
                        updateTimeMsg.what = MSG_UPDATE_TIME;
                        sendMessageDelayed(updateTimeMsg, 1000);
                    } else {
                        loginGetCode.setVisibility(View.VISIBLE);
                        loginGetTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

}
