/*
 * Runs a phone-number-plus-SMS-code login screen. When the typed number reaches eleven characters,
 * a phone check request stores a status in type. getCode uses that status to pick the SMS endpoint
 * and how the phone number is sent. A successful SMS request starts a one-second Handler countdown
 * on the get-code button. The loginSuccess flag stops that countdown during pause and destroy, and
 * the button's clickable state tells onResume to restart it. login posts the phone and code, saves
 * the returned user data to shared preferences on code 200, and opens MainActivity.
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
import android.widget.CheckBox;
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

public class LoginActivity4 extends BaseActivity {
    /**
     * Seconds left on the countdown, shared with timeHandler. It is set back to 60 on every
     * successful code request and decremented once per handled message.
     */
    private int MSG_TOTAL_TIME = 60; //倒计时总时长
    private final int MSG_UPDATE_TIME = 0x01;
    /**
     * Despite the name, onPause and onDestroy set this true to stop the countdown loop; onResume
     * sets it back to false.
     */
    private boolean loginSuccess = false;
    private  UserInfoEntity entity;
    /**
     * Left at 0 until a phone check succeeds, and overwritten on every later check.
     */
    private int type=0;//0是注册，1是登陆
    /**
     * lines1/lines2 and lines3/lines4 are pairs that the focus listeners swap, so exactly one view
     * of each pair is visible.
     */
    View lines1;
    View lines2;
    View lines3;
    View lines4;
    HeaderLayout headerLayout;
    TextView register;
    EditText loginUsername;
    EditText registerCode;
    TextView registerGetCode;
    CheckBox userCheckbox;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_login4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    //销毁的时候终止倒计时
    protected void onDestroy() {
        super.onDestroy();
        loginSuccess = true;
    }

    private void initView(){
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("登录");
        loginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    lines1.setVisibility(View.GONE);
                    lines2.setVisibility(View.VISIBLE);
                }else{
                    lines1.setVisibility(View.VISIBLE);
                    lines2.setVisibility(View.GONE);
                }
            }
        });

        registerCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    lines3.setVisibility(View.GONE);
                    lines4.setVisibility(View.VISIBLE);
                }else{
                    lines3.setVisibility(View.VISIBLE);
                    lines4.setVisibility(View.GONE);
                }
            }
        });
        loginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit that leaves exactly 11 characters. Deleting a digit and
                // typing it again sends another phone check.
                if(s.length()==11){
                    getCheckPhone();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.register:
                // Leaves this screen for LoginActivity3 and finishes this one, so back does not
                // return here.
                startActivity(LoginActivity3.class);
                finish();
                break;
            // Checks run in order and stop at the first failure: empty phone, bad format, empty
            // code, then the unchecked agreement box. login runs only when all four pass.
            case R.id.register_btn:
                if(TextUtils.isEmpty(loginUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码不能为空");
                    return;
                }
                if(!Util.isMobileNo(loginUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码格式不正确");
                    return;
                }
                if(TextUtils.isEmpty(registerCode.getText().toString())){
                    MsgUtil.toast(ctx,"验证码不能为空");
                    return;
                }
                if(!userCheckbox.isChecked()){
                    MsgUtil.toast(ctx,"请阅读并同意示例商城用户服务协议和隐私政策");
                    return;
                }
                login();
                break;
            case R.id.register_get_code:
                // Requesting a code checks only the phone number, not the code field or the
                // agreement checkbox.
                if(TextUtils.isEmpty(loginUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码不能为空");
                    return;
                }
                if(!Util.isMobileNo(loginUsername.getText().toString())){
                    MsgUtil.toast(ctx,"手机号码格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.seeControl:
                Bundle bundle=new Bundle();
                // The page URL is the constant base plus the "/?from=2" query, handed to
                // WebActivity under the "url" key.
                bundle.putString("url", UrlConstants.mycontrol()+"/?from=2");
                startActivity(WebActivity.class,bundle);
                break;
            case R.id.seeControl2:
                Bundle gbundle=new Bundle();
                gbundle.putString("url", UrlConstants.mycontrol2()+"/?from=2");
                startActivity(WebActivity.class,gbundle);
                break;
        }
    }

    /**
     * 对字符串做 Base64 编码，空串返回空字符串
     */
    public static String md5(String developPwd) {
        if (TextUtils.isEmpty(developPwd))
            return "";
        String encode = Base64.encodeToString(developPwd.getBytes(), Base64.DEFAULT);
        return encode;
    }
    //连续编码三次
    public static String md5andtimes(String developPwd) {
        // Feeds each Base64 result into the next round, so the output is Base64 of Base64 of
        // Base64. An empty input returns "" at the first round and stays empty.
        for (int i = 0; i < 3; i++) {
            developPwd = md5(developPwd);
        }
        return developPwd;
    }
    private void getCode(){
        Map<String,Object> map=new HashMap<>();
        String url;
        if (type==0){//注册发送短信
            // For a typed number N the encoded value is the string "9"+N+"9" run through three
            // Base64 rounds. This branch is used only while type is 0.
            map.put("phone", md5andtimes("9"+loginUsername.getText().toString()+"9"));
            url=UrlConstants.registerSms();

        }else {
            map.put("phone",loginUsername.getText().toString());
             url=UrlConstants.sms();
        }

        OkManager.getInstance().postRequest(ctx, url, map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity username=  new Gson().fromJson(response, CommonEntity.class);
                // Only code 200 starts the countdown. Codes 400 and 500 show a message, and other
                // codes do nothing.
                if(username.getCode()==200){
                    MsgUtil.toast(ctx,"验证码发送成功");
                    MSG_TOTAL_TIME=60;
                    // Clearing pending ticks first keeps a second request from running two
                    // countdown loops at once.
                    timeHandler.removeMessages(MSG_UPDATE_TIME);
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_TIME;
                    timeHandler.sendMessage(msg);
                    // The unclickable state marks a countdown in progress. onResume reads it, and
                    // the handler sets it back to clickable at zero.
                    registerGetCode.setClickable(false);
                }else  if(username.getCode()==400){
                    Toast((String) username.getData());
                }else  if(username.getCode()==500){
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
    //放在onPause()方法里让倒计时结束
    protected void onPause() {
        super.onPause();
        loginSuccess = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginSuccess = false;
        // Restarts a countdown that the onPause stop had cut off. The tick is handled right away,
        // so time spent paused is not subtracted. For example, 40 left at pause becomes 39 on
        // resume.
        if (!registerGetCode.isClickable()) {
            timeHandler.removeMessages(MSG_UPDATE_TIME);
            timeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        }
    }
    /**
     * 倒计时
     */
    public Handler timeHandler = new Handler() {
        @Override
        /** 当Handler所在的线程收到消息之后，将执行该方法。*/
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    // The decrement happens even when loginSuccess is true, so the one tick that
                    // arrives after a pause still uses up a second before the loop stops.
                    MSG_TOTAL_TIME--;
                    if (!loginSuccess){
                        // Tracing from a fresh request: the first tick shows 59, each later tick
                        // comes 1000 ms after the one before, and the tick that brings the value
                        // to 0 restores the button text and makes it clickable.
                        if (MSG_TOTAL_TIME <= 0) {
                            registerGetCode.setText("再次获取验证码");
                            registerGetCode.setClickable(true);
                        } else {
                            Spanned second = Html.fromHtml("<big>" + MSG_TOTAL_TIME + "</big>" + " s ");
                            registerGetCode.setText(second);
                            // The loop continues only by posting this next message. When
                            // loginSuccess is true nothing is posted and the countdown stops.
                            Message newmsg = timeHandler.obtainMessage();
                            newmsg.what = MSG_UPDATE_TIME;
                            timeHandler.sendMessageDelayed(newmsg, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     *   判断注册还是登录
     */
    private void getCheckPhone(){
        Map<String,Object> map=new HashMap<>();
        map.put("phone",loginUsername.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.testPhone(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed once into the generic wrapper to read the code. Only on
                // 200 is it parsed again as PhoneCheckEntity to read the status.
                CommonEntity2 username=  new Gson().fromJson(response, CommonEntity2.class);
                if(username.getCode()==200){
                    PhoneCheckEntity entity = new Gson().fromJson(response, PhoneCheckEntity.class);
                    // Whatever status the server returns becomes type. getCode treats 0 as the
                    // encoded branch and every other value as the plain-phone branch.
                    type=entity.getData().getStatus();
                }else  if(username.getCode()==400){
                    Toast((String)username.getData());
                }else  if(username.getCode()==500){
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
     * 登录
     */
    private void login(){
        onCreateDialog();
        Map<String,Object> map=new HashMap<>();
        map.put("phone",loginUsername.getText().toString());
        // The SMS code is sent under the key "random", with the phone number sent as typed.
        map.put("random",registerCode.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.login(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 username=  new Gson().fromJson(response, CommonEntity2.class);
                if(username.getCode()==200){
                     // The full user entity is kept in the entity field, and its data object feeds
                     // every preference write below.
                     entity = new Gson().fromJson(response, UserInfoEntity.class);
                     Toast("登录成功");
                     // These five keys are written on every successful login.
                     SPUtil.put(ctx,"isLogin","yes");
                     SPUtil.put(ctx,"token",entity.getData().getToken());
                     SPUtil.put(ctx,"id",entity.getData().getUserId());
                     SPUtil.put(ctx,"phone",entity.getData().getPhone());
                     SPUtil.put(ctx,"userType",entity.getData().getUserType());
                    // Nickname, shop id and avatar are written only when non-empty. Otherwise the
                    // stored key is not written by this login.
                    if(!Util.isEmpty(entity.getData().getNickName())){
                        SPUtil.put(ctx,"nick_name",entity.getData().getNickName());

                    }
                    if(!Util.isEmpty(entity.getData().getShopId())){
                        SPUtil.put(ctx,"shopid",entity.getData().getShopId());
                    }
                    if(!Util.isEmpty(entity.getData().getUserPhoto())){
                        SPUtil.put(ctx,"avatar",entity.getData().getUserPhoto());
                    }
                    // Age and sex are stored as strings through concatenation with "".
                    SPUtil.put(ctx,"age",entity.getData().getAge()+"");
                    SPUtil.put(ctx,"sex",entity.getData().getSex()+"");
                    // App.myPage is set to 0 before MainActivity starts.
                    App.myPage=0;
                     startActivity(MainActivity.class);
                    loadingDialog.dismiss();
                }else  if(username.getCode()==400){
                    loadingDialog.dismiss();
                    Toast((String)username.getData());
                }else  if(username.getCode()==500){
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
