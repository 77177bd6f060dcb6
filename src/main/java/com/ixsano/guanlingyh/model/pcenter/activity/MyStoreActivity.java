/*
 * Shows a store summary (transaction, earnings, customer, staff, distributor and order totals) for
 * all time or for one chosen year and month, and lets the user hide or reveal the earnings row. On
 * creation two independent requests run: getState loads the hide flag and whether a store password
 * exists into state and havePass, and getData loads the totals for tradeDate. Their replies can
 * arrive in either order because they update different views. The eye icon uses state and havePass
 * to choose between hiding directly, asking for the password through PassDialog, or sending the
 * user to StorePassActivity. Each server reply is first read as a generic envelope for its code,
 * and only code 200 changes the screen.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStatusEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.dialog.ChooseYMDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * 我的 - 我的店铺
 */
public class MyStoreActivity extends BaseActivity {

    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.rl_mx)
    RelativeLayout rlMx;
    @Bind(R.id.money_all)
    TextView moneyAll;
    @Bind(R.id.rl_syze)
    RelativeLayout rlSyze;
    @Bind(R.id.kehu_num)
    TextView kehuNum;
    @Bind(R.id.rl_kh)
    RelativeLayout rlKh;
    @Bind(R.id.dianyuan_num)
    TextView dianyuanNum;
    @Bind(R.id.rl_dy)
    RelativeLayout rlDy;
    @Bind(R.id.fenxiao_num)
    TextView fenxiaoNum;
    @Bind(R.id.rl_fx)
    RelativeLayout rlFx;
    @Bind(R.id.jy_money_all)
    TextView jyMoneyAll;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rightimg)
    ImageView rightimg;
    @Bind(R.id.line10)
    View line10;
    @Bind(R.id.line11)
    View line11;
    @Bind(R.id.line22)
    View line22;
    /**
     * An empty string means all time; otherwise it holds the year and month picked in
     * ChooseYMDialog, joined by a hyphen, and getData sends it as is.
     */
    private String tradeDate = "";
    /**
     * Mirrors the server's status: 0 shows the earnings row with the open-eye icon, and any other
     * value hides it. It changes only on a 200 reply to getState or updateState.
     */
    private int state = 0;
    /**
     * True when getState's reply carried a non-empty shopPwd. It stays false until that reply
     * arrives, so an eye tap before then takes the set-a-password path.
     */
    private boolean havePass = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls are asynchronous and independent; neither waits for the other.
        getState();
        getData();
    }

    /**
     * Despite its name it opens no dialog: it makes all four summary rows and the three dividers
     * visible, the layout used when state is 0.
     */
    private void showDialog() {
        rlSyze.setVisibility(View.VISIBLE);
        rlKh.setVisibility(View.VISIBLE);
        rlDy.setVisibility(View.VISIBLE);
        rlFx.setVisibility(View.VISIBLE);
        line10.setVisibility(View.VISIBLE);
        line11.setVisibility(View.VISIBLE);
        line22.setVisibility(View.VISIBLE);
    }

    /**
     * Only the earnings row becomes INVISIBLE, which keeps its space so the rows below do not
     * move. The other rows and dividers are set visible, so the result does not depend on what was
     * shown before.
     */
    private void hide() {
        rlSyze.setVisibility(View.INVISIBLE);
        rlKh.setVisibility(View.VISIBLE);
        rlDy.setVisibility(View.VISIBLE);
        rlFx.setVisibility(View.VISIBLE);
        line10.setVisibility(View.VISIBLE);
        line11.setVisibility(View.VISIBLE);
        line22.setVisibility(View.VISIBLE);
    }


    /**
     * Appending "" turns each value into its text; if a getter returns null, the view shows the
     * word null.
     */
    private void initData(MyStoreEntity.DataEntity entity) {
        //交易总额
        jyMoneyAll.setText(entity.getTotalOrderPrice() + "");
        //收益总额
        moneyAll.setText(entity.getTotalIncomePrice() + "");
        //客户总数
        kehuNum.setText(entity.getCustomerCount() + "");
        //店员总数
        dianyuanNum.setText(entity.getMyStaffCount() + "");
        //分销商总数
        fenxiaoNum.setText(entity.getFxStaffCount() + "");
        //订单总数
        orderNum.setText(entity.getTotalOrderCount() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back from another screen, such as StorePassActivity, the password flag and state are read
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getState();
    }

    /**
     * One handler for every clickable view bound by MyStoreActivity$$ViewBinder; it branches on
     * the clicked view's id.
     */
    @OnClick({R.id.tv_all, R.id.tv_year, R.id.tv_month,
            R.id.rl_mx, R.id.rl_syze, R.id.rl_kh,
            R.id.rl_dy, R.id.rl_fx, R.id.back, R.id.rightimg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Clearing tradeDate asks the server for all-time totals, and the two labels go
                // back to their placeholder text.
                tradeDate = "";
                tvYear.setText("年份");
                tvMonth.setText("月份");
                getData();
                break;
            case R.id.tv_year:
            case R.id.tv_month:
                // The year and month labels open the same picker, and one choice sets both at
                // once.
                ChooseYMDialog dialog = new ChooseYMDialog(ctx, "选择时间");
                Calendar ca = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so the +1 gives a month from 1 to 12; for example,
                // a value of 2 presets the picker to month 3.
                dialog.setDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1);
                dialog.show();
                // Each choice updates both labels, rebuilds tradeDate as year, hyphen, month, and
                // refetches the totals.
                dialog.setBirthdayListener(new ChooseYMDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month) {
                        tvYear.setText("年份 " + year);
                        tvMonth.setText("月份 " + month);
                        tradeDate = year + "-" + month;
                        getData();
                    }
                });

                break;
            case R.id.rl_mx:
                //交易明细
                Bundle b = new Bundle();
                // Type 0 opens the order list as transaction detail; the earnings row below opens
                // the same screen with type 1.
                b.putInt("type", 0);
                startActivity(MyStoreOrderListActivity.class, b);
                break;
            case R.id.rl_syze:
                //收益总额
                Bundle b1 = new Bundle();
                b1.putInt("type", 1);
                startActivity(MyStoreOrderListActivity.class, b1);
                break;
            case R.id.rl_kh:
                startActivity(MyStoreCustomActivity.class);
                break;
            case R.id.rl_dy:
                startActivity(MyStorStaffActivity.class);
                break;
            case R.id.rl_fx:
                startActivity(MyStorefxcustomActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rightimg:
                // State 0 means earnings are shown. With a password set, hiding needs no check and
                // is sent straight away with an empty password, which updateState leaves out of
                // the request.
                if (state == 0) {
                    if (havePass) {
                        updateState("", 1);
                    } else {
                        // Without a password, neither hiding nor revealing is allowed. The user
                        // can go to StorePassActivity, and onRestart rereads havePass on return.
                        new AlertDialog.Builder(ctx)
                                .setMessage("还未设置店铺密码，前去设置？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(StorePassActivity.class);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setCancelable(false)
                                .create().show();
                    }
                } else {
                    // Revealing needs the password: PassDialog sends it with status 0, and the
                    // server's reply decides whether the row comes back.
                    if (havePass) {
                        PassDialog dialog1 = new PassDialog(ctx);
                        dialog1.show();
                    } else {
                        // Same prompt as above; setCancelable(false) means only its two buttons
                        // close it.
                        new AlertDialog.Builder(ctx)
                                .setMessage("还未设置店铺密码，前去设置？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(StorePassActivity.class);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setCancelable(false)
                                .create().show();
                    }
                }
                break;
        }
    }

    /**
     * Posts tradeDate to the store index endpoint. Only code 200 fills the views through initData,
     * and reply codes other than 200, 102, 400 and 500 are ignored.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tradeDate", tradeDate);

        OkManager.getInstance().postRequest(ctx, UrlConstants.myStoreIndex(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // The reply is parsed twice: first as CommonEntity2 to read the code, then, on
                // success, as MyStoreEntity for the totals.
                CommonEntity2 baseConfig = new Gson().fromJson(json, CommonEntity2.class);
                if (baseConfig.getCode() == 200) {
                    MyStoreEntity enetity = new Gson().fromJson(json, MyStoreEntity.class);
                    initData(enetity.getData());

                } else if (baseConfig.getCode() == 102) {

                    // Code 102 posts a LoadExceptionEvent on the default EventBus, unless
                    // App.autoLogin is true.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(
                                new LoadExceptionEvent());
                    }
                } else if (baseConfig.getCode() == 400) {
                    // For code 400 the data field is cast to String and shown as the message; the
                    // cast throws if data holds another type.
                    Toast((String) baseConfig.getData());
                } else if (baseConfig.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // onFailed and onError show different messages; OkManager decides which of them a
                // failed request triggers.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * status	1表示隐藏收益,0表示显示收益
     * shopPwd	店铺密码，非空时才提交
     */
    private void updateState(String str, int status) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.getUserId(ctx));
        map.put("status", status);
        // An empty str leaves shopPwd out of the request, which is how hiding is sent; PassDialog
        // passes the typed password with status 0.
        if (!Util.isEmpty(str)) map.put("shopPwd", str);

        OkManager.getInstance().postRequest(ctx, UrlConstants.updateStatus(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                CommonEntity2 baseConfig = new Gson().fromJson(json, CommonEntity2.class);
                if (baseConfig.getCode() == 200) {
                    // The screen changes only after a 200 reply. Status 1 hides the earnings row
                    // and shows the closed-eye icon, status 0 restores all rows and the open-eye
                    // icon, and state is set to match so the next eye tap takes the other branch.
                    if (status == 1) {
                        hide();
                        rightimg.setImageResource(R.mipmap.closeeyes);
                        state = 1;
                    } else {
                        showDialog();
                        rightimg.setImageResource(R.mipmap.openeyes);
                        state = 0;
                    }

                } else if (baseConfig.getCode() == 102) {

                    if (!App.autoLogin) {
                        EventBus.getDefault().post(
                                new LoadExceptionEvent());
                    }
                } else if (baseConfig.getCode() == 400) {
                    // Same code handling as getData, but the messages go through ToastUtil with
                    // ctx.
                    ToastUtil.show(ctx, (String) baseConfig.getData());
                } else if (baseConfig.getCode() == 500) {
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
     * Reads the hide flag and whether a password exists for the current user. It runs on create
     * and again in onRestart, so a password set in StorePassActivity is seen on return.
     */
    private void getState() {


        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.getUserId(ctx));


        OkManager.getInstance().postRequest(ctx, UrlConstants.getStatus(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                CommonEntity2 baseConfig = new Gson().fromJson(json, CommonEntity2.class);
                if (baseConfig.getCode() == 200) {
                    MyStatusEntity data = new Gson().fromJson(json, MyStatusEntity.class);
                    // Any status other than 0 is treated as hidden, with the closed-eye icon.
                    state = data.getData().getStatus();
                    if (state == 0) {
                        rightimg.setImageResource(R.mipmap.openeyes);
                        showDialog();
                    } else {
                        rightimg.setImageResource(R.mipmap.closeeyes);
                        hide();
                    }
                    // Only whether a password exists is kept; the password value itself is not
                    // stored in the activity.
                    if (Util.isEmpty(data.getData().getShopPwd())) {
                        havePass = false;
                    } else {
                        havePass = true;
                    }


                } else if (baseConfig.getCode() == 102) {

                    if (!App.autoLogin) {
                        EventBus.getDefault().post(
                                new LoadExceptionEvent());
                    }
                } else if (baseConfig.getCode() == 400) {
                    ToastUtil.show(ctx, (String) baseConfig.getData());
                } else if (baseConfig.getCode() == 500) {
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


    //校验店铺密码
    public class PassDialog extends Dialog implements View.OnClickListener {
        /**
         * Kept so onClick can show toasts; it is the ctx the activity passes in.
         */
        private Context context;
        private EditText etPass;

        /**
         * An inner, non-static class, so save can call the activity's updateState directly.
         */
        public PassDialog(Context context) {
            super(context, R.style.customPopUpDialogTheme);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Centres the dialog and stretches it to full width, with its height fitted to the
            // content; the empty BitmapDrawable replaces the theme's window background.
            Window w = getWindow();
            w.setGravity(Gravity.CENTER);
            setContentView(R.layout.yz_pass_dialog);
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setAttributes(lp);
            w.setWindowAnimations(R.style.customPopUpDialogAnim);
            w.setBackgroundDrawable(new BitmapDrawable());
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            etPass = (EditText) findViewById(R.id.et_pass);
            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.save).setOnClickListener(this);
            // Touches outside do not close it, so only cancel, save or the back key do.
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    dismiss();
                    break;
                case R.id.save:
                    // An empty password shows a toast and closes the dialog without any request,
                    // so the user must tap the eye again to retry.
                    if (Util.isEmpty(etPass.getText().toString())) {
                        ToastUtil.show(context, "密码不能为空");
                        dismiss();
                        return;
                    }
                    // Status 0 with the password asks the server to reveal earnings. The dialog
                    // closes at once, before the reply, so a rejected password shows only as the
                    // toast from updateState.
                    updateState(etPass.getText().toString(), 0);
                    dismiss();
                    break;
            }
        }
    }
}
