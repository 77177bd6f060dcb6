/*
 * Robolectric tests of the cart tab for the seed user 13800000002 against the TestBackend rule,
 * using the UiFind helpers to find rows by text and to tap them. Before each test the user is
 * logged in and isAgreen is stored. openCart then starts MainActivity, taps the cart tab and keeps
 * the tab's root view in cart for the later lookups. The tests compare the total and count text
 * with sums of price times quantity, and check the backend's cartRows and productCollects tables
 * after each change.
 */
package com.ixsano.guanlingyh.model.shopcar.fragment;

import static com.ixsano.guanlingyh.tools.TestBackend.await;
import static com.ixsano.guanlingyh.tools.UiFind.confirm;
import static com.ixsano.guanlingyh.tools.UiFind.row;
import static com.ixsano.guanlingyh.tools.UiFind.settle;
import static com.ixsano.guanlingyh.tools.UiFind.shows;
import static com.ixsano.guanlingyh.tools.UiFind.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart tab (jobs 5.1-5.4) of the seed user 13800000002: apples x2 at 29.90, mangoes x1 at 45.00, millet x3 at 19.90. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The root view of ShopCarFragment, set by openCart; it stays null until then.
     */
    private View cart;

    @Before
    public void openTheCartTab() throws Exception {
        // Logging in before MainActivity is built lets the tab load this user's three rows.
        server.login(ctx, "13800000002");
        SPUtil.put(ctx, App.isAgreen, "1");
    }

    /** The tab and the session flag are static: later tests start from the first tab, with a fresh session. */
    @After
    public void leaveMainAsFound() {
        App.myPage = 0;
        App.autoLogin = false;
    }

    /** Main → the cart tab, once its list has come. */
    private void openCart(String shown) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the view of the last ShopCarFragment found. If none is found, cart stays null and
        // the wait below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) {
                cart = f.getView();
            }
        }
        await(() -> shows(cart, shown));
        settle(); // the tab loads its list twice: when it is made and when it is first shown
    }

    /**
     * Ticks the row's checkbox and drains the looper so the total is recalculated before it is
     * read.
     */
    private void check(String product) {
        row(cart, product).findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private JsonObject cartRow(String id) {
        return server.backend.state.find("cartRows", "id", id);
    }

    @Test
    public void selectRowsForARunningTotal() throws Exception {
        openCart("购物车(3)");
        check("海南金煌芒果");
        // Only the mango row is ticked: 1 × 45.0.
        assertEquals("￥45.0", text(R.id.price));
        assertEquals("（共计1件，不含运费）", text(R.id.count));
        View all = cart.findViewById(R.id.chooseall);
        // The view is marked as pressed first, as a finger would leave it, and only then clicked.
        all.setPressed(true);
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With every row ticked the count is 2 + 1 + 3 = 6.
        assertEquals("（共计6件，不含运费）", text(R.id.count));
    }

    @Test
    public void changeARowsQuantity() throws Exception {
        openCart("海南金煌芒果");
        check("海南金煌芒果");
        tap(row(cart, "海南金煌芒果"), "+");
        // The mango quantity goes from 1 to 2, so the total becomes 2 × 45.0 = 90.0, and row 4002
        // is updated on the server.
        assertEquals("￥90.0", text(R.id.price));
        await(() -> cartRow("4002").get("productNum").getAsInt() == 2);
    }

    @Test
    public void deleteTheSelectedRows() throws Exception {
        openCart("东北小米");
        tap(cart, "管理");
        // In manage mode, deleting with nothing ticked gives a toast and no call.
        tap(cart, "删除");
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        check("东北小米");
        tap(cart, "删除");
        confirm();
        await(() -> shows(cart, "购物车(2)"));
        assertNull(cartRow("4003"));
        assertFalse(shows(cart, "东北小米"));
        // Row 4003 is gone and nothing remains ticked, so the count drops to 0.
        assertEquals("（共计0件，不含运费）", text(R.id.count));
    }

    @Test
    public void moveTheSelectedRowsToFavourites() throws Exception {
        openCart("海南金煌芒果");
        check("海南金煌芒果");
        tap(cart, "管理");
        tap(cart, "移入收藏");
        await(() -> "已成功移入收藏夹".equals(ShadowToast.getTextOfLatestToast()));
        // Moving to favourites removes cart row 4002 and adds a collect row for product 102.
        assertNull(cartRow("4002"));
        assertNotNull(server.backend.state.find("productCollects", "productId", "102"));
    }

    @Test
    public void anExpiredSessionIsReset() throws Exception {
        // The stored token is dropped on the server side, so the cart's load fails. The app is
        // then expected to clear the isLogin and token preferences.
        server.backend.state.logout(SPUtil.get(ctx, App.TOKEN, "").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_3).performClick();
        await(() -> !SPUtil.contains(ctx, "isLogin"));
        assertFalse(SPUtil.contains(ctx, "token"));
    }
}
