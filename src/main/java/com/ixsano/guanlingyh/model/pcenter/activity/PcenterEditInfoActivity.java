/*
 * Lets the user edit one profile text, either the nickname or the signature, chosen by the int
 * extra "flag" (1 or 2) and prefilled from the string extra "value". onCreate copies the extras
 * into FLAG and VALUE, and initUI sets the title, length limit and starting text. The header's
 * Save button lands in onClick, which validates the trimmed text and passes it to postData.
 * postData sends the text to the customer-update endpoint under the key that FLAG selects. A 200
 * reply sets the static refresh flags of PcenterInfoActivity and PCenterFragment and closes the
 * screen.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.ixsano.guanlingyh.model.pcenter.fragment.PCenterFragment;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PcenterEditInfoActivity extends BaseActivity {
	
    /**
     * These three fields are package-private so PcenterEditInfoActivity$$ViewBinder can assign
     * them; they are null before bind and after unbind.
     */
    HeaderLayout headerLayout;
    EditText etName;
    LinearLayout llName;

    // 1表示修改昵称，2表示修改签名
    private int FLAG = -1;
    /**
     * Holds the starting text. onCreate overwrites it with the "value" extra, which
     * Bundle.getString returns as null when absent, so initUI tests it with Util.isEmpty.
     */
    private String VALUE = "";

    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcenter_edit_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FLAG = intent.getExtras().getInt("flag");
        VALUE = intent.getExtras().getString("value");
        // initUI dereferences headerLayout and etName, so it must run only after the views are
        // bound.
        initUI(FLAG);
    }

    private void initUI(int flag) {
        headerLayout.showLeftBackButton();
        // Save is given this activity as its listener, so a tap on it arrives in onClick.
        headerLayout.showRightTextButton("保存",this);
        switch (flag) {
            case 1 :
                headerLayout.showTitle("修改昵称");
                // The filter is set before setText and filters also apply to setText, so a longer
                // VALUE is cut to 12 characters when shown. Spaces count toward the limit, because
                // trimming happens only at save time.
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                if (!Util.isEmpty(VALUE)) {
                    etName.setText(VALUE);
                    // Places the cursor after the prefilled text.
                    etName.setSelection(etName.getText().length());
                }
                break;
            case 2 :
                headerLayout.showTitle("修改签名");
                // Signatures get a 20-character cap, applied in the same order as the nickname
                // cap.
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if (!Util.isEmpty(VALUE)) {
                    etName.setText(VALUE);
                    etName.setSelection(etName.getText().length());
                }
                break;
        }

        // edittext文字变化
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etName.getText().length();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // v is never inspected, so every click that reaches this point after super.onClick runs
        // validation and, if it passes, a save.
        switch (FLAG) {
            case 1 :
                if (Util.isEmpty(etName.getText().toString().trim())) {
                    Toast("昵称不能为空");
                    return;
                }
                // The text is trimmed before it is measured. For example, " a " becomes "a", which
                // has length 1 and is rejected.
                if (etName.getText().toString().trim().length() < 2) {
                    Toast("请输入2~6个字符的昵称");
                    return;
                }
                break;
            case 2 :
                if (Util.isEmpty(etName.getText().toString().trim())) {
                    Toast("签名不能为空");
                    return;
                }
                break;
        }
        postData(etName.getText().toString().trim());
    }


    private void postData(final String TEXT) {

        // Shows loadingDialog; each of the three callbacks dismisses it first.
        onCreateDialog();
        Map<String, Object> params = new HashMap<>();
        // FLAG picks the single parameter that is sent: nickName for 1, signature for 2.
        switch (FLAG) {
            case 1 :
                params.put("nickName", TEXT);
                break;
            case 2 :
                params.put("signature", TEXT);
                break;
        }

        OkManager.getInstance().postRequest(ctx, UrlConstants.customerUpdate(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String ret) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(ret, CommonEntity2.class);
                // Only 200 closes the screen. 102 posts LoadExceptionEvent unless App.autoLogin is
                // set, 400 shows the server's data as the message, and 500 shows a generic error.
                // Any other code leaves the screen open with the text intact.
                if (commonEntity.getCode() == 200) {
                    PcenterInfoActivity.needRefresh = true;
                    PCenterFragment.isNeedrefresh = true;
                    finish();
                }  else if(commonEntity.getCode().intValue() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if(commonEntity.getCode().intValue() == 400) {
                    Toast((String)commonEntity.getData());
                } else if(commonEntity.getCode().intValue() == 500) {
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
