/*
 * Shows a store summary of total order amount, order count and customer count, optionally limited
 * to one year and month. tradeDate holds that filter: empty means no limit, otherwise it is built
 * from the picker dialog. Every change to the filter calls getData, which posts tradeDate to the
 * store index endpoint and writes the three totals into their TextViews on success. Clicks reach
 * OnClick through the view binder.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.dialog.ChooseYMDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的店铺
 */
public class MyDYStoreActivity extends BaseActivity {
    HeaderLayout headerLayout;
    TextView tvAll;
    TextView tvYear;
    TextView tvMonth;

    TextView jyMoneyAll;
    TextView orderNum;
    RelativeLayout rlMx;
    TextView kehuNum;
    RelativeLayout rlKh;

    /**
     * Starts empty, so the first getData from onCreate requests totals without a date limit.
     */
    private String tradeDate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的店铺");
    }

    private void initData(MyStoreEntity.DataEntity data) {
        // Appending an empty string turns each value into text for setText.
        jyMoneyAll.setText(data.getTotalOrderPrice() + "");
        kehuNum.setText(data.getCustomerCount() + "");
        orderNum.setText(data.getTotalOrderCount() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dystore;
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // The all option clears the filter and restores both labels before reloading.
                tradeDate = "";
                tvYear.setText("年份");
                tvMonth.setText("月份");
                getData();
                break;
            case R.id.tv_year:
            // The year and month labels open the same picker, which always chooses both values
            // together.
            case R.id.tv_month:
                //选择年月
                ChooseYMDialog birthdayDialog = new ChooseYMDialog(ctx, "选择时间");
                // 获取当前时间
                Calendar now = Calendar.getInstance();
                // Calendar.MONTH counts from zero, so 1 is added. For example, the first month of
                // the year comes back as 0 and is passed as 1.
                birthdayDialog.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1);
                birthdayDialog.show();
                birthdayDialog.setBirthdayListener(new ChooseYMDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month) {
                        tvYear.setText("年份 " + year);
                        tvMonth.setText("月份 " + month);
                        // The filter joins the two picker strings with a hyphen, in whatever form
                        // the dialog hands them over, and the data is reloaded at once.
                        tradeDate = year + "-" + month;
                        getData();
                    }
                });
                break;
            case R.id.rl_mx://明细
                Bundle bundle = new Bundle();
                // Opens the order list with type 0.
                bundle.putInt("type", 0);
                startActivity(MyStoreOrderListActivity.class, bundle);
                break;
            case R.id.rl_kh://客户
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tradeDate", tradeDate);
        OkManager.getInstance().postRequest(ctx, UrlConstants.myStoreIndex(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity2 = new Gson().fromJson(result, CommonEntity2.class);
                if (entity2.getCode() == 200) {
                    MyStoreEntity entity = new Gson().fromJson(result, MyStoreEntity.class);
                    // Only a 200 response is parsed a second time as MyStoreEntity. The generic
                    // CommonEntity2 parse serves just to read the code.
                    initData(entity.getData());
                } else if (entity2.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity2.getCode() == 400) {
                    // For code 400 the response's data is cast to String and shown as the message.
                    Toast((String) entity2.getData());
                } else if (entity2.getCode() == 500) {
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
