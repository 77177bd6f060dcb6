/*
 * Runs the settings screen. onCreate sets up the header and makes the activity the click listener
 * of four rows, and onClick routes each row to the security screen, a web page or logout. Web
 * pages open through openH5, which adds a query suffix and asks WebActivity for a title bar.
 * Logout posts to the server and, only on code 200 or 102, removes every key in USER_KEYS from
 * SPUtil, resets App.myPage to 0, starts MainActivity and finishes this screen.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的 - 设置：账户安全、关于我们、帮助中心、退出登录
 */
public class PcenterSettingActivity extends BaseActivity {
    //退出登录时清除的用户信息
    private static final String[] USER_KEYS = {App.TOKEN, App.isLogin, App.CODE, App.ID, App.PHONE,
            App.USERTYPE, App.NICK_NAME, App.SHOPID, App.AVATAR, App.AGE, App.SEX};

    HeaderLayout headerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcenter_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("设置");
        // Passing this routes all four rows to onClick, which tells them apart by view id.
        findViewById(R.id.safeLayout).setOnClickListener(this);
        findViewById(R.id.aboutLayout).setOnClickListener(this);
        findViewById(R.id.helpLayout).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that is not listed falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.safeLayout:
                startActivity(PcenterSafeActivity.class);
                break;
            case R.id.aboutLayout:
                openH5(UrlConstants.aboutUs());
                break;
            case R.id.helpLayout:
                openH5(UrlConstants.help());
                break;
            case R.id.logout:
                logout();
                break;
        }
    }

    /**
     * The suffix is appended to the url unchanged, so "X" becomes "X/?from=2"; a url that already
     * ends in a slash or carries a query gets the suffix added after it as well.
     */
    private void openH5(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url + "/?from=2");
        bundle.putBoolean("needTitle", true);
        startActivity(WebActivity.class, bundle);
    }

    private void logout() {
        // The request body is an empty map, so nothing from this screen is sent.
        Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.logout(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                // 102: token 已失效，本地同样退出
                if (entity.getCode() == 200 || entity.getCode() == 102) {
                    // Each key in USER_KEYS is removed one by one; a stored user key left out of
                    // that array survives logout.
                    for (String key : USER_KEYS) {
                        SPUtil.remove(ctx, key);
                    }
                    App.myPage = 0;
                    startActivity(MainActivity.class);
                    finish();
                } else if (entity.getCode() == 400) {
                    // On code 400 the reply's data is shown as the message text.
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    // Code 500 shows a fixed error. Any other code shows nothing and keeps the
                    // stored user data.
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // onFailed and onError both only show a message and leave the stored user data
                // untouched.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
}
