/*
 * Shows one shop order in detail and lets the user act on it according to its state. onCreate sets
 * up the header and the goods list, then getDetail posts the order id from the launching Intent. A
 * code 200 reply is kept in orderDetailEntity and drawn by initData, which fills the texts, hides
 * empty rows and reveals the action buttons that fit the order type. onClick either opens another
 * screen or calls one of four request methods that share the same reply handling; cancel, remind
 * and delete first ask for confirmation in a dialog. Scan payment goes from a PayWayEvent to a
 * scan screen started for result, and then to onActivityResult, which hands the scanned text to
 * the PayDialog opened by the pay button.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PayWayEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderDetailEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.OrderDetailAdapter;
import com.ixsano.guanlingyh.share.PayDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOrderDetailActivity extends BaseActivity {

    /**
     * These fields must stay at least package-visible because ShopOrderDetailActivity$$ViewBinder
     * assigns them directly in bind and nulls them in unbind; each one needs its matching id in
     * the layout from getLayoutId.
     */
    HeaderLayout headerLayout;
    TextView orderState;
    TextView orderState2;
    ImageView stateImg;
    TextView name;
    TextView phone;
    TextView address;
    RecyclerView goodsRecyclerview;
    TextView psStyle;
    TextView left;
    TextView liuyan;
    TextView yhMoney;
    TextView zonge;
    TextView yunfei;
    TextView jifen;
    TextView hbao;
    RelativeLayout hbLayout;
    RelativeLayout jfLayout;
    TextView shiPay;
    TextView orderCode;
    TextView orderTime;
    TextView orderPayTime;
    TextView orderSendTime;
    TextView operate1;
    TextView operate2;
    TextView operate3;
    TextView operate4;
    TextView operate6;
    TextView operate5;
    TextView operate7;
    TextView operate8;
    LinearLayout activityMain;

    /**
     * Created in initView and filled in initData, so initView has to run before any detail reply
     * is drawn.
     */
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Stays null until getDetail gets a code 200 reply. Every onClick branch and dialog callback
     * reads its id, order code or price, so the actions depend on the detail having loaded.
     */
    private OrderDetailEntity.DataEntity orderDetailEntity = null;
    /**
     * Kept after the pay button creates it so that onActivityResult can pass the scanned code to
     * that same dialog; it stays null if the pay button was never pressed.
     */
    private PayDialog payDialog = null;

    private int payway = 0;
    /**
     * Request code for the scan screen started in onEvent; onActivityResult matches it to pick out
     * that result.
     */
    private final int REQUEST_CODE = 9092;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView comes first because it creates the adapter that initData, called from the
        // getDetail reply, fills.
        initView();
        getDetail(getIntent().getStringExtra("id"));
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("订单详情");
        goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        orderDetailAdapter = new OrderDetailAdapter(ctx);
        goodsRecyclerview.setAdapter(orderDetailAdapter);
    }

    /**
     * Draws a loaded order. It first hands the cart list, order code and order type to the adapter
     * and refreshes it. It then sets the status header, the address block, the money rows and the
     * time rows, and lastly decides which action buttons show.
     */
    private void initData(OrderDetailEntity.DataEntity entity) {
        orderDetailAdapter.setData(entity.getCartList(), entity.getOrderCode(), entity.getOrderType());
        orderDetailAdapter.notifyDataSetChanged();

        // The order type sets the status header: 1 awaiting payment with a 24-hour notice, 2
        // waiting for the seller to ship, 3 waiting for the buyer to receive, 6 completed and -1
        // closed, with the second line hidden for 6 and -1. Any other type, 4 included, leaves the
        // header as the layout set it.
        if (entity.getOrderType() == 1) {
            orderState.setText("待付款");
            orderState2.setText("请于下单后24小时内付款，超时订单将自动关闭");
            stateImg.setImageResource(R.mipmap.returnstate1);
        } else if (entity.getOrderType() == 2) {
            orderState.setText("等待商家发货");
            orderState2.setText("买家已付款");
            stateImg.setImageResource(R.mipmap.returnstate2);
        } else if (entity.getOrderType() == 3) {
            orderState.setText("等待买家收货");
            orderState2.setText("商家已发货");
            stateImg.setImageResource(R.mipmap.returnstate3);
        } else if (entity.getOrderType() == 6) {
            orderState2.setVisibility(View.INVISIBLE);
            orderState.setText("交易成功");
            stateImg.setImageResource(R.mipmap.returnstate4);
        } else if (entity.getOrderType() == -1) {
            orderState2.setVisibility(View.INVISIBLE);
            orderState.setText("交易关闭");
            stateImg.setImageResource(R.mipmap.returnstate5);
        }

        // Send type 0 means express delivery, which shows the consignee and the full address. Any
        // other value means store pickup, where the same consignee field is labelled as the shop
        // name.
        if (entity.getSendType() == 0) {
            psStyle.setText("快递配送");
            name.setText("收货人：" + entity.getConsignee());
            phone.setText(entity.getPhone());
            address.setText("收货地址：" + entity.getProvinceName() + entity.getCityName() + entity.getAreaName() + entity.getAddress());
        } else {
            psStyle.setText("门店自提");
            name.setText("店铺名：" + entity.getConsignee());
            phone.setText(entity.getPhone());
            // For pickup, when Util.isEmpty holds for province, city and area, only the street
            // address follows the label. If any one of them has text, all four parts are joined in
            // order with no separator.
            if (Util.isEmpty(entity.getProvinceName()) && Util.isEmpty(entity.getCityName()) && Util.isEmpty(entity.getAreaName())) {
                address.setText("店铺地址：" + entity.getAddress());
            } else {
                address.setText("店铺地址：" + entity.getProvinceName() + entity.getCityName() + entity.getAreaName() + entity.getAddress());
            }
        }

        if (!Util.isEmpty(entity.getRemark())) {
            liuyan.setText(entity.getRemark());
        } else {
            liuyan.setText("暂无");
        }

        yhMoney.setText("￥" + entity.getSubPrice());
        zonge.setText("￥" + entity.getOrderProductPrice());
        yunfei.setText("￥" + entity.getExpressPrice());

        // The points deduction row shows only for a value above 0; a value of 0 or below hides the
        // whole row.
        if (entity.getPointPrice() > 0) {
            jfLayout.setVisibility(View.VISIBLE);
            jifen.setText("￥" + entity.getPointPrice());
        } else {
            jfLayout.setVisibility(View.GONE);
        }

        shiPay.setText("￥" + entity.getOrderPrice());

        // The red packet row depends on text, not a number: it shows whenever getRedPacket is not
        // empty.
        if (!Util.isEmpty(entity.getRedPacket())) {
            hbLayout.setVisibility(View.VISIBLE);
            hbao.setText("￥" + entity.getRedPacket());
        } else {
            hbLayout.setVisibility(View.GONE);
        }

        orderCode.setText("订单编号：" + entity.getOrderCode());
        orderTime.setText("创建时间：" + entity.getCreateTime());
        // The payment time row uses getFinishTime and is hidden when that value is empty; the
        // shipping row below works the same way with getShipTime.
        if (!Util.isEmpty(entity.getFinishTime())) {
            orderPayTime.setText("付款时间：" + entity.getFinishTime());
        } else {
            orderPayTime.setVisibility(View.GONE);
        }
        if (!Util.isEmpty(entity.getShipTime())) {
            orderSendTime.setText("发货时间：" + entity.getShipTime());
        } else {
            orderSendTime.setVisibility(View.GONE);
        }

        // Buttons are only ever made visible here, never hidden, so their starting state comes
        // from the layout. Type 1 shows cancel (operate1) and pay (operate8). Type 2 shows
        // operate2 and remind (operate3), and type 3 shows operate2 and confirm receipt
        // (operate6). Type 4 shows only operate2, and types 6 and -1 show delete (operate4).
        if (entity.getOrderType() == 1) {
            operate1.setVisibility(View.VISIBLE);
            operate8.setVisibility(View.VISIBLE);
        }
        if (entity.getOrderType() == 2 || entity.getOrderType() == 3 || entity.getOrderType() == 4) {
            operate2.setVisibility(View.VISIBLE);
        }
        // This label decides what operate2 does, because onClick compares its text with the
        // details label, so both strings must change together. An empty status gives the return
        // request label; anything else gives the return details label.
        if (Util.isEmpty(entity.getStatus())) {
            operate2.setText("退换申请");
        } else {
            operate2.setText("退换详情");
        }
        if (entity.getOrderType() == 2) {
            operate3.setVisibility(View.VISIBLE);
        }
        if (entity.getOrderType() == 3) {
            operate6.setVisibility(View.VISIBLE);
        }
        if (entity.getOrderType() == 6 || entity.getOrderType() == -1) {
            operate4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.operate1:
                // The cancel dialog cannot be dismissed by back or an outside tap, so the user
                // must pick a button. Only the positive button calls cancelOrder with the order
                // id, and both buttons close the dialog.
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(orderDetailEntity.getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false)
                        .create().show();
                break;
            case R.id.operate2:
                // Branches on the label set in initData. The details label opens the refund detail
                // screen by order id; otherwise the refund request screen opens with isAll set to
                // 1 and the order code.
                if (operate2.getText().toString().equals("退换详情")) {
                    Intent intent2 = new Intent(ctx, OrderRefundDetailActivity.class);
                    intent2.putExtra("id", orderDetailEntity.getId());
                    ctx.startActivity(intent2);
                } else {
                    Intent cartItem = new Intent(ctx, ShopOrderReqtuiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("isAll", 1);
                    bundle.putString("orderCode", orderDetailEntity.getOrderCode());
                    cartItem.putExtras(bundle);
                    ctx.startActivity(cartItem);
                }
                break;
            case R.id.operate3:
                // Remind and delete follow the same confirm-dialog pattern as cancel, calling
                // cuidan or orderDelete only from the positive button.
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要催单么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cuidan(orderDetailEntity.getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false)
                        .create().show();
                break;
            case R.id.operate4:
                new AlertDialog.Builder(ctx)
                        .setMessage("您确定要删除订单么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderDelete(orderDetailEntity.getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false)
                        .create().show();
                break;
            case R.id.operate5:
                //查看物流
                Intent intent = new Intent(ctx, OrderWuliuActivity.class);
                intent.putExtra("orderCode", orderDetailEntity.getOrderCode());
                ctx.startActivity(intent);
                break;
            // Confirm receipt sends its request at once, without the confirm dialog that cancel,
            // remind and delete use.
            case R.id.operate6:
                //确认收货
                orderConfirm(orderDetailEntity.getId());
                break;
            // Each press builds a new PayDialog from the order price and code and stores it in
            // payDialog, replacing any earlier one, so a later scan result pays through the most
            // recent dialog.
            case R.id.operate8:
                //支付
                payDialog = new PayDialog(ctx, orderDetailEntity.getOrderPrice(), orderDetailEntity.getOrderCode());
                payDialog.show();
                break;
        }
    }

    /**
     * 选择扫码支付时打开扫码界面
     */
    @Subscribe
    public void onEvent(PayWayEvent event) {
        // The pay way is stored whatever its value, but only 3 starts CaptureActivity for a result
        // under REQUEST_CODE.
        this.payway = event.payway;
        if (payway == 3) {
            Intent intent = new Intent(ctx, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the outcome is read from the extras. result_type 1 carries
        // the decoded text in result_string, which goes to payDialog.payOrder, so this path needs
        // the pay button to have been pressed first. Type 2 shows a decode-failure toast. A null
        // Intent, missing extras or any other type changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    payDialog.payOrder(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(ctx, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fetches the detail by id. The reply is first parsed as BaseEntity only to read its code, and
     * on 200 it is parsed again as OrderDetailEntity, stored and drawn. Code 102 posts a
     * LoadExceptionEvent unless App.autoLogin is set, 500 shows the inner_error toast, and any
     * other code does nothing.
     */
    private void getDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderDetail(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                        if (baseEntity.getCode() == 200) {
                            OrderDetailEntity baseResult = new Gson().fromJson(result, OrderDetailEntity.class);
                            orderDetailEntity = baseResult.getData();
                            initData(baseResult.getData());
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 500) {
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
     * Cancels the order by id. Code 200 opens ShopOrderListActivity. Code 102 posts a
     * LoadExceptionEvent unless App.autoLogin is set. Code 400 toasts the reply's data cast to
     * String, so that field must hold text. Code 500 toasts inner_error, and any other code does
     * nothing. orderConfirm, orderDelete and cuidan handle replies the same way.
     */
    private void cancelOrder(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderCancel(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        CommonEntity2 baseEntity = new Gson().fromJson(result, CommonEntity2.class);
                        if (baseEntity.getCode() == 200) {
                            startActivity(ShopOrderListActivity.class);
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 400) {
                            ToastUtil.show(ctx, (String) baseEntity.getData());
                        } else if (baseEntity.getCode() == 500) {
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
     * Confirms receipt; it differs from cancelOrder only in showing a success toast before opening
     * the order list.
     */
    private void orderConfirm(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderConfirm(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        CommonEntity2 baseEntity = new Gson().fromJson(result, CommonEntity2.class);
                        if (baseEntity.getCode() == 200) {
                            ToastUtil.show(ctx, "确认收货成功");
                            startActivity(ShopOrderListActivity.class);
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 400) {
                            ToastUtil.show(ctx, (String) baseEntity.getData());
                        } else if (baseEntity.getCode() == 500) {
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
     * Deletes the order; a 200 reply toasts success and then opens the order list.
     */
    private void orderDelete(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderDelete(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        CommonEntity2 baseEntity = new Gson().fromJson(result, CommonEntity2.class);
                        if (baseEntity.getCode() == 200) {
                            ToastUtil.show(ctx, "删除订单成功");
                            startActivity(ShopOrderListActivity.class);
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 400) {
                            ToastUtil.show(ctx, (String) baseEntity.getData());
                        } else if (baseEntity.getCode() == 500) {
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
     * Sends a shipping reminder. Unlike the other actions, a 200 reply only shows a success toast
     * and stays on this screen, leaving the drawn order as it was.
     */
    private void cuidan(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderRemind(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        CommonEntity2 baseEntity = new Gson().fromJson(result, CommonEntity2.class);
                        if (baseEntity.getCode() == 200) {
                            ToastUtil.show(ctx, "催单成功");
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 400) {
                            ToastUtil.show(ctx, (String) baseEntity.getData());
                        } else if (baseEntity.getCode() == 500) {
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
