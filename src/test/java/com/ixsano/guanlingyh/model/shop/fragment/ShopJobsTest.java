/*
 * Robolectric tests of MainActivity's shop tab against the TestBackend rule: the category,
 * recommendation and banner lists and the screens they open, then the order of its pop-ups.
 * shopTab starts a new MainActivity, stores it in main, taps the shop tab and waits until the
 * lists and the coupon teaser are loaded. Pop-up behaviour hangs on the static App.showGG and
 * App.myPage, which setUp resets and the advert test sets again by hand. The coupon test shows
 * that a logged-in user gets the coupon pack once, and the image advert on a later start.
 */
package com.ixsano.guanlingyh.model.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.pcenter.activity.CouponListActivity;
import com.ixsano.guanlingyh.model.shop.activity.DiscountActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsListActivity;
import com.ixsano.guanlingyh.share.DalibaoDialog;
import com.ixsano.guanlingyh.share.GuanggaoDialog;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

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

/** Shop jobs 4.1-4.4: the shop tab, its coupon teaser and its pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        SPUtil.put(ctx, "isAgreen", "1");
        // These App fields are static; every test starts on page 0 with pop-ups allowed, whatever
        // an earlier test left behind.
        App.showGG = true;
        App.myPage = 0;
    }

    @After
    public void tearDown() {
        // Runs the posts still queued before Glide is torn down, so none of them run against a
        // Glide that no longer exists.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    /** Starts the app's main screen and taps the shop tab; waits for its lists. */
    private ShopFragment shopTab() throws Exception {
        // Overwrites main on each call, so next reads from the newest main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_2));
        ShopFragment s = findShop();
        // Waits for both adapters to be set, for the second recommendation list to have rows and
        // for the coupon teaser to be visible, which together mark the tab as loaded.
        TestBackend.await(() -> s.cateRecycleview.getAdapter() != null && s.tjRecycleview.getAdapter() != null
                && s.tj2Recycleview.getAdapter().getItemCount() > 0 && s.lqLayout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    /**
     * Reads the text of child view position; this matches the adapter position only while the list
     * is shown from the top.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Idles first: ButterKnife's click listeners take one click per looper turn. */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private Intent next(Class<?> cls) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void shopTabShowsTheCatalogueAndLeadsToItsLists() throws Exception {
        ShopFragment s = shopTab();
        // Four categories with 全部商品 first, 3 recommendations in the first list and 4 in the
        // second, where the first shows ￥35.00.
        assertEquals(4, s.cateRecycleview.getAdapter().getItemCount());
        assertEquals("全部商品", text(s.cateRecycleview, 0, R.id.name));
        assertEquals("新鲜水果", text(s.cateRecycleview, 1, R.id.name));
        assertEquals(3, s.tjRecycleview.getAdapter().getItemCount());
        assertEquals(4, s.tj2Recycleview.getAdapter().getItemCount());
        assertEquals("￥35.00", text(s.tj2Recycleview, 0, R.id.price));
        assertEquals("￥10", s.yhqprice.getText().toString());

        click(s.cateRecycleview.getChildAt(1));
        assertEquals("1", next(GoodsListActivity.class).getStringExtra("categoryId"));
        click(s.tjRecycleview.getChildAt(2));
        assertEquals("103", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        // The banner's first child is its ViewPager. Page 0 opens product 101, and page 2 opens a
        // web page whose URL ends tjdetail/?id=2&from=2.
        click(((ViewPager) s.mBanner.getChildAt(0)).getChildAt(0));
        assertEquals("101", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        click(((ViewPager) s.mBanner.getChildAt(0)).getChildAt(2));
        assertTrue(next(WebActivity.class).getStringExtra("url").endsWith("tjdetail/?id=2&from=2"));
        click(s.imgMs);
        next(DiscountActivity.class);
        click(s.lqLayout);
        // The coupon teaser opens the coupon list on tab 0.
        assertEquals(0, next(CouponListActivity.class).getIntExtra("defaultPos", -1));
        click(s.search);
        next(GoodsListActivity.class);
    }

    @Test
    public void couponPackIsClaimedOnceThenTheImageAdvertShows() throws Exception {
        // Emptied so the two coupons claimed below are the only rows.
        server.backend.state.table("userCoupons").clear();
        JsonObject user = server.login(ctx, "13800000001");
        shopTab();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof DalibaoDialog);
        Dialog pack = ShadowDialog.getLatestDialog();
        assertEquals("新人礼包", ((TextView) pack.findViewById(R.id.hdtitle)).getText().toString());
        click(pack.findViewById(R.id.goLQ));
        TestBackend.await(() -> "成功领取2张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.backend.state.table("userCoupons").size());
        assertEquals(user.get("userId").getAsString(), server.backend.state.table("userCoupons").get(0).get("userId").getAsString());

        // Clearing the teaser and switching tabs away and back lets the refilled text prove that
        // the tab reloaded.
        findShop().yhqprice.setText("");
        click(main.findViewById(R.id.main_1));
        click(main.findViewById(R.id.main_2));
        TestBackend.await(() -> findShop().yhqprice.getText().length() > 0);
        // Drains the looper for about 500 ms of real time, so any late pop-up would have shown.
        // The pack must still be the latest dialog, which means it was not offered a second time.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(pack, ShadowDialog.getLatestDialog());

        // Set again before a new main screen is started, which then shows the image advert instead
        // of the pack. Tapping the advert closes it and opens DiscountActivity.
        App.showGG = true;
        shopTab();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof GuanggaoDialog);
        GuanggaoDialog ad = (GuanggaoDialog) ShadowDialog.getLatestDialog();
        click(ad.findViewById(R.id.roundImageView));
        assertTrue(!ad.isShowing());
        assertEquals(DiscountActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns null when no ShopFragment is attached yet.
     */
    private ShopFragment findShop() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                return (ShopFragment) f;
            }
        }
        return null;
    }
}
