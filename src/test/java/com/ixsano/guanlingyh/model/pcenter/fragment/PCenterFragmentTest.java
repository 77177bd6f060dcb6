/*
 * Runs MainActivity's personal-centre tab under Robolectric against the TestBackend rule, whose
 * state each test seeds or changes directly. centreTab sets the agreement preference, builds
 * MainActivity and clicks the tab; centre then finds the PCenterFragment's own view, so lookups by
 * id never reach the feed tab. The first test makes user 1 a shop keeper, checks the summary
 * counts, the badge and two menus, then follows the invite page's bridge into MyInviteActivity and
 * a shared store link. The second test ends the session on the backend and waits until the app has
 * dropped its stored token and login flag.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.pcenter.activity.MyInviteActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.PcenterJobsTest;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The centre's tab (job 6.1) as MainActivity shows it, its menus, the invite page (6.18), its session reset. */
@RunWith(RobolectricTestRunner.class)
public class PCenterFragmentTest {

    /**
     * Backend for every test; tests read and patch its state tables directly instead of going
     * through the app.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Application context shared by SPUtil, login and the token lookups, so the rule and the app
     * see the same preferences.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private MainActivity centreTab() {
        // Written before the activity is built, so it is already stored when MainActivity is
        // created.
        SPUtil.put(ctx, "isAgreen", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_4).performClick();
        // The tab click posts its fragment work to the main looper, so the looper is idled before
        // the caller looks for the centre's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The centre tab's own view (the feed tab holds views of the same ids). */
    private static View centre(MainActivity main) {
        // Returns the first PCenterFragment's view, or null when none is attached, in which case
        // the caller's first lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PCenterFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryCountsBadgeAndTheShopKeepersMenus() throws Exception {
        server.backend.state.seed(PcenterJobsTest.FIXTURE);
        // Patching user 1 after seeding makes them userType 1 with shop 9; shop 9 comes back in
        // the shared link at the end.
        server.backend.state.find("users", "userId", "1").addProperty("userType", 1);
        server.backend.state.find("users", "userId", "1").addProperty("shopId", "9");
        server.login(ctx, "13800000001");
        MainActivity main = centreTab();
        View centre = centre(main);
        // The summary loads asynchronously, so the counts are read only once the name and the
        // message badge have arrived.
        TestBackend.await(() -> text(centre, R.id.name).equals("小安") && centre.findViewById(R.id.msgCount).isShown());
        assertEquals("1", text(centre, R.id.gz_num));
        assertEquals("2", text(centre, R.id.fans_num));
        assertEquals("2", text(centre, R.id.zan_num));
        assertEquals("1", text(centre, R.id.myquan));
        assertEquals("2", text(centre, R.id.msgCount));
        // For this userType-1 user with a shop, both the shop-keeper menu and the invite menu are
        // expected visible.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.dianzhang).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.group_invate).getVisibility());

        // the invite page's bridge opens my invitations
        centre.findViewById(R.id.group_invate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records the WebActivity intent; it is replayed into a real WebActivity so
        // the page's bridge methods can be called on it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        page.myInvite();
        assertEquals(MyInviteActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // and shares the "open a store" link of my shop (the page calls the bridge on its own thread)
        Thread bridge = new Thread(page::openStore);
        // openStore is called on its own thread, as the page would call it, and joined before the
        // main looper is idled to run what it posted, which shows the share dialog.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        // The newest entry of ShareAction.SHARED is the share just made by tapping the WeChat
        // option.
        UMWeb link = (UMWeb) ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).getMedia();
        assertEquals(App.H5BaseURL() + "invate_openstore/?shopId=9", link.getUrl());
    }

    @Test
    public void anExpiredSessionIsReset() throws Exception {
        server.login(ctx, "13800000001");
        // Ending the token on the backend leaves the app holding a token that the next request
        // will find expired.
        server.backend.state.logout(App.getToken(ctx));
        MainActivity main = centreTab();
        TestBackend.await(() -> {
            // Each poll advances the main looper by 20 ms, so delayed callbacks from the failed
            // request get a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !SPUtil.contains(ctx, App.TOKEN);
        });
        // The login flag has to be cleared along with the token.
        assertFalse(SPUtil.contains(ctx, App.isLogin));
    }
}
