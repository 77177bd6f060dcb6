/*
 * Lets the user create a favorites folder by name. The header's right text button checks the
 * trimmed name and posts it to the save endpoint while a loading dialog is up. On success it opens
 * MyFavoActivity and finishes itself. Other response codes and network failures leave the form
 * open and report through a toast or a LoadExceptionEvent.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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

/**
 * 新建收藏夹
 */
public class MyCreateFavoActivity extends BaseActivity{
    HeaderLayout headerLayout;
    EditText etName;
    LinearLayout llName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("新建收藏夹");
        headerLayout.showRightTextButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed both here and when sent, so leading and trailing spaces
                // never reach the server.
                if (Util.isEmpty(etName.getText().toString().trim())){
                    Toast("收藏夹名字不能为空");
                    return;
                }
                postData();
            }
        });
    }

    /**
     * 新建收藏夹提交
     */
    private void postData() {
        onCreateDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("name",etName.getText().toString().trim());
        OkManager.getInstance().postRequest(ctx, UrlConstants.userFavoritesave(), map , new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // Each callback first dismisses loadingDialog if it is showing, so the dialog
                // closes on success, on an error code and on a network failure alike.
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                CommonEntity2 entity = new Gson().fromJson(result,CommonEntity2.class);
                if (entity.getCode() == 200){
                    startActivity(MyFavoActivity.class);
                    // finish removes this form from the back stack, so going back from the folder
                    // list does not return to it.
                    finish();
                } else if (entity.getCode() == 102){
                    if (!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400){
                    // For code 400 the response's data is cast to String and shown as the message.
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500){
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast(R.string.api_error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_favo;
    }
}
