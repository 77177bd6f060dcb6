/*
 * Robolectric tests that drive the shop's product list, flash-sale, group-buy, theme and
 * product-detail screens against the TestBackend rule, seeding and checking its tables through
 * server.backend.state. Each test builds its activities, waits with TestBackend.await for replies
 * to land in the views, and then clicks through. The click helper idles the main looper before
 * each click. setUp takes the detail-page advert out of the adverts table and keeps it in
 * detailAdvert, and tearDown unregisters from the shared EventBus. The helpers detail,
 * chooseAndConfirm and next hold the steps that the tests repeat, in the order the screens need
 * them.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.share.GuanggaoDialog;
import com.ixsano.guanlingyh.share.GuigeDialog;
import com.ixsano.guanlingyh.share.PicDialog;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shop jobs 4.5-4.16: product lists, flash sales, group buys, themes, the product detail and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * JUnit builds a new test instance, and so a new backend, for each test, so table edits made
     * by one test do not reach the next.
     */
    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set only by onEvent when a LoadExceptionEvent is posted, and read by
     * lostSessionOnCollectIsReported.
     */
    private boolean sessionLost;
    /**
     * The place-1 advert that setUp removes; only
     * detailAdvertShowsOnEachVisitAndLeadsToItsCategory puts it back.
     */
    private JsonObject detailAdvert;

    @Before
    public void setUp() {
        // App.autoLogin is static, so it is reset here to stop it leaking in from an earlier test.
        App.autoLogin = false;
        // SHARED records the share actions made; clearing it makes index 0 the first share in this
        // test, and the size check of 2 depends on that.
        ShareAction.SHARED.clear();
        detailAdvert = server.backend.state.find("adverts", "place", 1);
        // Without this, detail pages would open a GuanggaoDialog, which would become the latest
        // dialog ahead of the ones the tests look for.
        server.backend.state.table("adverts").remove(detailAdvert);
        // The default bus is shared by the whole process, so tearDown must unregister, or
        // instances from earlier tests would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Runs the posts that are still queued while this test is still subscribed, before it
        // leaves the bus.
        idle();
        EventBus.getDefault().unregister(this);
        Glide.tearDown();
    }

    @Subscribe
    public void onEvent(LoadExceptionEvent event) {
        sessionLost = true;
    }

    /**
     * Depth-first search that returns the first view whose text equals the given text exactly, or
     * null. It matches any TextView subclass, such as a button with the label "5kg".
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, which
        // have no children to search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Idles first: ButterKnife's click listeners take one click per looper turn. */
    static void click(View v) {
        idle();
        v.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets userType on the seed user 13800000001 before logging in, so each test picks the role:
     * these tests use 0 and 3. The returned user JSON supplies the userId that the tests compare
     * against.
     */
    private JsonObject login(int userType) {
        server.backend.state.user("13800000001", false).addProperty("userType", userType);
        return server.login(ctx, "13800000001");
    }

    /**
     * Waits until the name is filled and the recommendation list has rows, so a caller sees a
     * fully loaded page. from is 0 here; the unknown-product test leaves it out.
     */
    private GoodsDetailActivity detail(String id) throws Exception {
        Intent intent = new Intent(ctx, GoodsDetailActivity.class).putExtra("goodsId", id).putExtra("from", 0);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> a.goodsName.getText().length() > 0 && a.tjRecycleview.getAdapter().getItemCount() > 0);
        return a;
    }

    /** Opens the spec dialog with the button, waits for the skus, picks the values given and confirms. */
    private GuigeDialog chooseAndConfirm(Activity a, int button, String... values) throws Exception {
        // The latest dialog is the one that this click opened; the spec list inside it fills in
        // later, which is why the code waits for it.
        click(a.findViewById(button));
        GuigeDialog d = (GuigeDialog) ShadowDialog.getLatestDialog();
        RecyclerView specs = d.findViewById(R.id.gg_recyclerview);
        TestBackend.await(() -> specs.getAdapter() != null && specs.getAdapter().getItemCount() > 0);
        for (String value : values) {
            // Each pick redraws the dialog, so the looper is drained before the next value is
            // looked up.
            idle();
            click(byText(d.getWindow().getDecorView(), value));
        }
        // tv_cancel is the button that confirms the choice, which then adds to the cart or starts
        // checkout, depending on which button opened the dialog.
        click(d.findViewById(R.id.tv_cancel));
        return d;
    }

    /**
     * Idles so that starts posted by the click have happened, then checks the target class and
     * returns the intent so its extras can be checked.
     */
    private Intent next(Activity a, Class<?> cls) {
        idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Toasts that follow a server reply arrive later, so they are awaited rather than read at
     * once.
     */
    private void awaitToast(String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchAndCategoryListsPage() throws Exception {
        // With a page size of 2, category 2 fills 2 rows, then 3 after one loadMore; the next
        // loadMore finds nothing and shows 无更多数据. The finally block restores 10, because the field
        // is static.
        App.limit = 2;
        try {
            GoodsListActivity a = Robolectric.buildActivity(GoodsListActivity.class,
                    new Intent(ctx, GoodsListActivity.class).putExtra("categoryId", "2")).setup().get();
            TestBackend.await(() -> a.recycleview.getAdapter().getItemCount() == 2);
            a.loadMore();
            TestBackend.await(() -> a.recycleview.getAdapter().getItemCount() == 3);
            a.loadMore();
            awaitToast("无更多数据");

            click(a.search);
            // The empty-query toast appears during the click itself, so no wait is needed.
            assertEquals("请输入要找的商品", ShadowToast.getTextOfLatestToast());
            a.editCon.setText("芒果");
            click(a.search);
            // "芒果" finds nothing, which shows the empty layout; "米" finds two products, and the
            // second row opens 107.
            TestBackend.await(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
            a.editCon.setText("米");
            click(a.search);
            TestBackend.await(() -> a.recycleview.getAdapter().getItemCount() == 2);
            idle();
            click(a.recycleview.getChildAt(1));
            assertEquals("107", next(a, GoodsDetailActivity.class).getStringExtra("goodsId"));
        } finally {
            App.limit = 10;
        }
    }

    @Test
    public void flashSaleAndGroupBuyListsOpenTheGoodsAndShare() throws Exception {
        // userType 3; the flash-sale share card's title must then carry the product name.
        login(3);
        DiscountActivity d = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        TestBackend.await(() -> d.recycleview.getAdapter().getItemCount() == 1);
        idle();
        assertNotNull(byText(d.recycleview, "五常稻花香大米"));
        assertNotNull(byText(d.recycleview, "￥59.00"));
        click(d.recycleview.getChildAt(0).findViewById(R.id.go_now));
        assertEquals("103", next(d, GoodsDetailActivity.class).getStringExtra("goodsId"));
        // Each list's header-right image makes one share, so SHARED ends with two entries, in
        // order: the flash-sale card and then the group-buy card.
        click(d.findViewById(R.id.view_header_right_image));

        GroupbuyActivity g = Robolectric.buildActivity(GroupbuyActivity.class).setup().get();
        TestBackend.await(() -> g.recycleview.getAdapter().getItemCount() == 1);
        idle();
        assertNotNull(byText(g.recycleview, "3人团"));
        click(g.recycleview.getChildAt(0).findViewById(R.id.gokt));
        assertEquals("104", next(g, GoodsDetailActivity.class).getStringExtra("goodsId"));
        click(g.findViewById(R.id.view_header_right_image));

        assertEquals(2, ShareAction.SHARED.size());
        assertTrue(((UMMin) ShareAction.SHARED.get(0).getMedia()).getTitle().contains("五常稻花香大米"));
        assertTrue(((UMMin) ShareAction.SHARED.get(1).getMedia()).getPath().startsWith("pages/home/pintuan"));
    }

    @Test
    public void themeListOpensTheThemesGoods() throws Exception {
        // The second theme opens a detail with 3 goods, and the third of them is product 106.
        TheamActivity t = Robolectric.buildActivity(TheamActivity.class).setup().get();
        TestBackend.await(() -> t.recycleview.getAdapter().getItemCount() == 2);
        idle();
        click(t.recycleview.getChildAt(1));
        Intent intent = next(t, TheamDetailActivity.class);
        TheamDetailActivity d = Robolectric.buildActivity(TheamDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> d.recycleview.getAdapter().getItemCount() == 3);
        idle();
        click(d.recycleview.getChildAt(2));
        assertEquals("106", next(d, GoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void detailShowsGuestOrMemberPriceAndTheFlashSaleState() throws Exception {
        GoodsDetailActivity guest = detail("101");
        assertEquals("￥35.00", guest.goodsPrice.getText().toString());
        assertEquals("烟台红富士苹果", guest.goodsName.getText().toString());
        assertEquals(6, guest.tjRecycleview.getAdapter().getItemCount());
        // The description is loaded into the WebView as data, so the check reads what was last
        // loaded rather than a URL.
        assertTrue(shadowOf((android.webkit.WebView) guest.webView.getView()).getLastLoadData().data.contains("产地直发"));
        // The coupon teaser arrives after the page, so it is awaited separately.
        TestBackend.await(() -> "￥10".equals(guest.yhqprice.getText().toString()));

        login(0);
        GoodsDetailActivity member = detail("101");
        // For a member the member price takes over goodsPrice, and the ordinary ￥35.00 moves to
        // xsPrice.
        assertEquals("会员价：￥29.90", member.goodsPrice.getText().toString());
        assertEquals("￥35.00", member.xsPrice.getText().toString());

        GoodsDetailActivity seckill = detail("103");
        assertEquals(View.VISIBLE, seckill.pintuanLayout.getVisibility());
        assertEquals("已抢购:35%", seckill.qianggou.getText().toString());
        assertEquals("剩余130件", seckill.shengyu.getText().toString());
        // Product 103 is a flash sale: 35% sold, with 130 left, so the bar shows 35.
        assertEquals(35, seckill.progressBar.getProgress());
    }

    @Test
    public void specAndQuantityGoIntoTheCart() throws Exception {
        // Empty the cart, so the single row asserted below can only come from this add.
        server.backend.state.table("cartRows").clear();
        login(0);
        GoodsDetailActivity a = detail("102");
        // Picking 5kg on product 102 resolves the combination 大果;5kg, which is sku 1022 at 70.00
        // with a quantity of 1.
        GuigeDialog d = chooseAndConfirm(a, R.id.add_car, "5kg");
        assertEquals("已选择：大果;5kg", ((TextView) d.findViewById(R.id.choosed_gg)).getText().toString());
        assertEquals("￥70.00", ((TextView) d.findViewById(R.id.price)).getText().toString());
        awaitToast("加入购物车成功");
        List<JsonObject> cart = server.backend.state.table("cartRows");
        assertEquals(1, cart.size());
        assertEquals("1022", cart.get(0).get("specId").getAsString());
        assertEquals(1, cart.get(0).get("productNum").getAsInt());
    }

    @Test
    public void specsWithoutTheFirstCombinationOrWithoutAttributesStillGoIntoTheCart() throws Exception {
        server.backend.state.table("cartRows").clear();
        // Removes sku 1021 from product 102 and gives product 107 no attributes and a sku with an
        // empty attrValueId. The dialog must still resolve 大果;5kg for 102 and fall back to the
        // single sku 1071 for 107.
        server.backend.state.table("skus").remove(server.backend.state.find("skus", "id", "1021"));
        server.backend.state.find("products", "id", "107").add("attrs", new JsonArray());
        server.backend.state.find("skus", "id", "1071").addProperty("attrValueId", "");
        login(0);
        GuigeDialog d = chooseAndConfirm(detail("102"), R.id.add_car, "5kg");
        assertEquals("已选择：大果;5kg", ((TextView) d.findViewById(R.id.choosed_gg)).getText().toString());
        awaitToast("加入购物车成功");

        GoodsDetailActivity a = detail("107");
        click(a.findViewById(R.id.add_car));
        GuigeDialog single = (GuigeDialog) ShadowDialog.getLatestDialog();
        // The stock text appears only once the skus have loaded, so confirming before that would
        // have no sku to add.
        TestBackend.await(() -> ((TextView) single.findViewById(R.id.kucun)).getText().toString().equals("库存：100"));
        click(single.findViewById(R.id.tv_cancel));
        TestBackend.await(() -> server.backend.state.find("cartRows", "specId", "1071") != null);
    }

    @Test
    public void cartRefusesActivityGoodsAndMoreThanTheStock() throws Exception {
        login(0);
        chooseAndConfirm(detail("103"), R.id.add_car);
        // Product 103 is a flash sale, so the refusal comes before any cart call and can be read
        // straight away.
        assertEquals("活动商品不能加入购物车", ShadowToast.getTextOfLatestToast());

        GoodsDetailActivity a = detail("101");
        chooseAndConfirm(a, R.id.add_car, "5kg");
        awaitToast("加入购物车成功");
        chooseAndConfirm(a, R.id.add_car, "5kg");
        chooseAndConfirm(a, R.id.add_car, "5kg");
        chooseAndConfirm(a, R.id.add_car, "5kg");
        // Repeated adds of the same sku raise one row; the fourth is refused with 库存不足, and the
        // row stays at 3.
        awaitToast("库存不足");
        assertEquals(3, server.backend.state.table("cartRows").get(0).get("productNum").getAsInt());
    }

    @Test
    public void guestIsAskedToLogInForCartBuyAndCollect() throws Exception {
        GoodsDetailActivity a = detail("101");
        for (int id : new int[]{R.id.add_car, R.id.gobuyGoods, R.id.go_collect}) {
            click(a.findViewById(id));
            assertTrue(ShadowDialog.getLatestDialog() instanceof GoLoginDialog);
            // Dismissed so that each button's own GoLoginDialog is the latest one when it is
            // checked.
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(a.share);
        // The share button opens a popup window, not a dialog, so its buttons are reached through
        // the application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Sharejietu));
        assertEquals("登录后才能生成海报", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownProductShowsTheServersMessageAndNoSpecs() throws Exception {
        login(0);
        // No product has id 999; the server's message is shown, and every later action reports
        // 商品信息获取失败.
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(ctx, GoodsDetailActivity.class).putExtra("goodsId", "999")).setup().get();
        awaitToast("商品不存在");
        click(a.guigeLayout);
        assertEquals("商品信息获取失败", ShadowToast.getTextOfLatestToast());
        click(a.share);
        // The same text is expected again, so the old toast is cleared to prove that a new one was
        // shown.
        ShadowToast.reset();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shareFriend));
        assertEquals("商品信息获取失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(a.findViewById(R.id.add_car));
        assertEquals("商品信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowStartsTheCheckoutWithTheChosenSku() throws Exception {
        login(0);
        GoodsDetailActivity a = detail("101");
        // Buy now on 101 with 5kg passes sku 1012 at 55.00 with a quantity of 1 and flag 0, the
        // plain purchase.
        chooseAndConfirm(a, R.id.gobuyGoods, "5kg");
        Intent intent = next(a, ConfirmOrderActivity.class);
        assertEquals("101", intent.getStringExtra("productId"));
        assertEquals("1012", intent.getStringExtra("specId"));
        assertEquals("55.00", intent.getStringExtra("price"));
        assertEquals("5kg", intent.getStringExtra("specification"));
        assertEquals(1, intent.getIntExtra("productNum", 0));
        assertEquals(0, intent.getIntExtra("flag", -1));
    }

    @Test
    public void flashSaleBeyondTheLimitWarnsThenChecksOut() throws Exception {
        login(0);
        GoodsDetailActivity a = detail("103");
        // The dialog is driven by hand here, because the quantity has to be raised before
        // confirming.
        click(a.findViewById(R.id.gobuyGoods));
        GuigeDialog d = (GuigeDialog) ShadowDialog.getLatestDialog();
        TestBackend.await(() -> ((TextView) d.findViewById(R.id.kucun)).getText().toString().equals("库存：130"));
        for (int i = 0; i < 2; i++) {
            // Two taps raise the quantity from 1 to 3, which is past the flash-sale limit, so
            // confirming shows an AlertDialog. Its positive button still goes on to checkout,
            // carrying leftAmount 2.
            click(d.findViewById(R.id.view_amount_plus));
        }
        click(d.findViewById(R.id.tv_cancel));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = next(a, ConfirmOrderActivity.class);
        assertEquals(3, intent.getIntExtra("productNum", 0));
        assertEquals(2, intent.getIntExtra("leftAmount", 0));
    }

    @Test
    public void openOrJoinAGroupStartsTheCheckoutAtTheGroupPrice() throws Exception {
        login(0);
        GoodsDetailActivity a = detail("104");
        // Product 104 is a group buy, so the buy button reads 马上开团. Opening a group sends an empty
        // groupBuyRecordId, flag 1 and the group price 68.00.
        assertEquals("马上开团", a.gobuyGoods.getText().toString());
        chooseAndConfirm(a, R.id.gobuyGoods);
        Intent open = next(a, ConfirmOrderActivity.class);
        assertEquals("", open.getStringExtra("groupBuyRecordId"));
        assertEquals("68.00", open.getStringExtra("price"));
        assertEquals(1, open.getIntExtra("flag", 0));

        // Lets the list of open groups lay out its rows, so that child 0 exists.
        idle();
        click(a.cantuanRecyclerView.getChildAt(0).findViewById(R.id.cantuan));
        GuigeDialog d = (GuigeDialog) ShadowDialog.getLatestDialog();
        // Joining group 501 opens the dialog with its only spec, 357g饼, already chosen, so
        // confirming at once sends sku 1041.
        TestBackend.await(() -> ((TextView) d.findViewById(R.id.choosed_gg)).getText().toString().equals("已选择：357g饼"));
        assertEquals("￥68.00", ((TextView) d.findViewById(R.id.price)).getText().toString());
        click(d.findViewById(R.id.tv_cancel));
        Intent join = next(a, ConfirmOrderActivity.class);
        assertEquals("501", join.getStringExtra("groupBuyRecordId"));
        assertEquals("1041", join.getStringExtra("specId"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        JsonObject user = login(0);
        GoodsDetailActivity a = detail("101");
        click(a.goCollect);
        awaitToast("收藏成功");
        assertEquals(user.get("userId").getAsString(),
                server.backend.state.find("productCollects", "productId", "101").get("userId").getAsString());
        // A freshly opened detail of the same product reads the collect state back and shows the
        // filled icon.
        assertEquals(R.mipmap.detailssc2, shadowOf(detail("101").goCollect.getCompoundDrawables()[1]).getCreatedFromResId());
        click(a.goCollect);
        awaitToast("已取消收藏");
        assertEquals(0, server.backend.state.table("productCollects").size());
    }

    @Test
    public void lostSessionOnCollectIsReported() throws Exception {
        login(0);
        // The stored token is replaced, so the collect call fails. The app should then post a
        // LoadExceptionEvent and write no collect row.
        SPUtil.put(ctx, App.TOKEN, "expired");
        GoodsDetailActivity a = detail("101");
        click(a.goCollect);
        TestBackend.await(() -> sessionLost);
        assertEquals(0, server.backend.state.table("productCollects").size());
    }

    @Test
    public void shareLinkCardAndPoster() throws Exception {
        JsonObject user = login(3);
        GoodsDetailActivity a = detail("101");
        click(a.share);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        click(popup.findViewById(R.id.copyUrl));
        // The copied link is the H5 base URL plus goodsdetail/?id=101. The mini-program card
        // carries the user's id as distributorId.
        assertEquals(App.H5BaseURL() + "goodsdetail/?id=101", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(popup.findViewById(R.id.shareFriend));
        UMMin card = (UMMin) ShareAction.SHARED.get(0).getMedia();
        assertEquals("/pages/home/goodsdetail?id=101&type=0&distributorId=" + user.get("userId").getAsString(), card.getPath());
        click(popup.findViewById(R.id.Sharejietu));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof PicDialog);
        // For userType 3 the poster shows the label 会员 and a QR code image.
        assertEquals("会员", ((TextView) poster.findViewById(R.id.state)).getText().toString());
        assertNotNull(((android.widget.ImageView) poster.findViewById(R.id.erweima)).getDrawable());
        click(poster.findViewById(R.id.share_sv));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyRewardRulesAndProgress() throws Exception {
        login(3);
        GoodsDetailActivity a = detail("106");
        assertEquals(View.VISIBLE, a.jlLayout.getVisibility());
        assertEquals("单品奖励 最高奖励50元", a.jlmoney.getText().toString());
        click(a.jlLayout);
        JLDetailActivity j = Robolectric.buildActivity(JLDetailActivity.class, next(a, JLDetailActivity.class)).setup().get();
        // The ranking arrives with the reward detail, so it is awaited before the other fields are
        // read.
        TestBackend.await(() -> j.paiming.getText().toString().equals("2"));
        assertEquals("高山绿茶礼盒", j.name.getText().toString());
        assertEquals("180.00", j.chae.getText().toString());
        assertEquals("限时冲刺奖：冲刺进行中", j.ccState.getText().toString());
        assertEquals("活动进行中", j.state.getText().toString());
    }

    @Test
    public void detailAdvertShowsOnEachVisitAndLeadsToItsCategory() throws Exception {
        // The advert is put back, and the detail is opened twice to show that the advert appears
        // on every visit and each time opens category 1.
        server.backend.state.table("adverts").add(detailAdvert);
        login(0);
        for (int visit = 0; visit < 2; visit++) {
            GoodsDetailActivity a = detail("102");
            TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof GuanggaoDialog && ShadowDialog.getLatestDialog().isShowing());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.roundImageView));
            assertEquals("1", next(a, GoodsListActivity.class).getStringExtra("categoryId"));
        }
    }

    @Test
    public void customerServiceDialsAndHomeGoesToMain() throws Exception {
        GoodsDetailActivity a = detail("101");
        click(a.goKefu);
        // A dial intent has an action and data but no component, so it is read directly rather
        // than through next.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getDataString());
        click(a.goShouye);
        next(a, com.ixsano.guanlingyh.MainActivity.class);
    }
}
