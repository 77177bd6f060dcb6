/*
 * Collects a phone number for a new staff member in a centered dialog. Once the phone field holds
 * 11 characters, checkPhone posts the number and puts the returned nickname into the name field.
 * Save rejects an empty phone, otherwise calls addStaff and dismisses without waiting for the
 * reply; on code 200 addStaff shows a toast and posts RefreshStaffEvent for subscribers. Both
 * requests treat codes 102, 400 and 500 the way AddressChooseDialog does, and ignore any other
 * code.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshStaffEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.PhoneCheckEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddstaffDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText etPhone;
    /**
     * Only shows the nickname from checkPhone; its text is never sent.
     */
    private EditText etName;

    public AddstaffDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  // 此处可以设置dialog显示的位置

        setContentView(R.layout.add_staff_dialog);
        // 设置Window属性
        WindowManager.LayoutParams lp = window.getAttributes();// 获取对话框当前的参值

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);  // 添加动画
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

         etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        setCanceledOnTouchOutside(false);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit that leaves exactly 11 characters, such as typing the 11th or
                // deleting the 12th; at 10 or 12 nothing is sent.
                if(s.length()==11){
                    checkPhone(etPhone.getText().toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.save:
                // When Util.isEmpty reports the phone empty, a toast shows and the dialog stays
                // open; otherwise the text is sent whatever its length.
                if(Util.isEmpty(etPhone.getText().toString())){
                    ToastUtil.show(context,"手机号不能为空");
                    return;
                }
                addStaff(etPhone.getText().toString());
                // Dismisses before the reply arrives; the reply's toasts and event go through the
                // stored context and EventBus, not this dialog's views.
                this.dismiss();

                break;
        }
    }

    /**
     * Parses the reply as CommonEntity2 for the code, then as PhoneCheckEntity for 200, whose
     * nickname replaces any name already typed.
     */
    private void checkPhone(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);


        OkManager.getInstance().postRequest(context, UrlConstants.myStorecheckByPhone(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity = new Gson().fromJson(s, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    PhoneCheckEntity entity1 = new Gson().fromJson(s, PhoneCheckEntity.class);
                    etName.setText(entity1.getData().getNickName());
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(context, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(context, R.string.inner_error);
                }

            }

            // Network failures and errors show distinct messages and change nothing else.
            @Override
            public void onFailed() {
                ToastUtil.show(context, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(context, R.string.api_error);
            }
        });
    }
    /**
     * Sends only the phone; RefreshStaffEvent is posted only for code 200, so a failure leaves any
     * staff list as it was.
     */
    private void addStaff(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);


        OkManager.getInstance().postRequest(context, UrlConstants.myStoreaddMyStaff(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity = new Gson().fromJson(s, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(context, "添加成功");
                    EventBus.getDefault().post(new RefreshStaffEvent());
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(context, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(context, R.string.inner_error);
                }

            }

            @Override
            public void onFailed() {
                ToastUtil.show(context, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(context, R.string.api_error);
            }
        });
    }

}
