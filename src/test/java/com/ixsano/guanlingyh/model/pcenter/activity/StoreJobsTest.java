/*
 * Drives the store owner's and store partner's screens against the test backend, logging in as the
 * right user before any screen starts. Each test starts screens with Steps.start, clicks through
 * Steps.tap, and waits on screen text, list sizes or backend state. It then checks the shown
 * figures against the seeded orders, or checks the records the app wrote through
 * server.backend.state. Intents that a screen launches are read back from Robolectric shadows and
 * used to start the next screen, so one test can follow a path across several activities.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static com.ixsano.guanlingyh.model.pcenter.activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.view.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Jobs 9.1-9.7: store 601 (a checkout pickup store) of 王店长 (userType 1) and 李合伙 (userType 2); its orders are seeded for 2026. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * The owner's phone is both the login used by most tests and the number whose SMS code the
     * password test reads from the backend.
     */
    static final String OWNER = "13800180001";
    private static final String PARTNER = "13800180002";

    /**
     * Each test logs in through this rule before starting a screen, and reads or checks backend
     * records through server.backend.state.
     */
    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * next recorded launch, or null once none are left.
     */
    private Intent next() {
        return shadowOf((Application) ctx).getNextStartedActivity();
    }

    /** Picks December 2026 in the year-month dialog the screen opened with presetYear. */
    static void pickDecember2026(int presetYear) {
        // Takes the newest dialog, so the caller must have just opened the year-month picker, with
        // no other dialog shown after it.
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = d.findViewById(R.id.wv_year);
        // The year wheel starts on presetYear, so the index is shifted by the gap to the seeded
        // year; with a preset one year below it, the current index moves up by one.
        year.setCurrentItem(year.getCurrentItem() + 2026 - presetYear);
        ((WheelView) d.findViewById(R.id.wv_month)).setCurrentItem(11);
        // Index 11 on the month wheel is the last of the twelve months, and confirming the choice
        // makes the screen reload for that month.
        d.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void ownersDashboardThenPasswordSetBySmsGuardsHidingTheIncome() throws Exception {
        server.login(ctx, OWNER);
        MyStoreActivity a = start(MyStoreActivity.class);
        // The icon and the order count are awaited together because the dashboard fills in only
        // after the request returns; 6 is the store's seeded order count.
        TestBackend.await(() -> eye(a) == R.mipmap.openeyes && a.orderNum.getText().toString().equals("6"));
        assertEquals("39.3", a.moneyAll.getText().toString());
        assertEquals("1", a.fenxiaoNum.getText().toString());
        // With no store password yet, tapping the eye opens a confirm dialog, and its positive
        // button leads to the password screen.
        tap(a.rightimg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the launch is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setPass = shadowOf(a).getNextStartedActivity();
        assertEquals(StorePassActivity.class.getName(), setPass.getComponent().getClassName());

        StorePassActivity p = start(StorePassActivity.class, setPass);
        // Waiting for the hint to be filled shows the screen has loaded and is in its set-password
        // mode.
        TestBackend.await(() -> p.registerPass.getHint().toString().startsWith("请设置"));
        p.registerUsername.setText(OWNER);
        tap(p.registerGetCode);
        // The SMS code is read from backend state, so no real message is needed.
        TestBackend.await(() -> server.backend.state.smsCode(OWNER) != null);
        p.registerCode.setText(server.backend.state.smsCode(OWNER));
        p.registerPass.setText("abc123");
        tap(p.registerBtn);
        TestBackend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", server.backend.state.find("users", "phone", OWNER).get("shopPwd").getAsString());

        // A fresh screen is started so that it loads the password the backend now holds.
        MyStoreActivity b = start(MyStoreActivity.class);
        TestBackend.await(() -> eye(b) == R.mipmap.openeyes && b.orderNum.getText().toString().equals("6"));
        tap(b.rightimg);
        // Once a password exists, a tap hides the income at once with no dialog, and the income
        // block becomes invisible.
        TestBackend.await(() -> eye(b) == R.mipmap.closeeyes);
        assertEquals(View.INVISIBLE, b.rlSyze.getVisibility());
        tap(b.rightimg);
        // Showing the income again asks for the store password; a wrong one leaves the eye closed
        // and only shows the error toast.
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_pass)).setText("wrong1");
        pass.findViewById(R.id.save).performClick();
        TestBackend.await(() -> "店铺密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(b.rightimg);
        pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_pass)).setText("abc123");
        pass.findViewById(R.id.save).performClick();
        TestBackend.await(() -> eye(b) == R.mipmap.openeyes);
        assertEquals(View.VISIBLE, b.rlSyze.getVisibility());
    }

    /** The eye icon the store screen shows (open: income shown; closed: hidden). */
    private static int eye(MyStoreActivity a) {
        // The icon is identified by the resource id its drawable was created from, which the
        // Robolectric drawable shadow keeps.
        return shadowOf(a.rightimg.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void partnersDashboardByMonth() throws Exception {
        server.login(ctx, PARTNER);
        MyDYStoreActivity a = start(MyDYStoreActivity.class);
        // The count is 6 over all time; after the month is picked it drops to 3 and the customer
        // count to 2.
        TestBackend.await(() -> a.orderNum.getText().toString().equals("6"));
        assertEquals("466.9", a.jyMoneyAll.getText().toString());
        tap(a.tvMonth);
        // The partner screen opens its picker on the current calendar year, so the wheel offset is
        // computed from today's year.
        pickDecember2026(Calendar.getInstance().get(Calendar.YEAR));
        TestBackend.await(() -> a.orderNum.getText().toString().equals("3"));
        assertEquals("2", a.kehuNum.getText().toString());
        tap(a.rlMx);
        // The default of -1 makes a missing extra fail the check, and type 0 is the order-detail
        // mode.
        assertEquals(0, next().getIntExtra("type", -1));
    }

    @Test
    public void orderAndIncomeDetailsSearchedByOrderCode() throws Exception {
        server.login(ctx, OWNER);
        MyStoreOrderListActivity a = start(MyStoreOrderListActivity.class,
                new Intent(ctx, MyStoreOrderListActivity.class).putExtra("type", 0));
        // All 6 orders are listed first, and a search with an empty field is refused with a toast.
        awaitRows(a.recyclerView, 6);
        tap(a.tvSearch);
        assertEquals("请输入要搜索的订单号", ShadowToast.getTextOfLatestToast());
        // Searching part of an order code narrows the list to one row, whose amount is shown with
        // a plus sign and two decimals.
        a.etCon.setText("1101");
        tap(a.tvSearch);
        awaitRows(a.recyclerView, 1);
        assertEquals("+6.00元", text(row(a.recyclerView, 0), R.id.order_money));

        // The same screen with type 1 lists income records, and two of them are seeded.
        MyStoreOrderListActivity income = start(MyStoreOrderListActivity.class,
                new Intent(ctx, MyStoreOrderListActivity.class).putExtra("type", 1));
        awaitRows(income.recyclerView, 2);
    }

    @Test
    public void customersAndOneCustomersOrdersByMonth() throws Exception {
        server.login(ctx, OWNER);
        MyStoreCustomActivity a = start(MyStoreCustomActivity.class);
        awaitRows(a.recyclerView, 3);
        // Row 1 is bound by the adapter itself, and the amount it shows is that customer's total
        // with two decimals.
        View fu = row(a.recyclerView, 1);
        assertEquals("382.30元", text(fu, R.id.custom_money));
        fu.performClick();
        Intent next = next();
        // The customer id travels as a String extra, so getStringExtra is needed to read it.
        assertEquals("1804", next.getStringExtra("userId"));
        MyStoreCustomDetailActivity orders = start(MyStoreCustomDetailActivity.class, next);
        awaitRows(orders.recyclerView, 4);
        tap(orders.tvMonth);
        // The month filter cuts the customer's 4 orders to 2, and the all tab brings all 4 back.
        pickDecember2026(Calendar.getInstance().get(Calendar.YEAR));
        awaitRows(orders.recyclerView, 2);
        tap(orders.findViewById(R.id.tv_all));
        awaitRows(orders.recyclerView, 4);
    }

    @Test
    public void staffAddedByPhoneAndRemoved() throws Exception {
        server.login(ctx, OWNER);
        MyStorStaffActivity a = start(MyStorStaffActivity.class);
        awaitRows(a.recyclerView, 1);
        tap(a.addStaff);
        Dialog add = ShadowDialog.getLatestDialog();
        EditText phone = add.findViewById(R.id.et_phone);
        phone.setText("13800000009");
        // Typing a phone starts a lookup without pressing save: an unregistered number gives an
        // error toast, and a registered one fills in the name from the backend.
        TestBackend.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800000001");
        EditText name = add.findViewById(R.id.et_name);
        TestBackend.await(() -> name.getText().toString().equals("小安"));
        // A save adds one staff row, and a second save of the same phone from the same dialog is
        // refused with a duplicate toast.
        add.findViewById(R.id.save).performClick();
        awaitRows(a.recyclerView, 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.save).performClick();
        TestBackend.await(() -> "该用户已是本店员工".equals(ShadowToast.getTextOfLatestToast()));

        // In remove mode row 0, the newest staff member, shows the delete arrow, and clicking it
        // removes that member on the server.
        tap(a.removeStaff);
        View newest = row(a.recyclerView, 0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.custom_arrow2).getVisibility());
        newest.findViewById(R.id.custom_arrow2).performClick();
        awaitRows(a.recyclerView, 1);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.backend.state.find("staff", "userId", "1"));
    }

    @Test
    public void distributorsAndOneDistributorsIncome() throws Exception {
        server.login(ctx, OWNER);
        MyStorefxcustomActivity a = start(MyStorefxcustomActivity.class);
        awaitRows(a.recyclerView, 1);
        View chen = row(a.recyclerView, 0);
        // The distributor row shows that distributor's income total with two decimals, and
        // clicking it opens a detail screen with three seeded income records.
        assertEquals("397.00元", text(chen, R.id.custom_money));
        chen.performClick();
        MyStorefxCustomDetailActivity income = start(MyStorefxCustomDetailActivity.class, next());
        awaitRows(income.recyclerView, 3);
    }
}
