/*
 * Walks the wallet, bank card, real-name, contract and withdrawal screens as a seeded distributor
 * or a plain user, checking screen text, launched intents and backend records after each action.
 * Money moves through the backend: a withdrawal lowers the stored balance, and a buyer confirming
 * an order raises the distributor's balance. The last test shows that a server refusal stays on
 * screen as a toast, and that a token the backend rejects is posted as a LoadExceptionEvent on the
 * default EventBus.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static com.ixsano.guanlingyh.model.pcenter.activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.tools.UiFind;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** Jobs 7.1-7.7: wallet, cards, real name, card binding, contract, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /** A distributor with balance 121.00, a bound card, real name and contract (seed). */
    private static final String DISTRIBUTOR = "13800180003";
    /** A plain user with an empty wallet. */
    private static final String PLAIN = "13800000001";

    /**
     * Each test logs in through this rule first, and the tests read what the app wrote from
     * server.backend.state.
     */
    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns the users record for a phone. The refusal test changes a field on it before starting
     * a screen and relies on the server seeing that change.
     */
    private JsonObject user(String phone) {
        return server.backend.state.find("users", "phone", phone);
    }

    @Test
    public void walletShowsIncomeBalanceAndIncomeRecords() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        MyWalletActivity a = start(MyWalletActivity.class);
        // Balance and records arrive in separate replies, so both are awaited before any
        // assertion.
        TestBackend.await(() -> a.tixianMoney.getText().toString().equals("121.00") && a.recyclerView.getAdapter().getItemCount() > 0);
        // Income of 141.00 and withdrawable 121.00 are separate seeded figures, and the amount
        // block is only shown to this user.
        assertEquals("141.00", a.shouyiMoney.getText().toString());
        assertEquals(View.VISIBLE, a.jineLayout.getVisibility());
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void cardsOpenWithTheRealNameFlagAndListTheBoundCards() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        MyWalletActivity a = start(MyWalletActivity.class);
        tap(a.shiming);
        // The launch comes only after a reply, so peek waits for it without using it up, and get
        // then takes it.
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The default of 0 makes a missing flag fail the check, and a value of 1 marks the user as
        // real-named.
        assertEquals(1, next.getIntExtra("isReal", 0));
        MyCardActivity cards = start(MyCardActivity.class, next);
        TestBackend.await(() -> cards.recyclerView.getAdapter().getItemCount() == 1);
        tap(cards.addcardLayout);
        assertEquals(MyCardAddActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameThenBindACardWithTheBanksSmsCode() throws Exception {
        server.login(ctx, PLAIN);
        MyCardActivity cards = start(MyCardActivity.class);
        // A user without a real name is sent to the real-name screen before the card screen.
        tap(cards.addcardLayout);
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(MyShimingActivity.class.getName(), next.getComponent().getClassName());

        MyShimingActivity shiming = start(MyShimingActivity.class, next);
        shiming.cardName.setText("小安");
        shiming.idcard.setText("123");
        tap(shiming.submit);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // An 18-character id ending in X is accepted, and the backend then stores isReal 1 for the
        // user.
        shiming.idcard.setText("11010119900101123X");
        tap(shiming.submit);
        TestBackend.await(shiming::isFinishing);
        assertEquals(1, user(PLAIN).get("isReal").getAsInt());

        // The real-name screen hands off to the add-card screen, which fills in the name and id
        // number.
        MyCardAddActivity add = start(MyCardAddActivity.class, shadowOf(shiming).getNextStartedActivity());
        TestBackend.await(() -> add.name.getText().length() > 0);
        assertEquals("11010119900101123X", add.idCard.getText().toString());
        add.cardNo.setText("4367421234567890");
        // Calling the focus listener directly stands in for leaving the card field, and that is
        // when the screen looks up the card.
        add.cardNo.getOnFocusChangeListener().onFocusChange(add.cardNo, false);
        // A credit card number brings up the expiry field, so submitting without an expiry is
        // refused.
        TestBackend.await(() -> add.yxqLayout.getVisibility() == View.VISIBLE);
        add.phone.setText("13900000002");
        tap(add.submit);
        assertEquals("信用卡有效期不能为空", ShadowToast.getTextOfLatestToast());

        add.cardNo.setText("6222021234567890123");
        add.cardNo.getOnFocusChangeListener().onFocusChange(add.cardNo, false);
        // A debit card number hides the expiry field, so submitting goes on to send an SMS code to
        // the entered phone.
        TestBackend.await(() -> add.yxqLayout.getVisibility() == View.GONE);
        tap(add.submit);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        String code = server.backend.state.smsCode("13900000002");
        // The six-character code from the backend is typed one character per box, in order.
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            ((EditText) sms.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        tap(sms.findViewById(R.id.sure));
        TestBackend.await(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The stored card holds the real-name holder and a bank name the backend resolved for that
        // card number.
        JsonObject card = server.backend.state.find("bankCards", "bankNo", "6222021234567890123");
        assertEquals("小安", card.get("accountName").getAsString());
        assertEquals("工商银行", card.get("bankName").getAsString());
    }

    @Test
    public void withdrawalNeedsTheContractSignedInTheBrowser() throws Exception {
        server.login(ctx, PLAIN);
        MyWalletActivity a = start(MyWalletActivity.class);
        // Without a contract, the withdraw entry opens the signing page in a browser instead of
        // the withdraw screen.
        tap(a.tixianMoneyLayout);
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Fetching the URL stands in for the browser, and the backend records the contract as
        // signed when the page is read.
        try (InputStream page = new URL(browser.getData().toString()).openStream()) {
            page.readAllBytes();
        }
        assertEquals(1, user(PLAIN).get("isContract").getAsInt());
        // With the contract now signed, a second tap opens the withdraw screen.
        tap(a.tixianMoneyLayout);
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MyWithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalPageShowsBalanceAndRecordsAndPassesTheBalanceOn() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        MyWithdrawActivity a = start(MyWithdrawActivity.class);
        TestBackend.await(() -> a.withdrawMoney.getText().toString().equals("121.00") && a.recyclerView.getAdapter().getItemCount() == 1);
        tap(a.withdraw);
        // The whole balance is passed on as a String extra.
        assertEquals("121.00", shadowOf(a).getNextStartedActivity().getStringExtra("money"));
    }

    @Test
    public void withdrawToACardTakesTheAmountFromTheBalance() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        MyWithdrawNextActivity a = start(MyWithdrawNextActivity.class,
                new Intent(ctx, MyWithdrawNextActivity.class).putExtra("money", "121.00"));
        // rb1 shows once the bound card has loaded, and a card must be checked before a
        // withdrawal.
        TestBackend.await(() -> a.rb1.getVisibility() == View.VISIBLE);
        a.rb1.setChecked(true);
        // 10 is refused because the amount must be above 10 and no more than the balance.
        a.money.setText("10");
        tap(a.withdraw);
        assertEquals("提现金额不能大于帐户余额且要大于10元", ShadowToast.getTextOfLatestToast());
        a.money.setText("50");
        tap(a.withdraw);
        TestBackend.await(a::isFinishing);
        Intent finish = shadowOf(a).getNextStartedActivity();
        // 121.00 minus 50 leaves 71.00 in the stored balance.
        assertEquals("71.00", user(DISTRIBUTOR).get("balance").getAsString());
        MyWithdrawFinishActivity done = start(MyWithdrawFinishActivity.class, finish);
        assertEquals("您已请求提现50元", done.jine.getText().toString());
        tap(done.goWithdraw);
        assertEquals(MyWithdrawActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void aBuyersConfirmedOrderPaysItsDistributorsIncome() throws Exception {
        server.login(ctx, "13800180004");
        ShopOrderListActivity orders = start(ShopOrderListActivity.class, new Intent(ctx, ShopOrderListActivity.class).putExtra("tabIndex", 3));
        TestBackend.await(() -> UiFind.shows(orders, "FX2026120500001"));
        UiFind.tap(orders, "确认收货");
        TestBackend.await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // 133.80 minus the seeded 121.00 means this confirmed order paid the distributor 12.80.
        assertEquals("133.80", user(DISTRIBUTOR).get("balance").getAsString());
        // The income record carries the buyer's nickname.
        assertEquals("阿福", server.backend.state.find("incomes", "orderCode", "FX2026120500001").get("nickName").getAsString());
    }

    @Test
    public void serverRefusalIsToastedAndAnExpiredTokenRaisesLoadException() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        // Lowering the stored balance to 30.00 while the screen still gets 121.00 lets 50 pass the
        // screen's check, so only the server refuses it.
        user(DISTRIBUTOR).addProperty("balance", "30.00");
        MyWithdrawNextActivity a = start(MyWithdrawNextActivity.class,
                new Intent(ctx, MyWithdrawNextActivity.class).putExtra("money", "121.00"));
        TestBackend.await(() -> a.rb1.getVisibility() == View.VISIBLE);
        a.rb1.setChecked(true);
        a.money.setText("50");
        tap(a.withdraw);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提现金额不能大于帐户余额且要大于10元", ShadowToast.getTextOfLatestToast());
        // The refusal is shown as a toast, and the screen stays open.
        assertFalse(a.isFinishing());

        Catcher listener = new Catcher();
        EventBus.getDefault().register(listener);
        try {
            // A token the backend does not know makes the wallet's first request fail as a lost
            // session.
            SPUtil.put(ctx, App.TOKEN, "expired");
            start(MyWalletActivity.class);
            TestBackend.await(() -> listener.seen);
        } finally {
            // The listener is removed in finally so it does not stay registered on the shared
            // default bus after the test.
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Stands where MainActivity listens for a lost session. */
    public static class Catcher {
        /**
         * Set to true once the event arrives and never reset, so the wait above ends on the first
         * LoadExceptionEvent.
         */
        boolean seen;

        @Subscribe
        public void onEvent(LoadExceptionEvent e) {
            seen = true;
        }
    }
}
