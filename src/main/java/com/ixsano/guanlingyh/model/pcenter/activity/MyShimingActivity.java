/*
 * Collects a real name and an identity number from two input fields and submits them to the
 * server. On creation the header gets a back button and a title. Tapping submit checks that both
 * inputs are non-empty and shows a toast for the first empty one. userBankApply then posts the two
 * values. A success response opens MyCardAddActivity and closes this screen. Other codes show a
 * toast, except code 102, which may post a LoadExceptionEvent.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyShimingActivity extends BaseActivity {
    HeaderLayout headerLayout;
    EditText cardName;
    EditText idcard;
    TextView submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shiming;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("实名认证");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.submit:
                    // The checks run in order and stop at the first empty field, so when both are
                    // empty only the name toast appears.
                    if(Util.isEmpty(cardName.getText().toString())){
                        Toast("持卡人姓名不能为空");
                        return;
                    }
                    if(Util.isEmpty(idcard.getText().toString())){
                        Toast("持卡人身份证不能为空");
                        return;
                    }

                    userBankApply();

                break;
        }
    }

    private void userBankApply(){

        Map<String, Object> params = new HashMap<>();
        // The values are read from the inputs again at send time, and this code does not trim
        // them.
        params.put("realName",cardName.getText().toString());
        params.put("identityNo",idcard.getText().toString());

        OkManager.getInstance().postRequest(ctx, UrlConstants.setRealName(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);

                if(entity.getCode() == 200){
                    // finish follows startActivity, so pressing back on the card screen does not
                    // return to this form.
                    startActivity(MyCardAddActivity.class);
                    finish();
                } else if(entity.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(entity.getCode() == 400){
                    // Code 400 carries its message in the data field, which is cast to String and
                    // shown as is.
                    Toast((String)entity.getData());
                }else if(entity.getCode() == 500){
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
