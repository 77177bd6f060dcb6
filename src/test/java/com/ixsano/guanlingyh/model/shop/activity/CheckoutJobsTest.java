/*
 * Walks ConfirmOrderActivity and the screens it opens against TestBackend. CheckoutApi.payment
 * decides whether a payment of an order with a given auth code succeeds: quick pay sends no auth
 * code and scanning sends the scanned one. Screens built by start are kept in screens and
 * destroyed after each test. The same cleanup sets the payment hook back to refusing and restores
 * the position and autoLogin. startedFrom waits for a started intent of the wanted class and
 * rebuilds it as a real activity. dialog, text and row idle the main looper first, so posted UI
 * work is applied before anything is read. The tests cover cart checkout with store pickup,
 * buy-now with a coupon, paying from the order list and from a group-buy detail, a flash-sale
 * limit, and refusals and a lost session.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.SuccessActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.activity.GroupBuyDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyAddressActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.ixsano.guanlingyh.model.pcenter.fragment.OrderWaitpayFragment;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.CheckoutApi;

/** Checkout (jobs 4.12, 5.5-5.7, 5.23, 5.24), paying an order (5.8) and the success page (5.9). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * Backend whose tables (orders, cartRows, groupRecords, userCoupons, addresses) the tests read
     * and patch directly.
     */
    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen built by start, destroyed after the test so none stays alive
     * into the next one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Captured when JUnit creates the test instance, so the value from before the test can be
     * restored after it.
     */
    private final boolean autoLogin = App.autoLogin;

    @After
    public void payServiceLocationAndScreensBack() {
        // From here on a payment is refused until a test installs its own hook.
        CheckoutApi.payment = (order, authCode) -> false;
        App.lat = 0;
        App.lng = 0;
        App.autoLogin = autoLogin;
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    @Test
    public void cartCheckoutForPickupAtANewlyBoundStorePaidLater() throws Exception {
        server.login(ctx, "13800000002");
        Bundle extras = new Bundle();
        // flag 0 with fromShopcar 1 checks out the cart rows listed in ids instead of a single
        // product.
        extras.putInt("flag", 0);
        extras.putInt("fromShopcar", 1);
        extras.putString("ids", "4001,4002");
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, new Intent().putExtras(extras));
        // Prices load asynchronously; the two cart rows total 104.8 with no shipping.
        TestBackend.await(() -> text(confirm, R.id.zonge).equals("商品金额：￥104.8"));
        assertEquals("运费：￥0.0", text(confirm, R.id.yunfei));

        confirm.findViewById(R.id.psStyle).performClick();
        dialog().findViewById(R.id.mdzt).performClick();
        // Set before the store screen is built from the started intent, since that screen loads
        // its stores as it is created.
        App.lat = 31.82;
        App.lng = 117.22;
        BindStoreActivity bind = startedFrom(confirm, BindStoreActivity.class);
        RecyclerView stores = bind.findViewById(R.id.recycleview);
        TestBackend.await(() -> stores.getAdapter().getItemCount() == 4);
        assertEquals("冠领优选(政务区店)", text(row(stores, 0), R.id.store_name));
        assertEquals("冠领优选(西湖店)", text(row(stores, 3), R.id.store_name));
        ((TextView) bind.findViewById(R.id.edit_con)).setText("三孝口");
        // The keyword search narrows the four stores to one, which is then selected and bound.
        bind.findViewById(R.id.search).performClick();
        TestBackend.await(() -> stores.getAdapter().getItemCount() == 1);
        row(stores, 0).findViewById(R.id.id_stroe_rl).performClick();
        bind.findViewById(R.id.now_bind).performClick();
        // Binding finishes the store screen, and the confirm screen then shows the bound store.
        TestBackend.await(bind::isFinishing);
        assertEquals("自提门店：冠领优选(三孝口店) >", text(confirm, R.id.storeName));

        confirm.findViewById(R.id.submit).performClick();
        // Choosing to pay later closes the confirm screen and opens the order list on tab 1, the
        // unpaid tab.
        dialog().findViewById(R.id.waitPay).performClick();
        TestBackend.await(confirm::isFinishing);
        assertEquals("订单已提交，请尽快付款", ShadowToast.getTextOfLatestToast());
        Intent list = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("tabIndex", 0));
        // The order is stored as pickup (sendType 1) at the store's address, priced with two
        // decimals, and still unpaid (orderType 1; paid orders read 2 in the other tests).
        JsonObject order = lastOrder();
        assertEquals(1, order.get("sendType").getAsInt());
        assertEquals("合肥市庐阳区长江中路368号", order.get("address").getAsString());
        assertEquals("104.80", order.get("orderPrice").getAsString());
        assertEquals(1, order.get("orderType").getAsInt());
        // Only the ordered cart rows are removed; user 2's other row 4003 stays.
        assertNull(server.backend.state.find("cartRows", "id", "4001"));
        assertNull(server.backend.state.find("cartRows", "id", "4002"));
        assertEquals("4003", server.backend.state.find("cartRows", "userId", "2").get("id").getAsString());
    }

    @Test
    public void buyNowToAnotherAddressWithACouponPaidAtOnceByQuickPay() throws Exception {
        server.login(ctx, "13800000001");
        // A second, non-default address for user 1, so the address list shows two rows and the
        // default one is shown first.
        server.backend.state.table("addresses").add(JsonParser.parseString("{id:'1772',userId:'1',consignee:'安公司',phone:'13800000009',"
                + "provinceName:'浙江省',cityName:'杭州市',areaName:'滨江区',address:'网商路1号',isDefault:0}").getAsJsonObject());
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, productExtras("101", "1012", 2, 0, null));
        TestBackend.await(() -> text(confirm, R.id.zonge).equals("商品金额：￥110.0"));
        assertEquals("收货人：小安", text(confirm, R.id.name));

        confirm.findViewById(R.id.addrLayout).performClick();
        MyAddressActivity pick = startedFrom(confirm, MyAddressActivity.class);
        RecyclerView addresses = pick.findViewById(R.id.activity_recycleview);
        TestBackend.await(() -> addresses.getAdapter().getItemCount() == 2);
        // Tapping the second row finishes the address screen with a result.
        row(addresses, 1).performClick();
        idle();
        assertTrue(pick.isFinishing());
        // Robolectric does not route results between separately built activities, so the pick
        // screen's result code and intent are handed to confirm's pending request by hand.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("收货人：安公司", text(confirm, R.id.name));

        confirm.findViewById(R.id.yhMoney).performClick();
        RecyclerView coupons = dialog().findViewById(R.id.yhq_recyclerview);
        assertEquals(1, coupons.getAdapter().getItemCount());
        // Using the single coupon takes 10.00 off: 110.0 - 10.00 = 100.0 to pay, matching the
        // order's subPrice below.
        row(coupons, 0).findViewById(R.id.use).performClick();
        assertEquals("实付款：￥100.0", text(confirm, R.id.shiPay));

        confirm.findViewById(R.id.submit).performClick();
        dialog().findViewById(R.id.nowPay).performClick();
        // The order is created before the pay dialog opens, so the test waits until the newest
        // dialog is the one with a quick-pay button.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.kjPay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥100.0", ((TextView) pay.findViewById(R.id.payPrice)).getText().toString());
        // The backend's live order object; later asserts on it see the backend's updates.
        JsonObject order = lastOrder();
        assertEquals("安公司", order.get("consignee").getAsString());
        assertEquals("10.00", order.get("subPrice").getAsString());

        pay.findViewById(R.id.kjPay).performClick();
        // The hook still refuses, so the order stays unpaid and the dialog stays open for a second
        // try.
        TestBackend.await(() -> "支付未完成，订单仍待付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.get("orderType").getAsInt());

        // Succeeds only without an auth code, which is how quick pay calls the hook.
        CheckoutApi.payment = (o, authCode) -> authCode == null;
        pay.findViewById(R.id.kjPay).performClick();
        TestBackend.await(confirm::isFinishing);
        assertEquals(2, order.get("orderType").getAsInt());
        // Paying marks the used coupon SN1761 as state 1.
        assertEquals(1, server.backend.state.find("userCoupons", "couponSn", "SN1761").get("state").getAsInt());
        SuccessActivity success = startedFrom(confirm, SuccessActivity.class);
        assertEquals("￥100.0", text(success, R.id.price));
        assertEquals("快捷付款", text(success, R.id.pay_style));
        success.findViewById(R.id.seeOrder).performClick();
        assertEquals(ShopOrderListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderPaidFromTheOrderListByScanning() throws Exception {
        server.login(ctx, "13800000002");
        // Receives the auth code the hook was given; the hook succeeds only when one is passed.
        String[] scanned = new String[1];
        CheckoutApi.payment = (o, authCode) -> (scanned[0] = authCode) != null;
        ShopOrderListActivity orders = start(ShopOrderListActivity.class, new Intent().putExtra("tabIndex", 1));
        // Tab 1 shows OrderWaitpayFragment, whose list holds user 2's single unpaid order.
        RecyclerView list = page(orders, OrderWaitpayFragment.class).findViewById(R.id.fragment_recycleview);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.operate8).performClick();
        dialog().findViewById(R.id.smPay).performClick();
        idle();
        Intent scanner = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Only the scanner was started for a result; no second request is pending.
        assertNull(shadowOf(orders).getNextStartedActivityForResult());
        // The scan result's string reaches the hook as the auth code.
        shadowOf(orders).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "280012345678"));

        SuccessActivity success = startedFrom(orders, SuccessActivity.class);
        assertEquals("扫码付款", text(success, R.id.pay_style));
        assertEquals("￥89.7", text(success, R.id.price));
        assertEquals("280012345678", scanned[0]);
        // The order paid is 2001, priced at 89.7.
        assertEquals(2, server.backend.state.find("orders", "id", "2001").get("orderType").getAsInt());
    }

    @Test
    public void joinAGroupPayLaterThenPayFromTheGroupBuyDetail() throws Exception {
        server.login(ctx, "13800000001");
        // flag 1 with group record 501 joins that group for one item.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, productExtras("104", "1041", 1, 1, "501"));
        TestBackend.await(() -> text(confirm, R.id.shiPay).equals("实付款：￥78.0"));
        confirm.findViewById(R.id.submit).performClick();
        dialog().findViewById(R.id.waitPay).performClick();
        TestBackend.await(confirm::isFinishing);
        JsonObject order = lastOrder();
        JsonObject group = server.backend.state.find("groupRecords", "id", "501");
        assertEquals("501", order.get("groupRecordId").getAsString());
        // Joining appends user 1 after the existing member 9001 and records an amount of 1.
        assertEquals("[\"9001\",\"1\"]", group.get("members").toString());
        assertEquals(1, group.get("amount").getAsInt());

        // Every payment succeeds from here, so the group order can be paid from its detail screen.
        CheckoutApi.payment = (o, authCode) -> true;
        GroupBuyDetailActivity detail = start(GroupBuyDetailActivity.class, new Intent().putExtra("id", order.get("id").getAsString()));
        // The pay button shows only after the detail has loaded.
        TestBackend.await(() -> detail.findViewById(R.id.operate8).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.operate8).performClick();
        dialog().findViewById(R.id.kjPay).performClick();
        assertEquals("快捷付款", text(startedFrom(detail, SuccessActivity.class), R.id.pay_style));
        assertEquals(2, order.get("orderType").getAsInt());
    }

    @Test
    public void aFlashSaleBeyondTheUsersLimitChargesTheRestAtTheOriginalPrice() throws Exception {
        server.login(ctx, "13800000001");
        // Three items with two left under the limit: 207.0 = 2 × 59.0 at the sale price + 1 × 89.0
        // at the member price.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, productExtras("103", "1031", 3, 0, null).putExtra("leftAmount", 2));
        TestBackend.await(() -> text(confirm, R.id.zonge).equals("商品金额：￥207.0"));
        assertEquals("会员价：￥89.00", text(row(confirm.findViewById(R.id.goodsRecyclerview), 0), R.id.goods_oldprice));
        confirm.findViewById(R.id.submit).performClick();
        dialog().findViewById(R.id.waitPay).performClick();
        TestBackend.await(confirm::isFinishing);

        // The second order passes no leftAmount, so its single item costs the full 89.0.
        ConfirmOrderActivity again = start(ConfirmOrderActivity.class, productExtras("103", "1031", 1, 0, null));
        TestBackend.await(() -> text(again, R.id.zonge).equals("商品金额：￥89.0"));
    }

    @Test
    public void refusalsShowTheirMessageAndALostSessionIsReported() throws Exception {
        server.login(ctx, "13800000002");
        int orders = server.backend.state.table("orders").size();
        // Built directly instead of through start, so this screen is destroyed here once its
        // refusal toast has shown.
        ActivityController<ConfirmOrderActivity> full = Robolectric.buildActivity(ConfirmOrderActivity.class,
                productExtras("104", "1041", 1, 1, "502").setClass(ctx, ConfirmOrderActivity.class)).setup();
        TestBackend.await(() -> "该团已满员或已结束".equals(ShadowToast.getTextOfLatestToast()));
        full.destroy();

        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, productExtras("107", "1071", 1, 0, null));
        TestBackend.await(() -> text(confirm, R.id.zonge).equals("商品金额：￥19.9"));
        confirm.findViewById(R.id.submit).performClick();
        // No address is set for user 2, so submit is refused before any order is made.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.psStyle).performClick();
        dialog().findViewById(R.id.mdzt).performClick();
        // Switching to pickup starts the store picker; once its intent is recorded, submit is
        // tried without a bound store.
        TestBackend.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        confirm.findViewById(R.id.submit).performClick();
        assertEquals("请选择自提门店", ShadowToast.getTextOfLatestToast());

        // Records whether a LoadExceptionEvent is posted; unregistered once it has been seen.
        Session session = new Session();
        EventBus.getDefault().register(session);
        // With automatic login off, the session ended on the backend is reported as lost instead
        // of being renewed.
        App.autoLogin = false;
        server.backend.state.logout(App.getToken(ctx));
        confirm.findViewById(R.id.psStyle).performClick();
        dialog().findViewById(R.id.mdzt).performClick();
        TestBackend.await(() -> session.lost);
        EventBus.getDefault().unregister(session);
        // None of the refused or failed attempts stored an order.
        assertEquals(orders, server.backend.state.table("orders").size());
    }

    /**
     * EventBus subscriber that sets lost when a LoadExceptionEvent is posted.
     */
    public static class Session {
        boolean lost;

        @Subscribe
        public void onEvent(LoadExceptionEvent event) {
            lost = true;
        }
    }

    // ---- helpers

    static Intent productExtras(String productId, String specId, int num, int flag, String groupBuyRecordId) {
        // Extras for a single-product checkout; groupBuyRecordId is added only when given. The
        // returned intent has no component, so callers set the class.
        Bundle b = new Bundle();
        b.putString("productId", productId);
        b.putInt("fromShopcar", 0);
        b.putInt("productNum", num);
        b.putInt("flag", flag);
        b.putString("specId", specId);
        if (groupBuyRecordId != null) {
            b.putString("groupBuyRecordId", groupBuyRecordId);
        }
        return new Intent().putExtras(b);
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the screen through create, start and resume; the controller is kept so it is
        // destroyed after the test.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent.setClass(ctx, cls)).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The next screen of this class that `from` starts, started with its intent. */
    <T extends Activity> T startedFrom(Activity from, Class<T> cls) throws InterruptedException {
        Intent[] intent = new Intent[1];
        TestBackend.await(() -> {
            // Started intents of other classes are pulled and dropped until one of the wanted
            // class shows up.
            if (intent[0] == null || !intent[0].getComponent().getClassName().equals(cls.getName())) {
                intent[0] = shadowOf(from).getNextStartedActivity();
            }
            return intent[0] != null && intent[0].getComponent().getClassName().equals(cls.getName());
        });
        // The intent is copied before the screen is built from it.
        return start(cls, new Intent(intent[0]));
    }

    /** The view of the order list's page of this class. */
    static View page(FragmentActivity a, Class<?> cls) {
        // Idling first lets the tab's fragments attach; no match fails the test with an
        // AssertionError.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls);
    }

    /**
     * Returns the newest order as the backend's live object, so later changes to it show through.
     */
    JsonObject lastOrder() {
        List<JsonObject> orders = server.backend.state.table("orders");
        return orders.get(orders.size() - 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        idle();
        // Null if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        // Idles first so that posted text updates are on screen.
        idle();
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's row at position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        idle();
        View root = list.getRootView();
        // Measuring and laying out the whole window at 1080×1920 makes the RecyclerView bind its
        // rows; a position that is not laid out has no view holder, and the call then throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
