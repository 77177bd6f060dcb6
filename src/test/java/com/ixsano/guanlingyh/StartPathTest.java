/*
 * Follows a fresh install from the launcher: the splash sends the user to the guide, the guide to
 * the main screen, and the main screen shows the privacy agreement over its tabs. Each screen is
 * built by Robolectric from the intent the previous one started. No flags are preset, so the
 * first-run paths are taken throughout.
 */
package com.ixsano.guanlingyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixsano.guanlingyh.base.GuideActivity;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.base.SplashActivity;
import com.ixsano.guanlingyh.share.xyDialog;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Launcher → first-run guide → MainActivity with the privacy agreement and its four tabs; a
     * locked tab opens the login hub.
     */
    @Test
    public void launcherLandsOnTheFourTabsAndALockedTabAsksForLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the splash's delayed step, which starts the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DURATION));
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        // The start button is used from the last guide page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_start).performClick();
        // The guide saves its key so later launches skip it.
        assertTrue(SPUtil.contains(guide, "isGuide"));
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // first launch: the privacy agreement; agreeing keeps its key
        xyDialog agreement = null;
        // Keeps the last showing agreement dialog; if none is showing it stays null and the click
        // below fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof xyDialog && d.isShowing()) {
                agreement = (xyDialog) d;
            }
        }
        agreement.findViewById(R.id.xy_agree).performClick();
        assertTrue(SPUtil.contains(main, "isAgreen"));
        assertFalse(agreement.isShowing());

        ViewPager tabs = main.findViewById(R.id.main_viewpager);
        // Four tabs, starting on the first.
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals(0, tabs.getCurrentItem());

        main.findViewById(R.id.main_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());

        main.findViewById(R.id.main_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third tab needs a login: the login hub opens and the pager stays on tab 1.
        assertEquals(LoginActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, tabs.getCurrentItem());
    }
}
