/*
 * Starts MainActivity with the agreement flag already stored and finds the wanted feed fragment
 * among its fragments. It then checks what each home tab lists and does against the TestBackend
 * rule. Rows are fetched by scrolling a RecyclerView and polled until they show expected text,
 * since the feeds load asynchronously. Some tests change static App fields (position and
 * autoLogin), and these are reset after each test because they outlive a single test.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.home.adapter.FoucsAdapter2;
import com.ixsano.guanlingyh.model.shop.activity.DiscountActivity;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The home feed tabs (jobs 2.1-2.9), from MainActivity's first tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * App.lat, App.lng and autoLogin are statics, so without this reset a nearby position or the
     * session flag would carry into the next test.
     */
    @After
    public void clearPositionAndSessionFlag() {
        App.lat = 0;
        App.lng = 0;
        App.autoLogin = false;
    }

    private <T extends Fragment> T start(Class<T> tab) {
        // isAgreen is stored before MainActivity is built, so its setup already finds the flag
        // set.
        SPUtil.put(ctx, "isAgreen", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns the first fragment of the requested class; throws an AssertionError naming the
        // class if MainActivity added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /** The row at position, scrolled into view, or null while the list lacks it. */
    private static View row(RecyclerView list, int position) {
        // Assumes an adapter is already attached, since getAdapter() is used without a null check;
        // returns null while the row is missing so it can be polled.
        if (list.getAdapter().getItemCount() <= position) {
            return null;
        }
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Waits only for the row to exist, not for any particular content, and returns it.
     */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        TestBackend.await(() -> row(list, position) != null);
        return row(list, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void awaitText(RecyclerView list, int position, int id, String text) throws InterruptedException {
        TestBackend.await(() -> row(list, position) != null && text.equals(text(row(list, position), id)));
    }

    @Test
    public void discoverSortsByLikesFiltersByCategoryAndJumps() throws Exception {
        DiscoverFragment2 discover = start(DiscoverFragment2.class);
        awaitText(discover.recyclerView, 0, R.id.name_item, "早餐小米粥");
        // The category bar is filled asynchronously; seven buttons mean the categories have
        // arrived.
        TestBackend.await(() -> discover.rgNavContent.getChildCount() == 7);

        main.findViewById(R.id.paixu).performClick();
        // paixu opens a popup window, and zanTV in it sorts by likes, putting the post with count
        // 2 first.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zanTV).performClick();
        awaitText(discover.recyclerView, 0, R.id.name_item, "小户型收纳");
        assertEquals("2", text(item(discover.recyclerView, 0), R.id.countView));

        // Child 3 filters the list down to one post, while children 5 and 4 leave the feed,
        // starting DiscountActivity and WebActivity respectively.
        discover.rgNavContent.getChildAt(3).performClick();
        awaitText(discover.recyclerView, 0, R.id.name_item, "冬季叠穿");
        TestBackend.await(() -> discover.recyclerView.getAdapter().getItemCount() == 1);

        discover.rgNavContent.getChildAt(5).performClick();
        assertEquals(DiscountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        discover.rgNavContent.getChildAt(4).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeFromACardNeedsLogin() throws Exception {
        DiscoverFragment2 discover = start(DiscoverFragment2.class);
        awaitText(discover.recyclerView, 0, R.id.name_item, "早餐小米粥");
        // Without a session the like opens LoginActivity2; after server.login the same click shows
        // count 1 and stores a postLikes row for the returned userId.
        item(discover.recyclerView, 0).findViewById(R.id.favLayout).performClick();
        assertEquals(LoginActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        JsonObject me = server.login(ctx, "13800000001");
        item(discover.recyclerView, 0).findViewById(R.id.favLayout).performClick();
        awaitText(discover.recyclerView, 0, R.id.countView, "1");
        assertNotNull(server.backend.state.find("postLikes", "userId", me.get("userId").getAsString()));
    }

    @Test
    public void followFeedShowsFollowedUsersAndSuggestsOthers() throws Exception {
        server.login(ctx, "13800000021");
        FoucsFragment2 follow = start(FoucsFragment2.class);
        // myorderConfirm switches to the follow tab, whose first card is by a followed user.
        main.findViewById(R.id.myorderConfirm).performClick();
        awaitText(follow.recyclerView, 0, R.id.con, "早餐小米粥");
        assertEquals("老周", text(item(follow.recyclerView, 0), R.id.name));

        GridView strip = item(follow.recyclerView, 0).findViewById(R.id.addFoucs);
        TestBackend.await(() -> strip.getAdapter() != null && strip.getAdapter().getCount() > 0);
        // The first suggestion's view is built straight from the strip's adapter so its button can
        // be clicked.
        View suggested = strip.getAdapter().getView(0, null, strip);
        assertEquals("小安", text(suggested, R.id.name));
        suggested.findViewById(R.id.noFoucs).performClick();
        // noFoucs follows the suggested user, so a follows row from user 21 to user 1 appears.
        TestBackend.await(() -> server.backend.state.table("follows").toString().contains("{\"userId\":\"21\",\"focusUserId\":\"1\"}"));

        // After refresh, the feed also holds the newly followed user's post; the test polls the
        // adapter's data rather than the laid-out rows.
        follow.refresh();
        FoucsAdapter2 cards = (FoucsAdapter2) follow.recyclerView.getAdapter();
        TestBackend.await(() -> cards.getDataList().stream().anyMatch(post -> "家常红烧肉".equals(post.getTitle())));
        // collect on the first card saves post 5 without a folder being picked, and the row lands
        // in the folder whose name is asserted below.
        item(follow.recyclerView, 0).findViewById(R.id.collect).performClick();
        TestBackend.await(() -> server.backend.state.find("postCollections", "contentId", "5") != null);
        assertEquals("默认收藏夹", server.backend.state.find("folders", "id",
                server.backend.state.find("postCollections", "contentId", "5").get("favoriteId").getAsString()).get("favoriteName").getAsString());
    }

    @Test
    public void nearbyListsPostsByDistance() throws Exception {
        // The position is set before the fragment starts so the nearby request can use it; @After
        // resets it.
        App.lat = 31.86;
        App.lng = 117.15;
        NearFragment2 near = start(NearFragment2.class);
        main.findViewById(R.id.myordernear).performClick();
        awaitText(near.recyclerView, 0, R.id.name_item, "家常红烧肉");
        awaitText(near.recyclerView, 1, R.id.name_item, "周末烤面包");
        // Three posts come back in total, with the two checked above in the first two rows.
        assertEquals(3, near.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void expiredTokenResetsTheSession() throws Exception {
        server.login(ctx, "13800000021");
        // Logging the stored token out on the backend makes the app's next authenticated request
        // fail with an expired session.
        server.backend.state.logout(SPUtil.get(ctx, "token", "").toString());
        start(FoucsFragment2.class);
        // The app reacts by removing isLogin and token from its preferences and setting
        // App.autoLogin.
        TestBackend.await(() -> !SPUtil.contains(ctx, "isLogin"));
        assertFalse(SPUtil.contains(ctx, "token"));
        assertTrue(App.autoLogin);
    }
}
