/*
 * Exercises the distribution-centre screens against TestBackend's seeded state, logged in as the
 * distributor or, in the last test, as the store owner. Most tests start one screen with the
 * static helpers from Steps and wait for its rows or texts. They then act on a row and check one
 * of: the next started intent, the clipboard through clip, a toast, or the changed records in
 * server.backend.state. Shares are read from ShareAction.SHARED, and saved pictures from a folder
 * under the public Pictures directory.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static com.ixsano.guanlingyh.model.pcenter.activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import me.iwf.photopicker.PhotoPicker;

/** Jobs 8.1-8.10: the distribution centre's screens, as distributor 陈小满 (user 1803) of store 601. */
@RunWith(RobolectricTestRunner.class)
public class FxJobsTest {
    /**
     * Login phones of the seeded distributor and store owner. The ids in the expected links and
     * records (user 1803, shop 601) belong to these seeded accounts.
     */
    private static final String DISTRIBUTOR = "13800180003";
    private static final String OWNER = "13800180001";

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Reads the first item of the primary clip as text. Call it only after a copy action has put
     * something on the clipboard.
     */
    private String clip() {
        return ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theCentreTabLeadsADistributorToTheWalletAndTheDistributionCentre() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        // Stored before MainActivity is built, so that its start-up already sees the flag.
        SPUtil.put(ctx, "isAgreen", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name arrives from the backend after the tab click. The test waits for it before
        // checking that the distribution group is visible for this account.
        TestBackend.await(() -> "陈小满".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_fenxiao).getVisibility());
        tap(main.findViewById(R.id.walletLayout));
        assertEquals(MyWalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.group_fenxiao));
        // The centre is opened with the name and type 2 as extras. The type picks the centre
        // variant; type 1 below shows a different title and layout.
        Intent centre = shadowOf(main).getNextStartedActivity();
        assertEquals(FxCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("陈小满", centre.getStringExtra("name"));
        assertEquals(2, centre.getIntExtra("type", 0));
    }

    @Test
    public void dashboardShowsEarningsRedPacketsAndMaterialsAndSharesMyShopLink() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxCenterActivity a = start(FxCenterActivity.class, new Intent(ctx, FxCenterActivity.class)
                .putExtra("photo", "").putExtra("name", "陈小满").putExtra("type", 2));
        // Waits on both totals, since each must be filled before reading. Today's figure is then
        // asserted without a wait of its own.
        TestBackend.await(() -> a.totalJl.getText().toString().equals("141.00") && a.totalHb.getText().toString().equals("10.8"));
        assertEquals("6.00", a.todaySend.getText().toString());
        assertEquals("141.00", a.totalJl.getText().toString());
        assertEquals("10.8", a.totalHb.getText().toString());
        awaitRows(a.recyclerView, 2);
        tap(a.shareShop);
        // Picks the WeChat entry in the share dialog. The captured share's web link must be the
        // shop page carrying this distributor's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        // SHARED grows with every share, so its last element is the share just made.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(App.H5BaseURL() + "shop?distributorId=1803", ((UMWeb) shared.getMedia()).getUrl());
        tap(a.hbLayout);
        assertEquals(FxHBrecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Type 1 shows the bank-head title and hides the order section.
        FxCenterActivity bank = start(FxCenterActivity.class, new Intent(ctx, FxCenterActivity.class).putExtra("type", 1));
        assertEquals("行长中心", bank.title.getText().toString());
        assertEquals(View.GONE, bank.orderLayout.getVisibility());
    }

    @Test
    public void rewardCentreClaimsAWonRewardIntoTheWallet() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxJLcenterActivity a = start(FxJLcenterActivity.class);
        TestBackend.await(() -> a.recyclerView.getAdapter().getItemCount() > 0);
        // Rows are searched by product name rather than taken by position. The index is then
        // copied to the final local at so that the lambdas below can use it.
        int mine = 0;
        while (!text(row(a.recyclerView, mine), R.id.name).equals("有机红茶")) {
            mine++;
        }
        int at = mine;
        TextView go = row(a.recyclerView, at).findViewById(R.id.goLj);
        assertEquals("去领奖", go.getText().toString());
        go.performClick();
        TestBackend.await(() -> "奖励领取成功，可前往钱包查看".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after the claim. The wait checks both that the row exists again and
        // that its button now reads as claimed.
        TestBackend.await(() -> a.recyclerView.getAdapter().getItemCount() > at
                && "已领取".equals(text(row(a.recyclerView, at), R.id.goLj)));
        // The wallet balance in the user record reflects the claimed reward.
        assertEquals("201.00", server.backend.state.find("users", "userId", "1803").get("balance").getAsString());
        row(a.recyclerView, at).findViewById(R.id.bang).performClick();
        // The ranking button starts its activity through the application context, so the intent is
        // read from the application's shadow. It must carry reward id 1801.
        assertEquals("1801", shadowOf((Application) ctx).getNextStartedActivity().getStringExtra("limitRewardId"));
    }

