/*
 * Drives one screen for both sign-up and password reset, chosen by the "from" extra that is read
 * into type. Clicks arrive in onClick, which validates the input and then calls getCode or
 * register. Each of those posts a form map through OkManager and parses the JSON reply with Gson.
 * A successful code request starts a 60-second countdown on timeHandler that keeps the get-code
 * button disabled. A successful submit sets loginSuccess, which halts the countdown, and closes
 * the screen. initView reads the widget fields, so they must already be bound when it runs.
 */
package com.ixsano.guanlingyh.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    private int type=1;//1注册 2 忘记密码
    EditText registerUsername;
    EditText registerCode;
    TextView registerGetCode;
    EditText registerPass;
    TextView registerBtn;
    CheckBox userCheckbox;
    /**
     * Seconds left in the countdown; getCode resets it to 60, and each timer tick decrements it
     * before checking it.
     */
    private int MSG_TOTAL_TIME = 60;
    private final int MSG_UPDATE_TIME = 1;
    /**
     * Set once a register or reset request returns 200. The countdown handler checks it and stops
     * rescheduling, so no further ticks update the screen that is finishing.
     */
    private boolean loginSuccess = false;
    LinearLayout xieyiLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        // A missing extra falls back to 1, so callers that omit "from" get sign-up mode. Only 2
        // switches the layout to reset mode, but register and getCode test type==1. Any other
        // value, such as 3, therefore shows the agreement row yet posts to the reset endpoints
        // without the checkbox check.
        type=getIntent().getIntExtra("from",1);
        if(type==2){
            registerPass.setHint(R.string.reset);
            registerBtn.setText("去登录");
            xieyiLayout.setVisibility(View.GONE);
        }else{
            xieyiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids not listed here get no action beyond the base class handling.
        switch (view.getId()){
            case R.id.register_get_code:
                // Emptiness is checked before format so the user sees the more specific message;
                // getCode is only reached with a number that Util.isMobileNo accepts.
                if(TextUtils.isEmpty(registerUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码不能为空");
                    return;
                }
                if (!Util.isMobileNo(registerUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.register_btn:
                if(TextUtils.isEmpty(registerUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码不能为空");
                    return;
                }
                if (!Util.isMobileNo(registerUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码格式不正确");
                    return;
                }
                // Code and password are only checked for being non-empty; no length or format rule
                // is applied here.
                if(TextUtils.isEmpty(registerCode.getText().toString())){
                    MsgUtil.toast(ctx,"验证码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(registerPass.getText().toString())){
                    MsgUtil.toast(ctx,"密码不能为空");
                    return;
                }
                // The agreement checkbox is only required in sign-up mode; in reset mode initView
                // hides its row.
                if(type==1) {
                    if (!userCheckbox.isChecked()) {
                        MsgUtil.toast(ctx, "请阅读并同意示例商城用户服务协议和隐私政策");
                        return;
                    }
                }
                register();
                break;
            case R.id.seeControl2:
                Bundle bundle2=new Bundle();
                // Both agreement links open WebActivity with the address under the "url" key and
                // the same query suffix appended.
                bundle2.putString("url",UrlConstants.mycontrol2()+"/?from=2");
                startActivity(WebActivity.class,bundle2);
                break;
            case R.id.seeControl:
                Bundle bundle=new Bundle();
                bundle.putString("url",UrlConstants.mycontrol()+"/?from=2");
                startActivity(WebActivity.class,bundle);
                break;
            case R.id.back:

                finish();
                break;
        }
    }

    //名为 md5，实际做的是 Base64 编码
    public static String md5(String string) {
        // Empty or null input returns an empty string instead of being encoded.
        if (TextUtils.isEmpty(string)) {
            return "";
        }else{
            // getBytes uses the platform default charset, and Base64.DEFAULT ends its output with
            // a newline (and wraps long output), so that newline becomes part of the result.
            return Base64.encodeToString(string.getBytes(),Base64.DEFAULT);
        }

    }

    /**
     * Encodes three times, and each pass also encodes the previous trailing newline. Empty input
     * stays empty at every pass.
     */
    public static String md5andtimes(String string) {

        for(int j=0;j<3;j++){
            string=md5(string);
        }
        return string;
    }

    /**
     * Every failure path below dismisses the dialog opened here; the success path finishes the
     * activity instead.
     */
    private void register(){
        onCreateDialog();
        Map<String, Object> map1 = new HashMap<>();
        // The code is sent under "random" and the password as typed, to the endpoint that type
        // selects.
        map1.put("phone", registerUsername.getText().toString());
        map1.put("random", registerCode.getText().toString());
        map1.put("password", registerPass.getText().toString());
        String url="";
        if(type==1){
            url=UrlConstants.register();
        }else{
            url=UrlConstants.forget();
        }
        OkManager.getInstance().postRequest(ctx, url, map1, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The code 400 branch casts data to String to show the server's message. Codes
                // other than 200, 400 and 500 only dismiss the dialog and show no toast.
                CommonEntity2 ce = new Gson().fromJson(result, CommonEntity2.class);
                if (ce.getCode() == 200) {
                    loginSuccess = true;
                    if(type==1) {
                        Toast("注册成功");
                    }else{
                        Toast("修改密码成功");
                    }
                    finish();
                } else if (ce.getCode() == 400) {
                    loadingDialog.dismiss();
                    Toast((String) ce.getData());
                } else if (ce.getCode() == 500) {
                    loadingDialog.dismiss();
                    Toast(R.string.inner_error);
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                // The two transport callbacks each dismiss the dialog and show their own string
                // resource.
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

    /**
     * No loading dialog is shown for this request, and the button stays clickable until a 200
     * reply arrives.
     */
    private void getCode(){
        Map<String, Object> map1 = new HashMap<>();
        String url="";
        if(type==1) {
            url=UrlConstants.registerSms();
            // Example: an 11-digit phone becomes a 13-character string, then 20 characters plus
            // newline (21 bytes), then 28 plus newline (29), then 40 plus newline, so 41
            // characters are sent.
            map1.put("phone", md5andtimes("5"+registerUsername.getText().toString()+"9"));
        }else {
            url=UrlConstants.sms();
            // Reset mode sends the phone unchanged to a different endpoint.
            map1.put("phone", registerUsername.getText().toString());
        }
        OkManager.getInstance().postRequest(ctx, url, map1, new OkManager.CallBack() {

            @Override
            public void onResponse(String result) {
                CommonEntity ce = new Gson().fromJson(result, CommonEntity.class);
                if (ce.getCode() == 200) {
                    MsgUtil.toast(ctx, "验证码发送成功");
                    // Resetting to 60 and removing pending ticks first keeps a repeat send from
                    // running two countdowns that each decrement the counter.
                    MSG_TOTAL_TIME = 60;
                    timeHandler.removeMessages(MSG_UPDATE_TIME);
                    // The first tick is sent at once, so the label shows 59 right away.
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_TIME;
                    timeHandler.sendMessage(msg);
                    registerGetCode.setClickable(false);
                } else if (ce.getCode() == 400) {
                    // Code 400 shows the server's text; any other non-200 code except 500 gives no
                    // feedback.
                    Toast((String)ce.getData());
                } else if (ce.getCode() == 500) {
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
     * Created with the no-argument constructor during field setup, so it runs on the thread that
     * builds the activity and ticks once per second.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                // The decrement happens before the loginSuccess check, and returning early sends
                // no further message, which ends the loop.
                MSG_TOTAL_TIME--;
                if(loginSuccess){
                    return;
                }
                // Example: after a reset to 60 the ticks show 59 down to 1, each scheduling the
                // next. The tick that reaches 0 shows the retry text and makes the button
                // clickable again.
                if (MSG_TOTAL_TIME > 0) {
                    Spanned span = Html.fromHtml("<big>" + MSG_TOTAL_TIME + "</big> s ");
                    registerGetCode.setText(span);
                    Message msg1 = this.obtainMessage();
                    msg1.what = MSG_UPDATE_TIME;
                    this.sendMessageDelayed(msg1, 1000);
                } else {
                    registerGetCode.setText("再次获取验证码");
                    registerGetCode.setClickable(true);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping all pending ticks keeps a delayed message from touching registerGetCode after
        // the activity is gone.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
