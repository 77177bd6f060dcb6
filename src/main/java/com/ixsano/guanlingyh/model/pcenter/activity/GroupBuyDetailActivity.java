/*
 * Shows one group-buy order and lets the user act on it. onCreate sets up the header and an empty
 * goods list, then posts the order id from the launching Intent to the detail endpoint; on a 200
 * reply the parsed order is kept in groupBuyDetailEntity and initData fills every view and picks
 * which operate buttons to show from the order type. Those buttons lead to cancel, refund, cuidan,
 * confirm, delete and pay actions, each reading the stored order. Paying by scan runs from
 * PayDialog through a PayWayEvent and the scanner activity, then back into the dialog in
 * onActivityResult.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PayWayEvent;
import com.ixsano.guanlingyh.model.home.bean.GroupBuyDetailEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.GroupBuyGoodsDetailAdapter;
import com.ixsano.guanlingyh.share.PayDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * ctx, Toast(int) and startActivity(Class) used below are inherited through BaseActivity.
 */
public class GroupBuyDetailActivity extends BaseActivity{

    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.order_state2)
    TextView orderState2;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @Bind(R.id.ps_style)
    TextView psStyle;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.liuyan)
    TextView liuyan;
    @Bind(R.id.yh_money)
    TextView yhMoney;
    @Bind(R.id.zonge)
    TextView zonge;
    @Bind(R.id.yunfei)
    TextView yunfei;
    @Bind(R.id.jifen)
    TextView jifen;
    @Bind(R.id.shi_pay)
    TextView shiPay;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_pay_time)
    TextView orderPayTime;
    @Bind(R.id.order_send_time)
    TextView orderSendTime;
    /**
     * initData only ever makes operate buttons VISIBLE and never hides one, so what shows is the
     * layout's default plus what the order type turns on.
     */
    @Bind(R.id.operate1)
    TextView operate1;
    @Bind(R.id.operate2)
    TextView operate2;
    @Bind(R.id.operate3)
    TextView operate3;
    @Bind(R.id.operate4)
    TextView operate4;
    @Bind(R.id.operate6)
    TextView operate6;
    @Bind(R.id.operate5)
    TextView operate5;
    @Bind(R.id.operate7)
    TextView operate7;
    @Bind(R.id.operate8)
    TextView operate8;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    /**
     * Five avatar slots; initData fills one per image list entry, up to five.
     */
    @Bind(R.id.round_imageview1)
    RoundImageView roundImageview1;
    @Bind(R.id.round_imageview2)
    RoundImageView roundImageview2;
    @Bind(R.id.round_imageview3)
    RoundImageView roundImageview3;
    @Bind(R.id.round_imageview4)
    RoundImageView roundImageview4;
    @Bind(R.id.round_imageview5)
    RoundImageView roundImageview5;
    @Bind(R.id.tuanImgLayout)
    RelativeLayout tuanImgLayout;
    @Bind(R.id.tuanNum)
    TextView tuanNum;

    /**
     * Created once in initView and refilled from the detail response.
     */
    private GroupBuyGoodsDetailAdapter groupBuyGoodsListAdapter;
    /**
     * Null until getDetail gets a 200 reply; every button action reads the order id, code or price
     * from it.
     */
    private GroupBuyDetailEntity.DataEntity groupBuyDetailEntity = null;


    /**
     * Layout resource that holds every id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getDetail, because the response callback calls initData, which
        // uses the adapter initView creates.
        initView();
        // The order id comes from the "id" string extra; when it is absent, null goes into the
        // request parameters as is.
        getDetail(getIntent().getStringExtra("id"));
    }

    private void initView(){
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("订单详情");

        // A LinearLayoutManager lists the goods one under another.
        goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));

        // The adapter starts empty; initData hands it the cart list once the order arrives.
        groupBuyGoodsListAdapter = new GroupBuyGoodsDetailAdapter(ctx);
        goodsRecyclerview.setAdapter(groupBuyGoodsListAdapter);

    }

    /**
     * Only sets values and makes views visible or GONE, never the reverse, so calling it for a
     * second order would leave rows and buttons shown or removed for the first.
     */
    private void initData(GroupBuyDetailEntity.DataEntity data){
        // Order code and type go in with the cart list so the adapter has them for its items;
        // notifyDataSetChanged then redraws the whole list.
        groupBuyGoodsListAdapter.setData(data.getCartList(),data.getOrderCode(),data.getOrderType());
        groupBuyGoodsListAdapter.notifyDataSetChanged();

        // States 3, 2 and 1 each set a headline, a subline and an icon; any other state leaves
        // both texts and the icon as the layout defines them.
        if (data.getState() == 3){
            orderState.setText("团购成功");
            orderState2.setText("商家正在努力发货，请耐心等待");
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.ptsuccess);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with unset, zero-size bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderState2.setCompoundDrawables(drawable, null, null, null);
        } else if (data.getState() == 2){
            orderState.setText("团购失败");
            // Concatenating with an empty string turns the reason into text even when it is null,
            // in which case the word null is shown.
            orderState2.setText(""+data.getReason());
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.fail);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderState2.setCompoundDrawables(drawable, null, null, null);
        } else if (data.getState() == 1){
            orderState.setText("团购进行中");
            orderState2.setText("等待商家确认拼团是否成功");
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.starting);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderState2.setCompoundDrawables(drawable, null, null, null);
        }
        // Slot i, for i from 0 to 4, shows only when the list has more than i entries: with three
        // images, slots one to three show and four and five keep their layout visibility; entries
        // past the fifth are never shown.
        if (data.getImgList().size() > 0){
            //显示“参团人”
            roundImageview1.setVisibility(View.VISIBLE);
            // An empty entry gets the default icon instead of a network load; any other entry is
            // treated as a path appended to App.PicURL().
            if (Util.isEmpty(data.getImgList().get(0))){
                roundImageview1.setImageResource(R.mipmap.icon);
            } else {
                Util.loadHeadImage(ctx, App.PicURL()+data.getImgList().get(0), roundImageview1);
            }
            if (data.getImgList().size() > 1){
                roundImageview2.setVisibility(View.VISIBLE);
                if (Util.isEmpty(data.getImgList().get(1))){
                    roundImageview2.setImageResource(R.mipmap.icon);
                } else {
                    Util.loadHeadImage(ctx, App.PicURL()+data.getImgList().get(1), roundImageview2);
                }
            }
            if (data.getImgList().size() > 2){
                roundImageview3.setVisibility(View.VISIBLE);
                if (Util.isEmpty(data.getImgList().get(2))){
                    roundImageview3.setImageResource(R.mipmap.icon);
                } else {
                    Util.loadHeadImage(ctx, App.PicURL()+data.getImgList().get(2), roundImageview3);
                }
            }
            if (data.getImgList().size() > 3){
                roundImageview4.setVisibility(View.VISIBLE);
                if (Util.isEmpty(data.getImgList().get(3))){
                    roundImageview4.setImageResource(R.mipmap.icon);
                } else {
                    Util.loadHeadImage(ctx, App.PicURL()+data.getImgList().get(3), roundImageview4);
                }
            }
            if (data.getImgList().size() > 4){
                roundImageview5.setVisibility(View.VISIBLE);
                if (Util.isEmpty(data.getImgList().get(4))){
                    roundImageview5.setImageResource(R.mipmap.icon);
                } else {
                    Util.loadHeadImage(ctx, App.PicURL()+data.getImgList().get(4), roundImageview5);
                }
            }
        }


        // sendType 0 is delivery with consignee, phone and full address; any other value is shop
        // pickup, where the same consignee field is labelled as the shop name.
        if (data.getSendType() == 0){
            psStyle.setText("快递配送");
            name.setText("收货人："+data.getConsignee());
            phone.setText(data.getPhone());
            // Province, city, area and street are joined with no separator between them.
            address.setText("收货地址："+data.getProvinceName()+data.getCityName()+data.getAreaName()+data.getAddress());
        } else {
            psStyle.setText("门店自提");
            name.setText("店铺名："+data.getConsignee());
            phone.setText(data.getPhone());
            // When province, city and area are all empty only the street address follows the
            // label; if any one is set, all four are joined as in the delivery branch.
            if (Util.isEmpty(data.getProvinceName()) && Util.isEmpty(data.getCityName()) && Util.isEmpty(data.getAreaName())){
                address.setText("店铺地址："+data.getAddress());
            } else {
                address.setText("店铺地址："+data.getProvinceName()+data.getCityName()+data.getAreaName()+data.getAddress());
            }

        }

        if (!Util.isEmpty(data.getRemark())){
            liuyan.setText(data.getRemark());
        } else {
            liuyan.setText("暂无");
        }

        // Each amount is shown exactly as the server sent it after the currency sign, with no
        // formatting or rounding.
        yhMoney.setText("￥"+data.getSubPrice());
        zonge.setText("￥"+data.getOrderProductPrice());
        yunfei.setText("￥"+data.getExpressPrice());
        shiPay.setText("￥"+data.getOrderPrice());

        orderCode.setText("订单编号："+data.getOrderCode());
        orderTime.setText("创建时间："+data.getCreateTime());

        // The payment and shipping time rows are removed with GONE when their time is empty, so
        // they take no space.
        if (!Util.isEmpty(data.getFinishTime())){
            orderPayTime.setText("付款时间："+data.getFinishTime());
        } else {
            orderPayTime.setVisibility(View.GONE);
        }

        if (!Util.isEmpty(data.getShipTime())){
            orderSendTime.setText("发货时间："+data.getShipTime());
        } else {
            orderSendTime.setVisibility(View.GONE);
        }

        // Order type picks the buttons: 1 shows cancel (operate1) and pay (operate8); 2, 3 and 4
        // show the refund button operate2; 2 adds operate3 for cuidan; 3 adds confirm (operate6);
        // 6 and -1 show delete (operate4). For example type 2 shows operate2 and operate3 only.
        if (data.getOrderType() == 1){
            operate1.setVisibility(View.VISIBLE);

            operate8.setVisibility(View.VISIBLE);
        }

        if (data.getOrderType() == 2 || data.getOrderType() == 3 || data.getOrderType() == 4){
            operate2.setVisibility(View.VISIBLE);
        }
        // The label is set for every order type because onClick compares this exact text to choose
        // between the refund detail and refund request screens; changing one string without the
        // other sends every tap to the request screen.
        if (Util.isEmpty(data.getStatus())){
            operate2.setText("退换申请");
        } else {
            operate2.setText("退换详情");
        }

        if (data.getOrderType() == 2){
            operate3.setVisibility(View.VISIBLE);
        }
        if (data.getOrderType() == 3){
            operate6.setVisibility(View.VISIBLE);
        }
        if (data.getOrderType() == 6 || data.getOrderType() == -1){
            operate4.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for all eight buttons, wired by the ViewBinder; it switches on the view id, and
     * operate7 has no case, so its tap falls to default and does nothing.
     */
    @Override
    @OnClick({R.id.operate1, R.id.operate2, R.id.operate3, R.id.operate4, R.id.operate6, R.id.operate5, R.id.operate7, R.id.operate8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.operate1:
                // Cancel, cuidan and delete all ask first in a non-cancelable dialog, so only its
                // two buttons close it and the request is sent only from the positive one.
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The order id is read when the button is tapped, from the order
                                // stored by getDetail.
                                cancelOrder(groupBuyDetailEntity.getId());
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                break;
            case R.id.operate2:
                // The label set in initData decides the route: OrderRefundDetailActivity gets the
                // order id, ShopOrderReqtuiActivity gets the order code plus isAll set to 1 in a
                // Bundle.
                if (operate2.getText().toString().equals("退换详情")){
                    Intent intent = new Intent(ctx,OrderRefundDetailActivity.class);
                    intent.putExtra("id",groupBuyDetailEntity.getId());
                    ctx.startActivity(intent);
                } else {
                    Intent intent = new Intent(ctx, ShopOrderReqtuiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("isAll", 1);
                    bundle.putString("orderCode", groupBuyDetailEntity.getOrderCode());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
                break;
            case R.id.operate3:
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要催单么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                cuidan(groupBuyDetailEntity.getId());
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                break;
            case R.id.operate4:
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要删除订单么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                orderDelete(groupBuyDetailEntity.getId());
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                break;
            case R.id.operate5:
                // Opens OrderWuliuActivity keyed by the order code, not the id.
                Intent intent3 = new Intent(ctx,OrderWuliuActivity.class);
                intent3.putExtra("orderCode",groupBuyDetailEntity.getOrderCode());
                ctx.startActivity(intent3);
                break;
            case R.id.operate6:
                // Confirmation is sent straight away, without the dialog that cancel, cuidan and
                // delete show.
                orderConfirm(groupBuyDetailEntity.getId());
                break;
            case R.id.operate8:
                // The order price string is parsed to a double for the dialog, and the dialog is
                // kept in payDialog so onEvent and onActivityResult can reach it later.
                payDialog = new PayDialog(ctx, Double.parseDouble(groupBuyDetailEntity.getOrderPrice()), groupBuyDetailEntity.getOrderCode());
                payDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Null until the pay button is first tapped; each later tap replaces it with a new dialog.
     */
    private PayDialog payDialog;

    /** 扫码付款: scan, then onActivityResult pays, as in ShopOrderDetailActivity. */
    @Subscribe
    public void onEvent(PayWayEvent event) {
        // Payway 3 starts the scanner only while the dialog exists and is showing, so an event at
        // any other time is ignored; 9094 is the request code onActivityResult matches.
        if (event.payway == 3 && payDialog != null && payDialog.isShowing()) {
            startActivityForResult(new Intent(ctx, CaptureActivity.class), 9094);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to that request carrying data with result_type 1 pays; the scanned text in
        // result_string goes to the same dialog that started the scan.
        if (requestCode == 9094 && data != null && data.getIntExtra("result_type", 0) == 1) {
            payDialog.payOrder(data.getStringExtra("result_string"));
        }
    }

    /**
     * The reply is parsed first as BaseEntity only to read the code, and as the full order only
     * for 200; 102 posts LoadExceptionEvent unless App.autoLogin is set, 500 shows the inner
     * error, and any other code does nothing.
     */
    private void getDetail(String id){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.groupBuyOrderDetail(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response,BaseEntity.class);
                if (baseEntity.getCode()==200) {
                    GroupBuyDetailEntity entity = new Gson().fromJson(response,GroupBuyDetailEntity.class);
                    // Stored before initData so the button handlers, which read from it, see the
                    // loaded order.
                    groupBuyDetailEntity = entity.getData();
                    initData(entity.getData());
                } else if (baseEntity.getCode() ==102){
                    if (!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() ==500){
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // onFailed and onError each show their own message; OkManager decides which
                // failure reaches which callback.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
    /**
     * 订单确认
     */
    private void orderConfirm(String id){
        // On 200 a toast is shown and ShopOrderListActivity opens; a 400 reply carries its message
        // in data, which is cast to String for the toast.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderConfirm(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, "确认收货成功");
                    startActivity(ShopOrderListActivity.class);
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * 订单取消
     */
    private void cancelOrder(String id){
        // Same reply handling as orderConfirm, except that success opens the order list without a
        // toast.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderCancel(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    startActivity(ShopOrderListActivity.class);
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * 删除订单
     */
    private void orderDelete(String id) {
        // Same reply handling as orderConfirm, with its own success toast before the order list
        // opens.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderDelete(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, "删除订单成功");
                    startActivity(ShopOrderListActivity.class);
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * 催单
     */
    private void cuidan(String id){
        // Unlike the other actions, success only shows a toast and stays on this screen, so the
        // shown order is not reloaded.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderRemind(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, "催单成功");
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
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
}