    @Test
    public void ordersOfMyBuyersByTab() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxOrderActivity a = start(FxOrderActivity.class, new Intent(ctx, FxOrderActivity.class).putExtra("pos", 0));
        // Lets the tab layout and pager run for 100 ms before the first tab's four rows are
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitRows(a.recyclerView, 4);
        // Switching tabs reloads the list. Tab 3 must show a refunded order, and tab 1 one not yet
        // credited whose line mentions 128.00.
        a.mTabLayout.getTabAt(3).select();
        awaitRows(a.recyclerView, 1);
        assertEquals("已退款", text(row(a.recyclerView, 0), R.id.order_state));
        a.mTabLayout.getTabAt(1).select();
        TestBackend.await(() -> text(row(a.recyclerView, 0), R.id.order_state).equals("未入账"));
        assertTrue(text(row(a.recyclerView, 0), R.id.ordertj).contains("128.00"));
    }

    @Test
    public void membersAndOneMembersOrders() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxFansManagerActivity a = start(FxFansManagerActivity.class);
        awaitRows(a.recyclerView, 2);
        View first = row(a.recyclerView, 0);
        assertEquals("阿福(13800180004)", text(first, R.id.name));
        assertEquals("共购买8商品", text(first, R.id.con));
        // The member's button starts that member's order screen with their user id. The same
        // intent is then used to start it directly.
        first.findViewById(R.id.guanzhu).performClick();
        Intent next = shadowOf((Application) ctx).getNextStartedActivity();
        assertEquals("1804", next.getStringExtra("userId"));
        FxFansManagerOrderActivity orders = start(FxFansManagerOrderActivity.class, next);
        awaitRows(orders.recyclerView, 3);
    }

    @Test
    public void materialCircleByCategoryCopiesTheTextWithMyLinkAndSavesThePictures() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxSucaiActivity a = start(FxSucaiActivity.class);
        awaitRows(a.recyclerView, 2);
        // Two category buttons are expected. Clicking the second reloads the list with that
        // category's single post.
        assertEquals(2, a.rgNavContent.getChildCount());
        // One-tap send copies the post text followed by a product link that carries this
        // distributor's id, and it also saves the post's picture.
        row(a.recyclerView, 0).findViewById(R.id.one_send).performClick();
        assertEquals("送礼自饮两相宜【点击链接直达】" + App.H5BaseURL()
                + "goodsdetail/?id=106&distributorId=1803&shareWx=1&from=2", clip());
        // The wait ends once exactly one saved file is in the guanlingyh folder under public
        // Pictures.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "guanlingyh");
        TestBackend.await(() -> dir.list() != null && dir.list().length == 1);
        a.rgNavContent.getChildAt(1).performClick();
        awaitRows(a.recyclerView, 1);
        row(a.recyclerView, 0).findViewById(R.id.one_send).performClick();
        // Posts in the second category end with the shop link instead of a product link.
        assertTrue(clip().endsWith("shop?distributorId=1803"));
    }

    @Test
    public void groupAssistantCopiesAMessage() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxqunzhushouActivity a = start(FxqunzhushouActivity.class);
        awaitRows(a.recyclerView, 2);
        a.rgNavContent.getChildAt(1).performClick();
        awaitRows(a.recyclerView, 1);
        row(a.recyclerView, 0).findViewById(R.id.copy).performClick();
        // The copied text must equal the message itself, with no link appended, and a success
        // toast must follow.
        assertEquals("今晚八点秒杀开始，记得准时来抢", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingOfAReward() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        // The reward id and product id are both passed as extras. The first row is expected to
        // show the distributor's own name and amount.
        RankingActivity a = start(RankingActivity.class, new Intent(ctx, RankingActivity.class)
                .putExtra("limitRewardId", "1801").putExtra("productId", "1801"));
        awaitRows(a.recyclerView, 2);
        View first = row(a.recyclerView, 0);
        assertEquals("陈小满", text(first, R.id.name));
        assertTrue(text(first, R.id.money).contains("650.00"));
    }

    @Test
    public void redPacketRecords() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxHBrecordActivity a = start(FxHBrecordActivity.class);
        awaitRows(a.recyclerView, 2);
        assertTrue(text(row(a.recyclerView, 0), R.id.price).contains("5.0"));
    }

    @Test
    public void myTutorsWechatIdIsCopied() throws Exception {
        server.login(ctx, DISTRIBUTOR);
        FxDaoshiActivity a = start(FxDaoshiActivity.class);
        // Waits for the WeChat id to load before checking the greeting. The copy button then puts
        // only the id on the clipboard.
        TestBackend.await(() -> a.wxCode.getText().length() > 0);
        assertEquals("你好～我是你的专属导师林导师", a.dsName.getText().toString());
        tap(a.copy);
        assertEquals("lin_tutor", clip());
    }

    @Test
    public void ownerEditsTheTutorCardWithANewQrPicture() throws Exception {
        server.login(ctx, OWNER);
        // Granted before the tap, so the picker is expected to be started for a result instead of
        // a permission request.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FxDSInfoActivity a = start(FxDSInfoActivity.class);
        TestBackend.await(() -> a.wxCode.getText().length() > 0);
        tap(a.ewmImg);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Any small readable file will do, since only its path goes back through the picker's
        // result extra.
        File photo = File.createTempFile("ewm", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // ewmUrl is private, so it is read through reflection. The wait ends once it holds an
        // upload path, meaning the upload reply has come back.
        java.lang.reflect.Field qr = FxDSInfoActivity.class.getDeclaredField("ewmUrl");
        qr.setAccessible(true);
        TestBackend.await(() -> {
            try {
                return ((String) qr.get(a)).startsWith("upload/");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        a.dsName.setText("周导师");
        tap(a.findViewById(R.id.sumbit));
        TestBackend.await(a::isFinishing);
        // The tutor card is stored per shop, and the owner's shop is 601. Both the new name and
        // the uploaded QR path must have been saved.
        JsonObject tutor = server.backend.state.find("tutors", "shopId", "601");
        assertEquals("周导师", tutor.get("tutorName").getAsString());
        assertTrue(tutor.get("qrCodePic").getAsString().startsWith("upload/"));
    }
}
