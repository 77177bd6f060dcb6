/*
 * Walks the buyer's order screens as one seeded buyer: order tabs, row actions, detail, shipment
 * tracking, return requests, refund records and group-buy orders. Each test starts a screen and
 * uses await until an order number or label is shown. It then taps by visible text with the UiFind
 * helpers and follows a started activity with next. Results are checked on toasts and on backend
 * rows found through order. The 4000dp height qualifier makes the screen tall enough for lists to
 * lay out more rows for the text searches.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static com.ixsano.guanlingyh.tools.TestBackend.await;
import static com.ixsano.guanlingyh.tools.UiFind.confirm;
import static com.ixsano.guanlingyh.tools.UiFind.row;
import static com.ixsano.guanlingyh.tools.UiFind.shows;
import static com.ixsano.guanlingyh.tools.UiFind.tap;
import static com.ixsano.guanlingyh.tools.UiFind.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.tools.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My orders, their actions, tracking, refunds and group-buy orders (jobs 5.10-5.20), as the seed user 13800000002. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OrderJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in as the same buyer.
        server.login(ctx, "13800000002");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent is replaced by an empty one. setup creates, starts and resumes the
        // activity, so it is laid out before the test reads it.
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** The screen the activity started last, started with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the last started activity has another class, rather than building the
        // wrong screen. The recorded intent is reused, so its extras carry over.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** My orders on a tab, as the personal centre opens them, once the tab's list has come. */
    private ShopOrderListActivity orders(int tabIndex, String shown) throws Exception {
        // The tab index is passed as the personal centre passes it. Waiting for a known order
        // number ensures that tab's list has loaded.
        ShopOrderListActivity a = start(ShopOrderListActivity.class, new Intent().putExtra("tabIndex", tabIndex));
        await(() -> shows(page(a), shown));
        return a;
    }

    /** The tab's page the user sees. */
    private static View page(ShopOrderListActivity a) {
        // The current page is taken as the first fragment whose user-visible hint is set. If no
        // fragment has it, the test fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private JsonObject order(String id) {
        // Reads the order row from the backend state by id. It is called after an action, so it
        // shows the backend's update.
        return server.backend.state.find("orders", "id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersByTabWithBadgeCounts() throws Exception {
        // Tab 2 shows the order awaiting shipment and the group-buy order but not the unpaid one.
        // odnum1 to odnum3 are the count badges, read as text.
        ShopOrderListActivity a = orders(2, "GL202612091015222002");
        assertTrue(shows(page(a), "GL202612081400002008"));
        assertFalse(shows(page(a), "GL202612100900012001"));
        assertEquals("1", text(a, R.id.odnum1));
        assertEquals("2", text(a, R.id.odnum2));
        assertEquals("2", text(a, R.id.odnum3));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        ShopOrderListActivity a = orders(1, "GL202612100900012001");
        tap(page(a), "取消订单");
        confirm();
        await(() -> !shows(page(a), "GL202612100900012001"));
        // After cancelling, the order's type is -1 and sku 1011's stock reads 52, so the items
        // went back into stock.
        assertEquals(-1, order("2001").get("orderType").getAsInt());
        assertEquals(52, server.backend.state.find("skus", "id", "1011").get("skuStock").getAsInt());
    }

    @Test
    public void aPaidOrderCannotBeCancelledAnyMore() throws Exception {
        ShopOrderListActivity a = orders(1, "GL202612100900012001");
        // The order is marked paid in the backend after the list has loaded. The list therefore
        // still offers cancel, and the backend's refusal shows as a toast.
        order("2001").addProperty("orderType", 2);
        tap(page(a), "取消订单");
        confirm();
        await(() -> "订单已付款，不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void remindTheSeller() throws Exception {
        // row narrows the tap to that order's item, since several rows can show the same button
        // label.
        tap(row(page(orders(2, "GL202612091015222002")), "GL202612091015222002"), "提醒发货");
        confirm();
        await(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        // One confirmed reminder leaves the order's remindCount at 1.
        assertEquals(1, order("2002").get("remindCount").getAsInt());
    }

    @Test
    public void confirmReceipt() throws Exception {
        ShopOrderListActivity a = orders(3, "GL202612011120452006");
        tap(row(page(a), "GL202612011120452006"), "确认收货");
        await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // After confirmation the order's type is 6, and the order leaves this tab once the list
        // reloads.
        assertEquals(6, order("2006").get("orderType").getAsInt());
        await(() -> !shows(page(a), "GL202612011120452006"));
    }

    @Test
    public void deleteAFinishedOrder() throws Exception {
        ShopOrderListActivity a = orders(0, "GL202611201802332004");
        tap(row(page(a), "GL202611201802332004"), "删除订单");
        confirm();
        await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting sets the order's deleted field to 1 rather than removing the order from the
        // table.
        assertEquals(1, order("2004").get("deleted").getAsInt());
    }

    @Test
    public void orderDetail() throws Exception {
        ShopOrderListActivity a = orders(2, "GL202612091015222002");
        tapRow(page(a), "GL202612091015222002");
        ShopOrderDetailActivity d = next(a, ShopOrderDetailActivity.class);
        await(() -> shows(d, "等待商家发货"));
        assertTrue(shows(d, "店铺名：冠领优选(政务区店)"));
        assertTrue(shows(d, "￥90.0"));
    }

    @Test
    public void trackAShipment() throws Exception {
        ShopOrderListActivity a = orders(3, "GL202612051230402003");
        tap(row(page(a), "GL202612051230402003"), "查看物流");
        OrderWuliuActivity w = next(a, OrderWuliuActivity.class);
        await(() -> shows(w, "顺丰速运"));
        assertTrue(shows(w, "SF1400000001"));
        assertTrue(shows(w, "【杭州市】顺丰速运已收取快件"));
    }

    private ShopOrderDetailActivity detail(String id, String shown) throws Exception {
        // Opens the detail from an order id and waits for the label of the button the test taps
        // next, because the buttons depend on the loaded order.
        ShopOrderDetailActivity d = start(ShopOrderDetailActivity.class, new Intent().putExtra("id", id));
        await(() -> shows(d, shown));
        return d;
    }

    @Test
    public void applyForAReturnOfTheWholeOrder() throws Exception {
        ShopOrderDetailActivity d = detail("2002", "退换申请");
        tap(d, "退换申请");
        ShopOrderReqtuiActivity r = next(d, ShopOrderReqtuiActivity.class);
        tap(r, "提交申请");
        // An empty phone is refused before sending, so the toast is already there and needs no
        // wait.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.phone)).setText("13800000002");
        ((RadioButton) r.findViewById(R.id.rb3)).setChecked(true);
        tap(r, "提交申请");
        // The request answers asynchronously. The wait ends when the screen starts its follow-up,
        // the refund list.
        await(() -> shadowOf(r).peekNextStartedActivity() != null);
        next(r, OrderRefundActivity.class);
        JsonObject refund = server.backend.state.find("refunds", "orderId", "2002");
        assertEquals("商品质量问题", refund.get("refundReason").getAsString());
        assertEquals("WAIT_SELLER_AGREE", order("2002").get("status").getAsString());
    }

    @Test
    public void applyForAReturnOfOneItem() throws Exception {
        ShopOrderDetailActivity d = detail("2002", "退换");
        tap(d, "退换");
        ShopOrderReqtuiActivity r = next(d, ShopOrderReqtuiActivity.class);
        await(() -> shows(r, "海南金煌芒果"));
        assertEquals("2", ((TextView) r.findViewById(R.id.view_amount_num)).getText().toString());
        // The minus button lowers the quantity from 2 to 1, so the refund covers one item for
        // 45.00.
        tap(r, "-");
        ((EditText) r.findViewById(R.id.phone)).setText("13800000002");
        tap(r, "提交申请");
        await(() -> server.backend.state.find("refunds", "orderId", "2002") != null);
        JsonObject refund = server.backend.state.find("refunds", "orderId", "2002");
        assertEquals(1, refund.get("productNum").getAsInt());
        assertEquals("45.00", refund.get("refundTotalFee").getAsString());
        // A single-item return leaves the order's status empty, whereas the whole-order return
        // above sets a waiting status.
        assertEquals("", order("2002").get("status").getAsString());
    }

    @Test
    public void refundListAndTheReturnTrackingNumber() throws Exception {
        OrderRefundActivity a = start(OrderRefundActivity.class, null);
        await(() -> shows(a, "退货中"));
        assertTrue(shows(a, "退货成功"));
        // The refund row is found by its amount line, and tapRow opens that refund's detail.
        tapRow(a.getWindow().getDecorView(), "交易金额：￥70.00    退款金额：￥70.00");
        OrderRefundDetailActivity d = next(a, OrderRefundDetailActivity.class);
        await(() -> shows(d, "收货人：王经理  0551-65550000"));
        tap(d, "提交");
        // An empty tracking number is refused before any request is sent.
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.danhao)).setText("SF1500000009");
        tap(d, "提交");
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SF1500000009", server.backend.state.find("refunds", "id", "3001").get("invoiceNo").getAsString());
    }

    @Test
    public void refundDetailFromItsOrderAndCancelIt() throws Exception {
        ShopOrderDetailActivity o = detail("2003", "退换详情");
        tap(o, "退换详情");
        OrderRefundDetailActivity d = next(o, OrderRefundDetailActivity.class);
        await(() -> shows(d, "等待商家处理退款申请"));
        tap(d, "取消退货");
        confirm();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling removes refund record 3003 and clears the order's status.
        assertEquals(null, server.backend.state.find("refunds", "id", "3003"));
        assertEquals("", order("2003").get("status").getAsString());
    }

    @Test
    public void groupBuyOrdersAndTheirDetail() throws Exception {
        GroupListActivity a = start(GroupListActivity.class, null);
        await(() -> shows(a, "拼团成功"));
        assertTrue(shows(a, "拼团失败"));
        // The group-size text is matched with its leading ellipsis, as it is displayed.
        assertTrue(shows(a, "...成团数3人"));
        // row limits the tap to the successful group's item, because each group row has its own
        // detail button.
        tap(row(a.getWindow().getDecorView(), "拼团成功"), "查看详情");
        GroupBuyDetailActivity d = next(a, GroupBuyDetailActivity.class);
        await(() -> shows(d, "团购成功"));
        tap(d, "提醒发货");
        confirm();
        await(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("2008").get("remindCount").getAsInt());
    }
}
