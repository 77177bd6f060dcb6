/*
 * Shows the carrier, the tracking number and the list of tracking entries for one order. onCreate
 * reads orderCode from the intent, builds the header and list, then posts the code to the
 * getKuaidi URL. A 200 reply fills the adapter and the two texts; the other reply codes get the
 * same handling as on the refund screen.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderWuliuEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderWuliuAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderWuliuActivity extends BaseActivity {

    /**
     * Package-private so the binder can assign them directly.
     */
    HeaderLayout headerLayout;
    TextView kuaidi;
    TextView danhao;
    RecyclerView wuliuRecyclerView;

    /**
     * Starts empty and is replaced in onCreate. getStringExtra returns null when the intent has no
     * such extra, and that null is then posted.
     */
    private String orderCode="";
    private OrderWuliuAdapter wuliuAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getWuliuInfo, which reads this field instead of taking a parameter.
        // initView must also run first because the reply handler uses wuliuAdapter.
        orderCode=getIntent().getStringExtra("orderCode");
        initView();
        getWuliuInfo();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("物流中心");
        wuliuRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        wuliuAdapter=new OrderWuliuAdapter(ctx);
        wuliuRecyclerView.setAdapter(wuliuAdapter);
    }

    /**
     * Only sets the two texts; the caller fills the list before this runs.
     */
    private void initData(OrderWuliuEntity.DataEntity dataEntity) {
        kuaidi.setText(dataEntity.getCom());
        danhao.setText(dataEntity.getNu());
    }

    /**
     * Any reply other than 200 leaves the texts and list unfilled. Code 102 posts
     * LoadExceptionEvent unless App.autoLogin is set, 400 shows the data string, 500 shows the
     * inner error text, and other codes are ignored.
     */
    private void getWuliuInfo() {
        Map<String,Object> params=new HashMap<>();
        params.put("orderCode",orderCode);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getKuaidi(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity= new Gson().fromJson(result, CommonEntity2.class);
                // Code 200 carries the tracking data. The inner data
                // list feeds the adapter, and com and nu fill the carrier and number texts.
                if(commonEntity.getCode()==200){
                    OrderWuliuEntity entity = new Gson().fromJson(result, OrderWuliuEntity.class);
                    wuliuAdapter.setData(entity.getData().getData());
                    wuliuAdapter.notifyDataSetChanged();
                    initData(entity.getData());
                }else if(commonEntity.getCode()==102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    Toast((String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
                    Toast(R.string.inner_error);
                }
            }

            // onFailed and onError only show a message, and nothing retries the request.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_wuliu;
    }
}
