/*
 * Shows the account-security screen: a header with a back button and title, and the phone number
 * returned by App.getPhone. Taps on phoneLayout reach onClick through the binder's listener, and
 * onClick opens PcenterSafetyActivity.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.view.HeaderLayout;

/**
 * 账户安全
 */
public class PcenterSafeActivity extends BaseActivity {

    /**
     * Assigned by PcenterSafeActivity$$ViewBinder; initView needs both fields bound before it
     * runs.
     */
    HeaderLayout headerLayout;
    TextView phoneView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcenter_safe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Shows the logged-in phone. Tapping phoneLayout opens the change-phone screen.
     */
    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(R.string.contact_personalInfo2);
        phoneView.setText(App.getPhone(ctx));
    }


    @Override
    public void onClick(View v) {
        // Ids other than phoneLayout are ignored.
        switch (v.getId()) {
            case R.id.phoneLayout :
                startActivity(PcenterSafetyActivity.class);
                break;
        }
    }
}
