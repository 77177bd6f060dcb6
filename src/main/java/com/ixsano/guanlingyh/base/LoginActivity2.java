/*
 * Runs a login screen with an agreement checkbox, links to two web pages, phone login and a WeChat
 * quick login. The server login is a chain of requests. A LoginEvent2 carrying a code starts
 * getOpenId, which stores the returned openId. checkweixinOpenId sends that openId and stores the
 * numeric reply in have. judgeLogin then either opens LoginActivity5 with the openId or calls
 * login, which saves the user data through SPUtil and opens MainActivity. Each step runs only from
 * the previous step's success callback, so openId is set before the later calls read it.
 */
package com.ixsano.guanlingyh.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.LoginEvent2;
import com.ixsano.guanlingyh.model.pcenter.bean.UserInfoEntity;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import butterknife.Bind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity2 extends BaseActivity {
    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    @Bind(R.id.userCheckbox)
    CheckBox userCheckbox;
    @Bind(R.id.go_see)
    TextView goSee;
    @Bind(R.id.yj_login)
    LinearLayout yjLogin;
    @Bind(R.id.userphone_login)
    TextView userphoneLogin;
    @Bind(R.id.seeControl)
    TextView seeControl;
    @Bind(R.id.seeControl2)
    TextView seeControl2;
    @Bind(R.id.xieyiLayout)
    LinearLayout xieyiLayout;
    /**
     * Filled by getOpenId from the server reply and read by checkweixinOpenId, judgeLogin and
     * login. It stays empty until a code has been exchanged.
     */
    private String openId="";
    private UMShareAPI mShareAPI;
    /**
     * Holds the number returned by checkweixinOpenId. judgeLogin sends 0 to LoginActivity5 and any
     * other value to login.
     */
    private Double have=0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareAPI = UMShareAPI.get(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("登录");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.go_see:
                // Sets App.myPage to 0 before opening MainActivity, as login does after a
                // successful sign-in.
                App.myPage = 0;
                startActivity(MainActivity.class);
                break;
            case R.id.seeControl:
                bundle = new Bundle();
                // "/?from=2" is appended to the page address, and WebActivity receives the result
                // under the "url" key.
                bundle.putString("url", UrlConstants.mycontrol()+"/?from=2");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.seeControl2:
                bundle = new Bundle();
                bundle.putString("url", UrlConstants.mycontrol2()+"/?from=2");
                startActivity(WebActivity.class, bundle);
                break;

            case R.id.userphone_login:
                startActivity(LoginActivity4.class);
                break;

            case R.id.yj_login:
                // Quick login starts only when the agreement checkbox is ticked. Otherwise a toast
                // asks the user to accept the terms and nothing is sent.
                if(userCheckbox.isChecked()){
                    thirdLogin();
                }else{
                    MsgUtil.toast(ctx, "请阅读并同意示例商城用户服务协议和隐私政策");
                }
                break;
        }
    }
    @Subscribe
    public void onEvent(LoginEvent2 event) {
        Log.e("Fly",event.wxcode);
        getOpenId(event.wxcode);
    }

    //第三方快捷登录
    private void thirdLogin(){
        // A fresh config with isNeedAuthOnGetUserInfo(true) is set before getPlatformInfo, so
        // fetching the WeChat user info goes through authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        //获取是否安装wx client
        mShareAPI.isInstall(LoginActivity2.this,SHARE_MEDIA.WEIXIN);
        // The result comes back in umAuthListener, which only shows toasts and logs the returned
        // map. The server chain is started by onEvent instead.
        mShareAPI.getPlatformInfo(LoginActivity2.this,SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Toast.makeText(ctx,"成功了",Toast.LENGTH_LONG).show();
            Log.e("Fly",data.toString());

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(ctx,"失败："+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(ctx,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    private void getOpenId(String wxcode) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("code", wxcode);
        OkManager.getInstance().postRequest(ctx, UrlConstants.otherweixinLogin(), postParams, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // All three requests handle responses the same way. Code 200 with data continues
                // the chain, while 200 with null data stops with no message. Code 102 posts
                // LoadExceptionEvent unless App.autoLogin is set, 500 shows the inner error
                // string, and any other code is ignored. onFailed and onError show the service and
                // api error strings.
                CommonEntity2 commonEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    if (commonEntity.getData()==null) {

                    }else{
                        // The cast requires data to be a string. The field is set before
                        // checkweixinOpenId reads it.
                        openId=(String) commonEntity.getData();
                        checkweixinOpenId();
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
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

    private void checkweixinOpenId() {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("openId", openId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.checkweixinOpenId(), postParams, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    if (commonEntity.getData()==null) {

                    }else{
                        // The cast requires data to arrive as a Double. For example, a reply whose
                        // data is the number 0 gives 0.0, which judgeLogin routes to
                        // LoginActivity5.
                        have=(Double) commonEntity.getData();
                        judgeLogin(have);
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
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

    private void judgeLogin(Double have) {
        // Unboxes the Double and compares it numerically, so 0.0 matches and 1.0 or 2.0 go to
        // login.
        if(have==0){
            Bundle bundle = new Bundle();
            bundle.putString("openId", openId);
            startActivity(LoginActivity5.class,bundle);
            // Closes this screen once LoginActivity5 has been started with the openId.
            finish();
        }else{
            login();
        }
    }

    private void login() {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("openId", openId);
        postParams.put("status", 1);
        OkManager.getInstance().postRequest(ctx, UrlConstants.WechatLogin(), postParams, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    if (commonEntity.getData()==null) {

                    }else{
                        // The same body is parsed a second time as UserInfoEntity to read the
                        // typed user fields.
                        UserInfoEntity entity = new Gson().fromJson(result, UserInfoEntity.class);
                        Toast("登录成功");
                        // These keys are written on each successful login. nick_name, shopid and
                        // avatar are written only when non-empty, so a value saved earlier under
                        // those keys stays when the reply leaves them empty.
                        SPUtil.put(ctx, "isLogin", "yes");
                        SPUtil.put(ctx, "token", entity.getData().getToken());
                        SPUtil.put(ctx, "id", entity.getData().getUserId());
                        SPUtil.put(ctx, "phone", entity.getData().getPhone());
                        SPUtil.put(ctx, "userType", entity.getData().getUserType());
                        if (!Util.isEmpty(entity.getData().getNickName()))
                            SPUtil.put(ctx, "nick_name", entity.getData().getNickName());

                        if (!Util.isEmpty(entity.getData().getShopId())){
                            SPUtil.put(ctx, "shopid", entity.getData().getShopId());
                        }

                        if (!Util.isEmpty(entity.getData().getUserPhoto()))
                            SPUtil.put(ctx, "avatar", entity.getData().getUserPhoto());
                        // Age and sex are stored as strings by concatenating with "", so an age of
                        // 25 is saved as "25".
                        SPUtil.put(ctx, "age", entity.getData().getAge() + "");
                        SPUtil.put(ctx, "sex", entity.getData().getSex() + "");

                        App.myPage = 0;
                        startActivity(MainActivity.class);
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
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
