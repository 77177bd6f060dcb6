/*
 * Robolectric tests of the splash and the main tab screen. They use the TestBackend rule, whose
 * backend state the tests read and fill, and the Screens rule, which starts activities and follows
 * the intents they start. Before each test the guide and agreement flags are stored and the static
 * flags in App are reset, so every test starts as a returning user with no state left from earlier
 * tests. Results that depend on the backend are polled with TestBackend.await rather than checked
 * at once.
 */
package com.ixsano.guanlingyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.base.PermissionsActivity;
import com.ixsano.guanlingyh.base.SplashActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.PermissionEvent;
import com.ixsano.guanlingyh.tools.Screens;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.version.VersionUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs of the splash and the tab host: points, update prompt, location, tabs, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    @Rule
    public TestBackend server = new TestBackend();
    @Rule
    public Screens screens = new Screens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void returningUser() {
        // Stored as a user who has finished the guide and accepted the agreement, so launches skip
        // both screens.
        SPUtil.put(ctx, App.isGuide, true);
        SPUtil.put(ctx, App.isAgreen, true);
        App.myPage = 0;
        // App fields are static and outlive a single test, so they are reset here; the update test
        // turns the version check on itself.
        App.isJudgeUpdate = false;
    }

    @Test
    public void splashOfALoggedInUserEarnsTheOpenAppPointsThenOpensTheTabs() throws Exception {
        server.login(ctx, "13800000001");
        SplashActivity splash = screens.start(SplashActivity.class, null);
        JsonObject[] earned = new JsonObject[1];
        // The array lets the lambda keep the record it found; the wait ends once an openApp points
        // record exists.
        TestBackend.await(() -> (earned[0] = server.backend.state.find("pointRecords", "type", "openApp")) != null);
        // "1" is the user id the backend holds for this phone.
        assertEquals("1", earned[0].get("userId").getAsString());

        // Advances the main looper's clock by the splash delay so the delayed move to the tabs
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DURATION));
        assertTrue(screens.follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdatePrompt() throws Exception {
        JsonObject v2 = new JsonObject();
        v2.addProperty("versionNo", 2);
        v2.addProperty("content", "修复了已知问题");
        server.backend.state.table("versions").add(v2);
        // Turns on the version check, which should find versionNo 2 in the versions table.
        App.isJudgeUpdate = true;
        screens.start(MainActivity.class, null);
        TestBackend.await(() -> prompt() != null);
        assertEquals("修复了已知问题", ((TextView) prompt().findViewById(R.id.version_content)).getText().toString());
    }

    private static Dialog prompt() {
        // Returns the first visible VersionUpdateDialog among all dialogs shown, or null while
        // none is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionUpdateDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** AMap runs for real: with no cell or Wi-Fi data under Robolectric its one answer is an error. */
    @Test
    public void locationAsksForThePermissionThenTriesAFix() throws Exception {
        App.lat = 0;
        App.lng = 0;
        MainActivity main = screens.start(MainActivity.class, null);
        // No location client exists before the permission is granted.
        assertNull(main.mlocationClient);
        EventBus.getDefault().post(new PermissionEvent());
        // The event makes the main screen open the permission screen.
        assertTrue(screens.follow(main) instanceof PermissionsActivity);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Resuming with the permission granted creates the client.
        screens.resume(main);
        assertNotNull(main.mlocationClient);
        ShadowLog.clear();
        // Polls for up to 10 seconds, idling the looper 500 ms at a time and sleeping briefly in
        // real time so the location callback can reach the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("Fly").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        assertTrue(ShadowLog.getLogsForTag("Fly").get(0).msg.startsWith("定位失败"));
        // A failed fix leaves the latitude at 0.
        assertEquals(0, App.lat, 0);
    }

    @Test
    public void loggedInTabsSwitchAndBackTwiceExits() throws Exception {
        server.login(ctx, "13800000001");
        MainActivity main = screens.start(MainActivity.class, null);
        main.findViewById(R.id.main_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // main_4 is the fourth tab, index 3; a logged-in user is not sent to a login screen.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back shows the exit toast only; the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exitApp), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
