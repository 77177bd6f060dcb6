/*
 * Lets the user withdraw part of a balance to one of their saved bank cards. onCreate reads the
 * balance from the "money" extra and then starts two independent requests: getInfo sets isReal,
 * which decides where the add-card row leads, and getList fills bankList and shows up to five
 * cards as radio buttons. The withdraw button checks the chosen card and the amount against
 * bankList and allmoney, and then withdrawal posts the request and, on success, opens the finish
 * screen with the amount. All three requests read the response code first and show a toast or post
 * an event for the error codes they know.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyBankListEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyUserInfoEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyWithdrawNextActivity extends BaseActivity {

    /**
     * View fields are assigned by MyWithdrawNextActivity$$ViewBinder; they are null before binding
     * and after unbind.
     */
    HeaderLayout headerLayout;
    RelativeLayout addcardLayout;
    EditText money;
    TextView canMoney;
    TextView withdraw;
    RadioButton rb1;
    View rb1line;
    RadioButton rb2;
    View rb2line;
    RadioButton rb3;
    View rb3line;
    RadioButton rb4;
    View rb4line;
    RadioButton rb5;
    RadioGroup rbGroup;

    /**
     * Stays false until getInfo succeeds, so an add-card tap before that response goes to
     * MyShimingActivity.
     */
    private boolean isReal = false;//实名
    /**
     * The balance is kept as text exactly as the caller passed it and is parsed to double only
     * when a withdrawal is validated.
     */
    private String allmoney = "";//金额
    private String bankNo = "";//提现的卡：卡号
    /**
     * Null until getList succeeds; the card at index i backs radio button rb(i+1), so this list
     * must match the one initData displayed.
     */
    private List<MyBankListEntity.DataBean> bankList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_withdraw_next;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent; the label then reads "null元", and
        // the parse in onClick rejects every withdrawal.
        allmoney = getIntent().getStringExtra("money");
        initView();
        // The two requests run independently, and nothing in this class depends on which response
        // arrives first.
        getInfo();
        getList();//查询银行卡
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("提现");
        canMoney.setText(allmoney + "元");
    }

    /**
     * Shows one radio button and its divider per card, in list order, for at most five cards. With
     * three cards, rb1 to rb3 become visible while rb4 and rb5 keep their layout visibility. Each
     * label is the masked card number from Util.addCardStar followed by the account name in
     * parentheses.
     */
    private void initData(List<MyBankListEntity.DataBean> list) {
        if(list!=null && list.size()>0){
            rbGroup.setVisibility(View.VISIBLE);
            rb1.setVisibility(View.VISIBLE);
            rb1line.setVisibility(View.VISIBLE);
            rb1.setText(Util.addCardStar(list.get(0).getBankNo())+"    ("+list.get(0).getAccountName()+")");
            if(list.size()>1){
                rb2.setVisibility(View.VISIBLE);
                rb2line.setVisibility(View.VISIBLE);
                rb2.setText(Util.addCardStar(list.get(1).getBankNo())+"    ("+list.get(1).getAccountName()+")");
            }
            if(list.size()>2){
                rb3.setVisibility(View.VISIBLE);
                rb3line.setVisibility(View.VISIBLE);
                rb3.setText(Util.addCardStar(list.get(2).getBankNo())+"    ("+list.get(2).getAccountName()+")");
            }
            if(list.size()>3){
                rb4.setVisibility(View.VISIBLE);
                rb4line.setVisibility(View.VISIBLE);
                rb4.setText(Util.addCardStar(list.get(3).getBankNo())+"    ("+list.get(3).getAccountName()+")");
            }
            if(list.size()>4){
                // rb5 has no divider to show because it is the last row.
                rb5.setVisibility(View.VISIBLE);
                rb5.setText(Util.addCardStar(list.get(4).getBankNo())+"    ("+list.get(4).getAccountName()+")");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addcardLayout:
                // Verified users go on to add a card and this screen closes; other users are sent
                // to MyShimingActivity and this screen stays open.
                if (isReal) {
                    startActivity(MyCardAddActivity.class);
                    finish();
                } else {
                    startActivity(MyShimingActivity.class);
                }
                break;
            case R.id.withdraw:
                // Guards the index lookups below, because bankList stays null until getList
                // succeeds.
                if(bankList==null || bankList.size()<1){
                    Toast("请先去绑定银行卡");
                    return;
                }
                // A checked button maps to the card at the same position, and initData makes a
                // button visible only when the list reaches that index, so each get stays in
                // range.
                if(rb1.isChecked()){
                    bankNo = bankList.get(0).getBankNo();
                }else if(rb2.isChecked()){
                    bankNo = bankList.get(1).getBankNo();
                }else if(rb3.isChecked()){
                    bankNo = bankList.get(2).getBankNo();
                }else if(rb4.isChecked()){
                    bankNo = bankList.get(3).getBankNo();
                }else if(rb5.isChecked()){
                    bankNo = bankList.get(4).getBankNo();
                }
                // Empty means no card has been chosen.
                if(Util.isEmpty(bankNo)){
                    Toast("请选择要提现到的银行卡");
                    return;
                }
                if(Util.isEmpty(money.getText().toString())){
                    Toast("请输入要提现的金额");
                    return;
                }
                double amount;
                double balance;
                // A non-numeric entry lands here, and so does a missing balance, since
                // Double.parseDouble(null) throws NullPointerException.
                try {
                    amount = Double.parseDouble(money.getText().toString());
                    balance = Double.parseDouble(allmoney);
                } catch (NumberFormatException | NullPointerException e) {
                    Toast("提现金额不能大于帐户余额且要大于10元");
                    return;
                }
                // Accepts amounts strictly above 10 and at most the balance. With a balance of 50,
                // 10 is rejected, 10.5 and 50 pass, and 50.01 is rejected.
                if(amount>balance || amount<=10){
                    Toast("提现金额不能大于帐户余额且要大于10元");
                    return;
                }
                withdrawal();
                break;
        }
    }

    /**
     * 获取实名资格
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.userInfo(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The response is parsed once as CommonEntity2 to read the code, and again as
                // MyUserInfoEntity only when the code is 200.
                CommonEntity2 loginEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (loginEntity.getCode() == 200) {
                    MyUserInfoEntity entity = new Gson().fromJson(result, MyUserInfoEntity.class);
                    // Any IsReal value other than 0 counts as verified.
                    if (entity.getData().getIsReal() == 0) {
                        isReal = false;
                    } else {
                        isReal = true;
                    }
                } else if (loginEntity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent for subscribers elsewhere, unless
                    // App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (loginEntity.getCode() == 400) {
                    // For code 400 the data field is cast to String and shown as the toast text.
                    String msg = (String) loginEntity.getData();
                    Toast(msg);
                } else if (loginEntity.getCode() == 500) {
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

    /**
     * 提现
     */
    private void withdrawal() {
        Map<String, Object> map = new HashMap<>();
        map.put("bankNo", bankNo);
        // Sends the text the user typed rather than the parsed double, so the server gets exactly
        // the string that passed validation.
        map.put("withdrawalAmount", money.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.withdrawal(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 loginEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (loginEntity.getCode() == 200) {
                    // On success the entered amount goes on to MyWithdrawFinishActivity, and
                    // finish removes this form, so going back skips it.
                    Intent intent = new Intent(ctx, MyWithdrawFinishActivity.class);
                    intent.putExtra("money", money.getText().toString());
                    startActivity(intent);
                    finish();
                } else if (loginEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (loginEntity.getCode() == 400) {
                    String msg = (String) loginEntity.getData();
                    Toast(msg);
                } else if (loginEntity.getCode() == 500) {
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

    /**
     * 获取列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.userBankList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 loginEntity = new Gson().fromJson(result, CommonEntity2.class);
                if (loginEntity.getCode() == 200) {
                    MyBankListEntity entity = new Gson().fromJson(result, MyBankListEntity.class);
                    // Stored before display so that onClick's index lookups use the same list that
                    // initData rendered.
                    bankList = entity.getData();
                    initData(entity.getData());
                } else if (loginEntity.getCode() == 102) {
                    // In this callback, codes 102 and 500 also dismiss loadingDialog if it is
                    // showing.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (loginEntity.getCode() == 500) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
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
