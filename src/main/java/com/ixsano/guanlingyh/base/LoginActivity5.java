/*
 * Binds an account identified by the openId passed in the starting intent to a phone number: the
 * user types a number, requests an SMS code, enters it and submits. Reaching 11 characters
 * triggers a server check whose status is kept in type, and type picks which code endpoint getCode
 * uses and whether the number is encoded first. A successful code request starts a once-a-second
 * Handler countdown that keeps the get-code button disabled. The loginSuccess flag, set on pause
 * and destroy, stops that loop from touching the views, and onResume restarts it. A successful
 * login stores the returned session data in preferences and opens MainActivity.
 */
package com.ixsano.guanlingyh.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.model.pcenter.bean.PhoneCheckEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.UserInfoEntity;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity5 extends BaseActivity {
    /**
     * Underline views for the phone field: lines1 shows while the field is unfocused, lines2 while
     * it has focus.
     */
    View lines1;
    View lines2;

    /**
     * Same pairing for the code field: lines3 when unfocused, lines4 when focused.
     */
    View lines3;

    View lines4;


    HeaderLayout headerLayout;
    EditText loginUsername;
    EditText registerCode;

    TextView registerGetCode;


    /**
     * Seconds left on the resend countdown; set to 60 for each sent code and decremented once per
     * handler tick, and onResume treats any value below 60 as a countdown in progress.
     */
    private int MSG_TOTAL_TIME = 60;//发送验证码间隔时间
    private final int MSG_UPDATE_TIME = 1;//handler what

    /**
     * Set on pause and destroy and cleared on resume; while set, the countdown handler still
     * decrements but neither updates the views nor schedules the next tick, which ends the loop.
     */
    private boolean loginSuccess=false;
    /**
     * Status from the phone check: 0, the default and also the value before any check answers,
     * sends the code request to the registration endpoint with an encoded number; any other value
     * uses the plain SMS endpoint.
     */
    private int type=0;
    private String openId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the intent lacks the extra; the value is sent unchanged
        // as openId at login.
        openId = getIntent().getStringExtra("openId");
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginSuccess=true;
    }

    private void initView() {
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("绑定手机号");
        // Each focus change swaps the field's underline pair, so exactly one line of each pair is
        // visible.
        loginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lines1.setVisibility(View.GONE);
                    lines2.setVisibility(View.VISIBLE);

                }else {
                    lines1.setVisibility(View.VISIBLE);
                    lines2.setVisibility(View.GONE);

                }
            }
        });
        registerCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lines3.setVisibility(View.GONE);
                    lines4.setVisibility(View.VISIBLE);

                } else {
                    lines3.setVisibility(View.VISIBLE);
                    lines4.setVisibility(View.GONE);
                }
            }
        });
        // 获取账号
        loginUsername.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires on every edit that leaves exactly 11 characters, such as typing the last
                // digit or replacing one digit of a full number, so the check can run more than
                // once for one number; shorter or longer text sends nothing.
                if (s.length() == 11) {
                    getCheckPhone();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons run the same phone checks in order, empty first and then format via
        // Util.isMobileNo, so only the first failing rule is reported; submit also requires a
        // non-empty code.
        switch (v.getId()) {
            case R.id.register_get_code://获取验证码
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                } else if (!Util.isMobileNo(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码格式不正确");
                } else {
                    getCode();
                }
                break;
            case R.id.register_btn://登录
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                } else if (!Util.isMobileNo(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码格式不正确");
                }
                else if (TextUtils.isEmpty(registerCode.getText().toString())) {
                    MsgUtil.toast(ctx, "验证码不能为空");
                }else{
                    login();
                }
                break;
        }
    }


    /**
     * Returns the Base64 text of the string's default-charset bytes, not a digest; null or empty
     * input yields an empty string, and the DEFAULT flags end the output with a newline.
     */
    public static String md5(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        byte[] data = msg.getBytes();
        String resultString = Base64.encodeToString(data, Base64.DEFAULT);
        return resultString;
    }

    /**
     * Applies md5 three times, each round encoding the previous output including its trailing
     * newline; a 13-character input such as 9 plus an 11-digit number plus 9 grows from 13 to 21
     * to 29 to 41 characters.
     */
    public static String md5andtimes(String msg) {
        String resultString = msg;
        for (int i = 0; i < 3; i++) {
            resultString = md5(resultString);
        }
        return resultString;
    }

    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        String url;
        if (type==0){
            // The number is wrapped in a 9 on each side before the triple encoding; the server
            // must undo the same steps, so changing this side alone breaks registration codes.
            map.put("phone", md5andtimes("9" + loginUsername.getText().toString() + "9"));
            url= UrlConstants.registerSms();
        }else {
            map.put("phone", loginUsername.getText().toString());
            url= UrlConstants.sms();

        }
        OkManager.getInstance().postRequest(ctx,  url,map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity entity = new Gson().fromJson(result, CommonEntity.class);
                // Reply codes other than 200, 400 and 500 show nothing and leave the button
                // enabled.
                if (entity.getCode() == 200) {
                    MsgUtil.toast(ctx, "验证码发送成功");
                    // Starting a countdown resets it to 60 and drops any pending tick so two loops
                    // never run at once, then sends the first tick immediately; that tick shows 59
                    // s, and the button stays unclickable until the tick that brings the count to
                    // 0, about 59 seconds later.
                    MSG_TOTAL_TIME = 60;
                    timeHandler.removeMessages(MSG_UPDATE_TIME);
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_TIME;
                    timeHandler.sendMessage(msg);
                    registerGetCode.setClickable(false);
                } else if (entity.getCode() == 400) {
                    Toast(entity.getData());
                } else if (entity.getCode() == 500) {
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




    public Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            int id = msg.what;
            if (id == MSG_UPDATE_TIME) {
                // The decrement happens even while paused, so a tick that fires during a pause
                // costs one second without being shown.
                MSG_TOTAL_TIME--;
                if (!loginSuccess) {//再页面发送的handler不再调用
                    if (MSG_TOTAL_TIME > 0) {
                        Spanned span = Html.fromHtml("<big>" + MSG_TOTAL_TIME + "</big>" + " s ");
                        registerGetCode.setText(span);
                        Message m = timeHandler.obtainMessage();
                        m.what = MSG_UPDATE_TIME;
                        // Each tick schedules only the next one, one second later, so a single
                        // pending message keeps the loop alive; removing it or skipping this
                        // branch stops the countdown.
                        timeHandler.sendMessageDelayed(m, 1000);// send message
                    } else {
                        registerGetCode.setText("再次获取验证码");
                        registerGetCode.setClickable(true);
                    }
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        loginSuccess=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginSuccess=false;
        // Restarts only a running countdown, meaning the button is disabled and the count is below
        // 60; any still-pending tick is removed first so one loop runs. Example: paused while
        // showing 30, a tick during the pause drops the count to 29, and resume shows 28 s at
        // once.
        if (!registerGetCode.isClickable() && MSG_TOTAL_TIME < 60) {
            timeHandler.removeMessages(MSG_UPDATE_TIME);
            timeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login5;
    }

    /**
     * 0注册   1登录
     */
    private void getCheckPhone() {
        // Only a 200 reply changes type; the body is parsed twice, first generically for the code
        // and then as PhoneCheckEntity for the status, and on 400 the data field is shown as text.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginUsername.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.testPhone(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    PhoneCheckEntity entity = new Gson().fromJson(result, PhoneCheckEntity.class);
                    type = entity.getData().getStatus();
                } else if (commonEntity.getCode() == 400) {
                    Toast((String) commonEntity.getData());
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

    /**
     * Holds the most recent login reply; it is only assigned on a 200 response.
     */
    private UserInfoEntity entity1;

    /**
     * Shows the loading dialog before the request; the 200, 400 and 500 replies and both failure
     * callbacks dismiss it.
     */
    private void login() {
        onCreateDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginUsername.getText().toString());
        map.put("random", registerCode.getText().toString());
        map.put("openId", openId);
        // status is always sent as 0 here, whatever the phone check stored in type.
        map.put("status", 0);

        OkManager.getInstance().postRequest(ctx, UrlConstants.WechatLogin(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    entity1 = new Gson().fromJson(result, UserInfoEntity.class);
                    Toast("登录成功");
                    // Session fields are written to preferences before App.myPage is reset and
                    // MainActivity starts; nick name, shop id and avatar are written only when
                    // non-empty, and age and sex are stored as strings by concatenation with an
                    // empty string.
                    SPUtil.put(ctx, "isLogin", "yes");
                    SPUtil.put(ctx, "token", entity1.getData().getToken());
                    SPUtil.put(ctx, "id", entity1.getData().getUserId());
                    SPUtil.put(ctx, "phone", entity1.getData().getPhone());
                    SPUtil.put(ctx, "userType", entity1.getData().getUserType());
                    if (!Util.isEmpty(entity1.getData().getNickName())) {
                        SPUtil.put(ctx, "nick_name", entity1.getData().getNickName());
                    }
                    if (!Util.isEmpty(entity1.getData().getShopId())) {
                        SPUtil.put(ctx, "shopid", entity1.getData().getShopId());
                    }
                    if (!Util.isEmpty(entity1.getData().getUserPhoto())) {
                        SPUtil.put(ctx, "avatar", entity1.getData().getUserPhoto());
                    }
                    SPUtil.put(ctx, "age", entity1.getData().getAge() + "");
                    SPUtil.put(ctx, "sex", entity1.getData().getSex() + "");
                    App.myPage = 0;
                    startActivity(MainActivity.class);
                    loadingDialog.dismiss();
                } else if (commonEntity.getCode() == 400) {
                    loadingDialog.dismiss();
                    Toast((String) commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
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

}
