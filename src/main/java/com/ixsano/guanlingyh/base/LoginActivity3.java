/*
 * Login screen that checks a phone number and password, posts them to the login endpoint and, on
 * success, saves the returned user data in preferences and opens MainActivity. The view fields are
 * assigned by the binder, and initView uses them to attach focus, text and clear-button listeners.
 * onClick branches on the view id: it opens web pages, validates and starts login, toggles
 * password masking, or opens the forgot-password screen. login shows a loading dialog and
 * dismisses it in each handled response path.
 */
package com.ixsano.guanlingyh.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.model.pcenter.bean.UserInfoEntity;
import com.ixsano.guanlingyh.util.MsgUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity3 extends BaseActivity {

    /**
     * Package-private so the binder can assign them; they hold null before binding and again after
     * unbind.
     */
    EditText loginUsername;
    ImageView loginDelete;
    EditText loginCode;
    View lines1;
    View lines2;
    View lines3;
    View lines4;
    HeaderLayout headerLayout;
    ImageView openeyes;
    ImageView closeeyes;
    TextView forgetPass;
    CheckBox userCheckbox;


    /**
     * Holds the parsed user data from the latest response with code 200.
     */
    private UserInfoEntity entity;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binder requires, or binding throws.
        return R.layout.activity_login3;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView dereferences the bound fields, so it has to run after super.onCreate.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //隐藏返回键
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("登录");

        // Clears the phone field and hides this button; the text watcher would hide it anyway,
        // since an empty length of 0 is below 11.
        loginDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUsername.setText("");
                loginDelete.setVisibility(View.GONE);
            }
        });

        loginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Exactly one of lines1 and lines2 is visible at a time; lines2 shows while the
                // field has focus.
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
                // Same swap for the password field: lines4 shows while it has focus, lines3
                // otherwise.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button only appears at 11 or more characters: typing a 10th character
                // keeps it hidden, the 11th shows it, and deleting back to 10 hides it again.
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
        // Any shared handling in the superclass runs first, then the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.seeControl: {
                Bundle bundle = new Bundle();
                // The page address is built from UrlConstants plus "/?from=2" and passed to
                // WebActivity under the key "url".
                bundle.putString("url", UrlConstants.mycontrol() + "/?from=2");
                startActivity(WebActivity.class, bundle);
                break;
            }
            case R.id.seeControl2: {
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConstants.mycontrol2() + "/?from=2");
                startActivity(WebActivity.class, bundle);
                break;
            }
            //登录按钮
            case R.id.login_btn:
                // Checks run in order: phone empty, phone format, password empty, agreement box
                // unchecked. The first one that fails shows a toast and returns, so login is never
                // called.
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码不能为空");
                    return;
                }
                if (!Util.isMobileNo(loginUsername.getText().toString())) {
                    MsgUtil.toast(ctx, "手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    MsgUtil.toast(ctx, "密码不能为空");
                    return;
                }
                if (!userCheckbox.isChecked()) {
                    MsgUtil.toast(ctx, "请阅读并同意示例应用用户服务协议和隐私政策");
                    return;
                }
                login();
                break;
            case R.id.openeyes:
                closeeyes.setVisibility(View.VISIBLE);
                openeyes.setVisibility(View.GONE);
                // Tapping openeyes masks the password and shows closeeyes instead; tapping
                // closeeyes switches back to plain text, so the two icons always swap.
                loginCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.closeeyes:
                closeeyes.setVisibility(View.GONE);
                openeyes.setVisibility(View.VISIBLE);
                loginCode.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.forget_pass:
                Bundle bundle = new Bundle();
                // from=2 tells RegisterActivity where it was opened from.
                bundle.putInt("from",2);
                startActivity(RegisterActivity.class,bundle);
                break;
        }
    }

    private void login() {
        // The dialog opens before the request and is dismissed in the 200, 400 and 500 branches
        // and in both failure callbacks.
        onCreateDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginUsername.getText().toString());
        params.put("password", loginCode.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.login(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed twice: first as CommonEntity2 to read the status code,
                // then as UserInfoEntity for the user fields.
                CommonEntity2 entity2 = new Gson().fromJson(response, CommonEntity2.class);
                if (entity2.getCode() == 200) {
                    entity = new Gson().fromJson(response, UserInfoEntity.class);
                    Toast("登录成功");
                    //存储用户持久化数据
                    SPUtil.put(ctx, "isLogin", "yes");
                    SPUtil.put(ctx, "token", entity.getData().getToken());
                    SPUtil.put(ctx, "id", entity.getData().getUserId());
                    SPUtil.put(ctx, "phone", entity.getData().getPhone());
                    SPUtil.put(ctx, "userType", entity.getData().getUserType());
                    if (!Util.isEmpty(entity.getData().getNickName())) {
                        SPUtil.put(ctx, "nick_name", entity.getData().getNickName());
                    }
                    if (!Util.isEmpty(entity.getData().getShopId())) {
                        SPUtil.put(ctx, "shopid", entity.getData().getShopId());
                    }
                    if (!Util.isEmpty(entity.getData().getUserPhoto())) {
                        SPUtil.put(ctx, "avatar", entity.getData().getUserPhoto());
                    }
                    // Appending "" stores age and sex as strings.
                    SPUtil.put(ctx, "age", entity.getData().getAge() + "");
                    SPUtil.put(ctx, "sex", entity.getData().getSex() + "");
                    // App.myPage is reset to 0 before MainActivity starts.
                    App.myPage = 0;
                    startActivity(MainActivity.class);
                    loadingDialog.dismiss();
                }else if (entity2.getCode() == 400){
                    loadingDialog.dismiss();
                    // For code 400, the data field is cast to String and shown as the error
                    // message.
                    Toast((String) entity2.getData());
                }else if (entity2.getCode() == 500){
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
