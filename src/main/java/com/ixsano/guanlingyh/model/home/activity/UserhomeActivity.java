/*
 * Shows another user's profile from the name and userId passed in the intent. onCreate starts the
 * profile request, then builds two paged fragments that both get the same userId. When the request
 * returns code 200, the response is kept in entity and the header counts and focus button are
 * filled. The focus button toggles follow state through a second request and restyles itself from
 * the result. The RadioGroup and the ViewPager each move the other so the tabs and pages stay in
 * step.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.adapter.ViewPagerAdapter;
import com.ixsano.guanlingyh.model.home.bean.UserHomeEntity;
import com.ixsano.guanlingyh.model.home.fragment.UserContentFragment;
import com.ixsano.guanlingyh.model.home.fragment.UserFavoFragment;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.NoScrollViewPager;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 他人主页
 */

public class UserhomeActivity extends BaseActivity {


    /**
     * The ViewBinder sets these views in bind and sets them back to null in unbind.
     */
    HeaderLayout headerLayout;
    RoundImageView avatarView;
    TextView btnFocus;
    TextView foucsCount;
    TextView fansCount;
    TextView zanCount;
    NoScrollViewPager idPageVp;
    RadioButton tabContent;
    RadioButton tabFavo;
    RadioGroup userhomeGroup;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private UserContentFragment userContentFragment;
    private UserFavoFragment userFavoFragment;

    /**
     * Replaced in onCreate by the "userId" intent extra, which is null if the extra is absent. It
     * is sent with both requests and passed to both fragments.
     */
    private String userId = "";
    /**
     * Stays null until the profile request returns code 200. onClick checks it, so the focus
     * button does nothing before then.
     */
    private UserHomeEntity entity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userhome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userId");
        // The profile request starts before the tabs are wired. Its views are only filled later,
        // from the code 200 branch of the callback.
        getUserInfo();
        initView(name);
    }

    /**
     * Needs entity to be non-null, so it is called only after a successful parse. Counts are
     * turned into text by appending "" to them.
     */
    private void initUserInfo() {
        Util.loadHeadImage(ctx, App.PicURL() + entity.getData().getUserPhoto(), avatarView);
        foucsCount.setText(entity.getData().getFocusCount() + "");
        fansCount.setText(entity.getData().getFansCount() + "");
        zanCount.setText(entity.getData().getGetLiked() + "");
        // A myFocus of 1 means the user is already followed and gets the red5 background with
        // main-color text. Any other value gets the follow label with white text.
        if (entity.getData().getMyFocus() == 1) {
            btnFocus.setText("已关注");
            btnFocus.setBackgroundResource(R.drawable.btn_bg_red5);
            btnFocus.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
        } else {
            btnFocus.setText("关注");
            btnFocus.setBackgroundResource(R.drawable.btn_bg_red);
            btnFocus.setTextColor(ctx.getResources().getColor(R.color.white));
        }
    }

    private void initView(String name) {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(name);

        mFragmentList = new ArrayList<>();
        userContentFragment = new UserContentFragment();
        userFavoFragment = new UserFavoFragment();
        // One Bundle is shared by both fragments as their arguments, so each reads the same
        // userId.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        userContentFragment.setArguments(bundle);
        userFavoFragment.setArguments(bundle);

        mFragmentList.add(userContentFragment);
        mFragmentList.add(userFavoFragment);
        idPageVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        idPageVp.setCurrentItem(0);
        // With a limit of 2 and only one other page, neither fragment is destroyed when the user
        // switches tabs.
        idPageVp.setOffscreenPageLimit(2);

        // Swiping moves the checked radio button: page 0 checks tabContent and page 1 checks
        // tabFavo.
        idPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tabContent.setChecked(true);
                        break;
                    case 1:
                        tabFavo.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checking a tab moves the pager. The two listeners do not loop, because checking an
        // already checked button or selecting the current page raises no new callback.
        userhomeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_content: {
                        idPageVp.setCurrentItem(0);
                        break;
                    }
                    case R.id.tab_favo: {
                        idPageVp.setCurrentItem(1);
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_focus:
                // user info not loaded yet
                if (entity == null)
                    break;
                // Sends the opposite of the current state. A myFocus of 1 sends type 0 to cancel,
                // and any other value sends type 1 to follow.
                if (entity.getData().getMyFocus() == 1)
                    addOrCancelFocus(0);
                else
                    addOrCancelFocus(1);
                break;
        }
    }

    /**
     * Type 1 follows and type 0 cancels. On code 200 the stored myFocus and the button style are
     * changed in place, and the profile is not reloaded.
     */
    private void addOrCancelFocus(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("focusUserId", userId);
        map.put("type", type);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelFocus(), map, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                // This local entity hides the field of the same name, so the field is reached as
                // UserhomeActivity.this.entity below.
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // The type given to the request picks the new state. For example, type 1 sets
                    // myFocus to 1 and shows the followed style.
                    if (type == 1) {
                        UserhomeActivity.this.entity.getData().setMyFocus(1);
                        btnFocus.setText("已关注");
                        btnFocus.setBackgroundResource(R.drawable.btn_bg_red5);
                        btnFocus.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
                    } else {
                        UserhomeActivity.this.entity.getData().setMyFocus(0);
                        btnFocus.setText("关注");
                        btnFocus.setBackgroundResource(R.drawable.btn_bg_red);
                        btnFocus.setTextColor(ctx.getResources().getColor(R.color.white));
                    }
                } else if (entity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent only while App.autoLogin is false.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {
                    // For code 400 the response data is cast to String and shown as the message.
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

    /**
     * The response is parsed twice: first as BaseEntity to read the code, then, only on 200, as
     * UserHomeEntity. Codes other than 200, 102 and 500 give no feedback here.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getOtherUserIndex(), map, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    entity = new Gson().fromJson(response, UserHomeEntity.class);
                    initUserInfo();
                } else if (baseEntity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (baseEntity.getCode() == 500) {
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
