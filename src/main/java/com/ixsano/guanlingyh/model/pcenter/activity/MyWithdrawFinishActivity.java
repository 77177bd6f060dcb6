/*
 * Confirms a submitted withdrawal by showing the amount passed in the "money" extra. Its two
 * buttons open the withdrawal list or the wallet screen and close this one.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class MyWithdrawFinishActivity extends BaseActivity {
    HeaderLayout headerLayout;
    TextView jine;
    TextView goWithdraw;
    TextView backHome;
    private String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the text then reads "null" in
        // place of the amount.
        money = getIntent().getStringExtra("money");
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("提交成功");
        jine.setText("您已请求提现" + money + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_withdraw_finish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goWithdraw:
                startActivity(MyWithdrawActivity.class);
                // finish removes this confirmation screen, so going back from the next screen does
                // not return here.
                finish();
                break;
            case R.id.backHome:
                startActivity(MyWalletActivity.class);
                finish();
                break;
        }
    }
}
