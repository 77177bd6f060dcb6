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
        server.login(ctx, "13800000002");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** The screen the activity started last, started with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** My orders on a tab, as the personal centre opens them, once the tab's list has come. */
    private ShopOrderListActivity orders(int tabIndex, String shown) throws Exception {
        ShopOrderListActivity a = start(ShopOrderListActivity.class, new Intent().putExtra("tabIndex", tabIndex));
        await(() -> shows(page(a), shown));
        return a;
    }

    /** The tab's page the user sees. */
    private static View page(ShopOrderListActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private JsonObject order(String id) {
        return server.backend.state.find("orders", "id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersByTabWithBadgeCounts() throws Exception {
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
        assertEquals(-1, order("2001").get("orderType").getAsInt());
    }

    @Test
    public void aPaidOrderCannotBeCancelledAnyMore() throws Exception {
        ShopOrderListActivity a = orders(1, "GL202612100900012001");
        order("2001").addProperty("orderType", 2);
        tap(page(a), "取消订单");
        confirm();
        await(() -> "订单已付款，不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void remindTheSeller() throws Exception {
        tap(row(page(orders(2, "GL202612091015222002")), "GL202612091015222002"), "提醒发货");
        confirm();
        await(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("2002").get("remindCount").getAsInt());
    }

    @Test
    public void confirmReceipt() throws Exception {
        ShopOrderListActivity a = orders(3, "GL202612011120452006");
        tap(row(page(a), "GL202612011120452006"), "确认收货");
        await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, order("2006").get("orderType").getAsInt());
        await(() -> !shows(page(a), "GL202612011120452006"));
    }

    @Test
    public void deleteAFinishedOrder() throws Exception {
        ShopOrderListActivity a = orders(0, "GL202611201802332004");
        tap(row(page(a), "GL202611201802332004"), "删除订单");
        confirm();
        await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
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
}
