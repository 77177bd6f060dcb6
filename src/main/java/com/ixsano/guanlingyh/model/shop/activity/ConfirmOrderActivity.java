/*
 * Runs the order confirmation screen. A preview request fills the goods, coupons, default address
 * and prices. The user then picks delivery, address or pickup store and a coupon, and submit goes
 * through a pay-timing dialog that places the order. Choices made in dialogs and other screens
 * come back as event bus events or activity results. Each one updates the shared fields (address
 * id, send type, store flag, coupon, prices) and redraws the price lines. Once orderCode is set,
 * the screen only pays that order through PayDialog, with scan payment running through the capture
 * screen and onActivityResult.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.BindStoreSuccessEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.NewAddAddrEvent;
import com.ixsano.guanlingyh.event.PayWayEvent;
import com.ixsano.guanlingyh.event.PaytxEvent;
import com.ixsano.guanlingyh.event.PsstyleEvent;
import com.ixsano.guanlingyh.event.RefreshOrderlistEvent;
import com.ixsano.guanlingyh.event.RefreshShopcarEvent;
import com.ixsano.guanlingyh.event.YhqchooseEvent;
import com.ixsano.guanlingyh.model.pcenter.activity.MyAddressActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.ixsano.guanlingyh.model.shop.adapter.ConfirmOrderGoodsAdapter;
import com.ixsano.guanlingyh.model.shop.bean.AddAddressEntity;
import com.ixsano.guanlingyh.model.shop.bean.AddressListEntity;
import com.ixsano.guanlingyh.model.shop.bean.ConfirmOrderEntity;
import com.ixsano.guanlingyh.share.PayDialog;
import com.ixsano.guanlingyh.share.PaytxDialog;
import com.ixsano.guanlingyh.share.PsstyleDialog;
import com.ixsano.guanlingyh.share.YhqchooseDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单。Started from the cart (fromShopcar 1, ids) or from the goods detail (productId,
 * productNum, specId, ...; flag 1 with groupBuyRecordId for a group buy, "" opens a new group).
 * The preview comes from orderShow (cart) or userBuy (one product); orderSubmit places the order,
 * which is then paid through PayDialog or left unpaid in the order list.
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Bound in initView before any listener or request runs, so handlers can use them without null
     * checks.
     */
    HeaderLayout headerLayout;
    View addrLayout;
    TextView noAddr;
    TextView name;
    TextView phone;
    TextView address;
    RecyclerView goodsRecyclerview;
    TextView psStyle;
    TextView storeName;
    TextView yhMoney;
    EditText liuyan;
    TextView zonge;
    TextView yunfei;
    TextView shiPay;
    TextView submit;

    /**
     * Result code of MyAddressActivity in pick mode, with the address under "addrDataBean".
     */
    private final int RESULT_CODE = 9199;
    /**
     * Request code for picking an address from MyAddressActivity; the result is accepted only when
     * it comes back with RESULT_CODE.
     */
    private final int ADDR_REQUEST_CODE = 9198;
    /**
     * Request code for the QR capture screen used by scan payment.
     */
    private final int REQUEST_CODE = 9093;

    private int flag = 0;//0 普通订单 1 拼团
    private int fromShopcar = 0;
    /**
     * Copied from the intent extras in onCreate; which of them are set depends on the entry: ids
     * for the cart, the product fields otherwise.
     */
    private String ids, productId, specId, price, specification, distributorId, groupBuyRecordId;
    private int productNum = 1;
    /**
     * 1 when GoodsDetailActivity passed leftAmount (the limit is exceeded): the rows then show the
     * member price the excess is charged at.
     */
    private int xgType = 0;

    private ConfirmOrderGoodsAdapter mAdapter;
    /**
     * Null until the preview reply arrives; the coupon click checks for null, so tapping early
     * just reports that no coupons are available.
     */
    private List<ConfirmOrderEntity.DataEntity.CouponListBean> couponList;
    private PsstyleDialog psstyleDialog;
    private PayDialog payDialog;

    /**
     * Null means no delivery address: the empty-address hint shows, and submit with express
     * delivery is refused.
     */
    private String addressId = null;
    private int sendType = 0;//0 快递配送 1 门店自提
    /**
     * Set true only by showStore and never reset, so switching to express and back to pickup keeps
     * the earlier store.
     */
    private boolean hasStore = false;
    /**
     * Empty means no coupon; submitOrder sends couponSn only when it is non-empty.
     */
    private String couponSn = "";
    /**
     * Subtracted from the total in getTotal; set by the coupon event.
     */
    private double couponMoney = 0;
    private double productPrice = 0;
    private double expressPrice = 0;
    /**
     * Set by the pay-timing event just before submitOrder, and read when its reply arrives to
     * choose between the pay dialog and the order list.
     */
    private int payTx = 2;//1 稍后付款 2 立即付款
    /**
     * Set once orderSubmit succeeds. A second tap on submit then pays this order instead of
     * placing another.
     */
    private String orderCode = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen must be started with extras, since the Bundle is used here without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getInt("flag", 0);
        // fromShopcar 1 selects the cart path in both getData and submitOrder.
        fromShopcar = bundle.getInt("fromShopcar", 0);
        ids = bundle.getString("ids");
        productId = bundle.getString("productId");
        productNum = bundle.getInt("productNum", 1);
        specId = bundle.getString("specId");
        price = bundle.getString("price");
        specification = bundle.getString("specification");
        distributorId = bundle.getString("distributorId");
        groupBuyRecordId = bundle.getString("groupBuyRecordId");
        // Only the presence of leftAmount matters, not its value: any value, even 0, gives 1.
        xgType = bundle.containsKey("leftAmount") ? 1 : 0;
        // Views must be bound before getData, because its reply writes into them.
        initView();
        getData();
    }

    private void initView() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        addrLayout = findViewById(R.id.addrLayout);
        noAddr = (TextView) findViewById(R.id.noAddr);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        goodsRecyclerview = (RecyclerView) findViewById(R.id.goodsRecyclerview);
        psStyle = (TextView) findViewById(R.id.psStyle);
        storeName = (TextView) findViewById(R.id.storeName);
        yhMoney = (TextView) findViewById(R.id.yhMoney);
        liuyan = (EditText) findViewById(R.id.liuyan);
        zonge = (TextView) findViewById(R.id.zonge);
        yunfei = (TextView) findViewById(R.id.yunfei);
        shiPay = (TextView) findViewById(R.id.shiPay);
        submit = (TextView) findViewById(R.id.submit);
        addrLayout.setOnClickListener(this);
        psStyle.setOnClickListener(this);
        storeName.setOnClickListener(this);
        yhMoney.setOnClickListener(this);
        submit.setOnClickListener(this);

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("确认订单");
        goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new ConfirmOrderGoodsAdapter(ctx);
        goodsRecyclerview.setAdapter(mAdapter);
        // Starts in the no-address state with zero prices until the preview reply fills them.
        showAddress(null, null, null, null, null, null, null);
        showPrice();
    }

    /**
     * 订单预览：the cart rows go to orderShow, a single product to userBuy.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        String url;
        // The cart sends only the row ids; a single product sends the shared product keys plus its
        // price and specification text.
        if (fromShopcar == 1) {
            url = UrlConstants.orderShow();
            params.put("ids", ids);
        } else {
            url = UrlConstants.userBuy();
            putProduct(params);
            params.put("price", price);
            params.put("specification", specification);
        }
        OkManager.getInstance().postRequest(ctx, url, params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // Parsed twice: first for the status code, then into the full type only on 200, so
                // an error reply's data shape never has to fit ConfirmOrderEntity.
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    ConfirmOrderEntity entity = new Gson().fromJson(response, ConfirmOrderEntity.class);
                    initData(entity.getData());
                } else if (baseEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() == 400) {
                    // On 400 the data field carries the message text, so the reply is reparsed as
                    // a string entity to show it.
                    Toast(new Gson().fromJson(response, CommonEntity.class).getData());
                } else if (baseEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Failure or error only shows a toast; the preview stays empty and the request is
                // not retried.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * The product keys that userBuy and orderSubmit both take.
     */
    private void putProduct(Map<String, Object> params) {
        params.put("productId", productId);
        params.put("productNum", productNum);
        params.put("specId", specId);
        params.put("flag", flag);
        // The group record id is added only for a group buy, so a normal order never sends that
        // key.
        if (flag == 1) {
            params.put("groupBuyRecordId", groupBuyRecordId);
        }
        // The distributor id is optional; null or empty leaves the key out.
        if (!Util.isEmpty(distributorId)) {
            params.put("distributorId", distributorId);
        }
    }

    private void initData(ConfirmOrderEntity.DataEntity entity) {
        mAdapter.setData(entity.getCartList(), xgType);
        mAdapter.notifyDataSetChanged();
        // Kept for the coupon dialog. An empty or null list changes the coupon label, while a
        // non-empty one leaves the layout's text as it is.
        couponList = entity.getCouponList();
        if (couponList == null || couponList.size() == 0) {
            yhMoney.setText("优惠券：暂无可用");
        }
        AddressListEntity.DataBean addr = entity.getAddress();
        // Without a default address, the no-address state set in initView stays.
        if (addr != null) {
            showAddress(addr.getId(), addr.getConsignee(), addr.getPhone(), addr.getProvinceName(), addr.getCityName(), addr.getAreaName(), addr.getAddress());
        }
        productPrice = entity.getOrderProductPrice();
        expressPrice = entity.getExpressPrice();
        // Redraws after both amounts change, so the three price lines stay consistent.
        showPrice();
    }

    private void showAddress(Object id, String consignee, String tel, String province, String city, String area, String addr) {
        // Ids arrive as Object from two address types, so String.valueOf turns any id into text;
        // the null check comes first, so a missing id stays null rather than becoming the text
        // "null".
        addressId = id == null ? null : String.valueOf(id);
        noAddr.setVisibility(addressId == null ? View.VISIBLE : View.GONE);
        int shown = addressId == null ? View.GONE : View.VISIBLE;
        name.setVisibility(shown);
        phone.setVisibility(shown);
        address.setVisibility(shown);
        // The texts are set even in the empty state; the views are hidden then, so the null values
        // in the concatenations never show.
        name.setText("收货人：" + consignee);
        phone.setText(tel);
        address.setText("收货地址：" + province + city + area + addr);
    }

    /**
     * 实付 = 商品金额 + 运费(only for express) - 优惠券, rounded to cents.
     */
    private double getTotal() {
        // Pickup has no shipping fee. Example: 100.0 goods + 10.0 fee - 15.5 coupon gives 94.5;
        // times 100 is 9450, which rounds and divides back to 94.5. A float sum like
        // 0.30000000000000004 becomes 0.3.
        double fee = sendType == 0 ? expressPrice : 0;
        return Math.round((productPrice + fee - couponMoney) * 100) / 100.0;
    }

    private void showPrice() {
        // Amounts print through double-to-string, so 12.5 shows as ￥12.5 rather than ￥12.50.
        zonge.setText("商品金额：￥" + productPrice);
        yunfei.setText("运费：￥" + (sendType == 0 ? expressPrice : 0.0));
        shiPay.setText("实付款：￥" + getTotal());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.addrLayout:
                if (addressId == null) {
                    // No address yet: the new one comes back as NewAddAddrEvent.
                    startActivity(AddAddressActivity.class);
                } else {
                    // With an address already set, the list opens with fromFlag 2, and its pick
                    // returns through onActivityResult.
                    Intent intent = new Intent(ctx, MyAddressActivity.class);
                    intent.putExtra("fromFlag", 2);
                    startActivityForResult(intent, ADDR_REQUEST_CODE);
                }
                break;
            case R.id.psStyle:
                // The dialog is kept in a field so the delivery event can dismiss it.
                psstyleDialog = new PsstyleDialog(ctx);
                psstyleDialog.show();
                break;
            case R.id.storeName:
                // A successful binding reports back through BindStoreSuccessEvent.
                startActivity(BindStoreActivity.class);
                break;
            case R.id.yhMoney:
                if (couponList == null || couponList.size() == 0) {
                    Toast("暂无可用优惠券");
                } else {
                    new YhqchooseDialog(ctx, couponList).show();
                }
                break;
            case R.id.submit:
                // The order of checks matters. An order that is already placed goes straight to
                // payment and skips the address and store checks, so a second tap cannot place a
                // duplicate order.
                if (orderCode != null) {
                    showPayDialog();
                } else if (sendType == 0 && addressId == null) {
                    Toast("请选择收货地址");
                } else if (sendType == 1 && !hasStore) {
                    Toast("请选择自提门店");
                } else {
                    // The pay-timing dialog's choice arrives as PaytxEvent, which places the
                    // order.
                    new PaytxDialog(ctx).show();
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(NewAddAddrEvent event) {
        // A newly added address replaces the shown one and becomes the address id sent on submit.
        AddAddressEntity.DataEntity addr = event.entity;
        showAddress(addr.getId(), addr.getConsignee(), addr.getPhone(), addr.getProvinceName(), addr.getCityName(), addr.getAreaName(), addr.getAddress());
    }

    /**
     * 配送方式：1 快递配送 shows the address, 2 门店自提 the pickup store. PsstyleDialog does not
     * close itself on a choice.
     */
    @Subscribe
    public void onEvent(PsstyleEvent event) {
        if (psstyleDialog != null) {
            psstyleDialog.dismiss();
        }
        // Event type 2 maps to send type 1 and any other type to 0, so the dialog's numbering and
        // the request's differ.
        if (event.type == 2) {
            sendType = 1;
            psStyle.setText("配送方式：门店自提 >");
            addrLayout.setVisibility(View.GONE);
            storeName.setVisibility(View.VISIBLE);
            // Each switch to pickup asks the server again for the bound store.
            getMyStore();
        } else {
            sendType = 0;
            psStyle.setText("配送方式：快递配送 >");
            addrLayout.setVisibility(View.VISIBLE);
            storeName.setVisibility(View.GONE);
        }
        // Switching delivery changes whether shipping counts, so the totals are redrawn.
        showPrice();
    }

    /**
     * The store the user is bound to (data = its name). With none bound, the user binds one.
     */
    private void getMyStore() {
        OkManager.getInstance().postRequest(ctx, UrlConstants.getMyStore(), new HashMap<String, Object>(), new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = new Gson().fromJson(response, CommonEntity.class);
                if (entity.getCode() == 200) {
                    // An empty name means no store is bound, so the bind screen opens and its
                    // success event fills the store in.
                    if (Util.isEmpty(entity.getData())) {
                        startActivity(BindStoreActivity.class);
                    } else {
                        showStore(entity.getData());
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast(entity.getData());
                } else if (entity.getCode() == 500) {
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

    private void showStore(String store) {
        // Marks a store as chosen, so submit with pickup is allowed.
        hasStore = true;
        storeName.setText("自提门店：" + store + " >");
    }

    /**
     * Sent after binding a store from either entry point; showing its name also sets the store
     * flag.
     */
    @Subscribe
    public void onEvent(BindStoreSuccessEvent event) {
        showStore(event.name);
    }

    @Subscribe
    public void onEvent(YhqchooseEvent event) {
        couponSn = event.couponSn;
        // The amount arrives as text; parseDouble throws NumberFormatException on text that is not
        // a number.
        couponMoney = Double.parseDouble(event.cpmoney);
        // A second choice replaces the first coupon rather than adding to it.
        yhMoney.setText("优惠券：-￥" + event.cpmoney);
        showPrice();
    }

    /**
     * PaytxDialog: 1 稍后付款, 2 立即付款. Either way the order is placed first.
     */
    @Subscribe
    public void onEvent(PaytxEvent event) {
        // Stored before the request, so the reply handler knows whether to open payment.
        payTx = event.flag;
        submitOrder();
    }

    /**
     * Places the order from the current choices. In this screen it runs only from PaytxEvent,
     * whose dialog opens only after the submit click checks.
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("fromShopcar", fromShopcar);
        // Cart orders send ids; product orders send the same product keys as the preview, without
        // price and specification.
        if (fromShopcar == 1) {
            params.put("ids", ids);
        } else {
            putProduct(params);
        }
        params.put("sendType", sendType);
        // Pickup orders omit the address id; express orders send it, and the submit click checks
        // keep it non-null at that point.
        if (sendType == 0) {
            params.put("addressId", addressId);
        }
        if (!Util.isEmpty(couponSn)) {
            params.put("couponSn", couponSn);
        }
        // The remark is read from the text box at send time, so it may be empty.
        params.put("remark", liuyan.getText().toString());
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderSubmit(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = new Gson().fromJson(response, CommonEntity.class);
                if (entity.getCode() == 200) {
                    // data is the new order's code.
                    orderCode = entity.getData();
                    // Only cart orders ask the cart screen to refresh.
                    if (fromShopcar == 1) {
                        EventBus.getDefault().post(new RefreshShopcarEvent());
                    }
                    // Pay later leaves the unpaid order to the order list's tab 1 and closes this
                    // screen.
                    if (payTx == 2) {
                        showPayDialog();
                    } else {
                        Toast("订单已提交，请尽快付款");
                        Intent intent = new Intent(ctx, ShopOrderListActivity.class);
                        intent.putExtra("tabIndex", 1);
                        startActivity(intent);
                        finish();
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast(entity.getData());
                } else if (entity.getCode() == 500) {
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

    private void showPayDialog() {
        // The amount is recomputed from the current fields, so it matches the shown total.
        payDialog = new PayDialog(ctx, getTotal(), orderCode);
        payDialog.show();
    }

    /**
     * 扫码付款 chosen in this screen's PayDialog: scan, then onActivityResult pays.
     */
    @Subscribe
    public void onEvent(PayWayEvent event) {
        // Acts only while this screen's pay dialog is showing, so the event is ignored when no
        // such dialog is open here.
        if (event.payway == 3 && payDialog != null && payDialog.isShowing()) {
            startActivityForResult(new Intent(ctx, CaptureActivity.class), REQUEST_CODE);
        }
    }

    /**
     * PayDialog posts this once the order is paid and opens SuccessActivity; this screen is done.
     */
    @Subscribe
    public void onEvent(RefreshOrderlistEvent event) {
        // Closes only once an order was placed from this screen, so refresh events that arrive
        // before submitting leave it open.
        if (orderCode != null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or empty results carry no extras and stop here, before any request code is
        // checked.
        if (null == data || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Both codes must match; other results from the pick screen are ignored.
        if (requestCode == ADDR_REQUEST_CODE && resultCode == RESULT_CODE) {
            AddressListEntity.DataBean addr = (AddressListEntity.DataBean) bundle.getSerializable("addrDataBean");
            showAddress(addr.getId(), addr.getConsignee(), addr.getPhone(), addr.getProvinceName(), addr.getCityName(), addr.getAreaName(), addr.getAddress());
        } else if (requestCode == REQUEST_CODE) {
            // result_type 1 carries the decoded text, which PayDialog uses to pay; 2 means
            // decoding failed. The pay dialog was open when the scan started, as the PayWayEvent
            // check requires.
            if (bundle.getInt("result_type") == 1) {
                payDialog.payOrder(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == 2) {
                Toast("解析二维码失败");
            }
        }
    }
}
