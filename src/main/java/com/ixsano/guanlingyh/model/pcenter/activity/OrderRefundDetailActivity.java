/*
 * Shows one refund request and lets the user either cancel it or submit a tracking number.
 * onCreate builds the header and goods list, then posts the intent's id for the refund detail. A
 * 200 reply is stored in orderRefundDetailEntity and rendered by initData. A tap on cancel_tui
 * reads that stored entity, so it does nothing until the detail has loaded. It then either
 * confirms and calls cancelRefund, or sends the typed number through updateRefund; success on
 * either opens OrderRefundActivity.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderRefundDetailEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderRefundGoodsAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundDetailActivity extends BaseActivity{

    /**
     * Left package-private because the binder assigns these fields directly on the activity
     * instance.
     */
    HeaderLayout headerLayout;
    TextView state;
    ImageView stateImg;
    RecyclerView goodsRecyclerview;
    TextView liyou;
    TextView miaoshu;
    TextView code;
    TextView phone;
    TextView time;
    TextView cancelTui;
    TextView consigness;
    TextView address;
    EditText danhao;
    LinearLayout kuaidiLayout;

    /**
     * Created in initView and given the cart list again on each successful detail load.
     */
    private OrderRefundGoodsAdapter mAdapter;
    /**
     * Holds the last loaded detail. It stays null until the first 200 reply, which is why onClick
     * checks it before acting.
     */
    private OrderRefundDetailEntity.DataEntity orderRefundDetailEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // If the intent has no id extra, getStringExtra returns null and that null is posted.
        // initView has to run first because the reply handler uses mAdapter.
        String id = getIntent().getStringExtra("id");
        refundDetail(id);
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("退换");
        goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter=new OrderRefundGoodsAdapter(ctx);
        goodsRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The status picks the state text and image. A status other than the four listed leaves both
     * as they were.
     */
    private void initData(OrderRefundDetailEntity.DataEntity dataEntity) {
        mAdapter.setData(dataEntity.getCartList());
        mAdapter.notifyDataSetChanged();
        if(dataEntity.getStatus().equals("WAIT_SELLER_AGREE")){
            state.setText("等待商家处理退款申请");
            stateImg.setImageResource(R.mipmap.returnstate6);
        }else if(dataEntity.getStatus().equals("SUCCESS")){
            state.setText("退换成功");
            stateImg.setImageResource(R.mipmap.returnstate666);
        }else if(dataEntity.getStatus().equals("SELLER_REFUSE_BUYER")){
            state.setText("退换失败");
            stateImg.setImageResource(R.mipmap.returnstate66);
        }else if(dataEntity.getStatus().equals("WAIT_SELLER_CONFIRM")){
            state.setText("退换中");
            stateImg.setImageResource(R.mipmap.returnstate6);
        }
        liyou.setText(dataEntity.getRefundReason());
        miaoshu.setText(dataEntity.getRefundDesc());
        code.setText(dataEntity.getRefundCode());
        phone.setText(dataEntity.getUserPhone());
        time.setText(dataEntity.getCreateTime());
        // The button label follows the same split that onClick uses. WAIT_SELLER_CONFIRM with a
        // consignee gets the submit label, SUCCESS keeps its current text, and every other case
        // gets the cancel label. For example, WAIT_SELLER_CONFIRM with an empty consignee makes
        // the first test true, so it shows the cancel label.
        if(!dataEntity.getStatus().equals("SUCCESS")&&(Util.isEmpty(dataEntity.getConsignee())||!dataEntity.getStatus().equals("WAIT_SELLER_CONFIRM"))){
            cancelTui.setText("取消退货");
        }else{
            if(Util.isEmpty(dataEntity.getConsignee())||!dataEntity.getStatus().equals("WAIT_SELLER_CONFIRM")){
            }else{
                cancelTui.setText("提交");
            }
        }

        // The consignee block is shown only when the reply has a consignee. The address line joins
        // province, city, area and address with no separator.
        if(!Util.isEmpty(dataEntity.getConsignee())){
            kuaidiLayout.setVisibility(View.VISIBLE);
            consigness.setText("收货人："+dataEntity.getConsignee()+"  "+dataEntity.getPhone());
            address.setText("收货地址："+dataEntity.getProvinceName()+dataEntity.getCityName()+dataEntity.getAreaName()+dataEntity.getAddress());
        }else{
            kuaidiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the reply in two passes: first as CommonEntity2 only to read the code, then as the
     * full OrderRefundDetailEntity only for 200. Code 102 posts LoadExceptionEvent unless
     * App.autoLogin is set. Code 400 shows the reply's data as the message, 500 shows the inner
     * error text, and any other code is ignored.
     */
    private void refundDetail(String id) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.refundDetail(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity= new Gson().fromJson(result, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    OrderRefundDetailEntity entity = new Gson().fromJson(result, OrderRefundDetailEntity.class);
                    orderRefundDetailEntity=entity.getData();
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

            // onFailed and onError each show their own string resource and leave the screen
            // unchanged.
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
        return R.layout.activity_order_refund_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tui:
                if(orderRefundDetailEntity==null){
                    break;
                }
                if(orderRefundDetailEntity.getStatus().equals("SUCCESS")||(!Util.isEmpty(orderRefundDetailEntity.getConsignee())&&orderRefundDetailEntity.getStatus().equals("WAIT_SELLER_CONFIRM"))){
                    if(Util.isEmpty(orderRefundDetailEntity.getConsignee())||!orderRefundDetailEntity.getStatus().equals("WAIT_SELLER_CONFIRM")){

                    }else{
                        // An empty number only shows a message, and nothing is sent.
                        if(Util.isEmpty(danhao.getText().toString())){
                            Toast("单号不能为空");
                        }else{
                            updateRefund(orderRefundDetailEntity.getId(),danhao.getText().toString());
                        }
                    }
                }else{
                    // setCancelable(false) stops back or an outside tap from closing the dialog,
                    // so the user must choose one of the two buttons.
                    new AlertDialog.Builder(ctx)
                            .setMessage("您是否要取消退货？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the id from the stored entity when the button is
                                    // pressed, not when the dialog was built.
                                    cancelRefund(orderRefundDetailEntity.getId());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            break;
        }
    }

    /**
     * Posts only the id to the cancel URL. On 200 it shows a message and opens
     * OrderRefundActivity; the other codes are handled as in refundDetail.
     */
    private void cancelRefund(String id) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.cancelRefund(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity= new Gson().fromJson(result, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    Toast("取消成功");
                    startActivity(OrderRefundActivity.class);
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
     * Sends the refund id with the typed number under invoiceNo; onClick has already rejected an
     * empty number. The reply is handled the same way as in cancelRefund.
     */
    private void updateRefund(String id,String invoiceNo) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        params.put("invoiceNo",invoiceNo);
        OkManager.getInstance().postRequest(ctx, UrlConstants.updateRefund(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity= new Gson().fromJson(result, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    Toast("提交成功");
                    startActivity(OrderRefundActivity.class);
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
