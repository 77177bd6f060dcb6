package com.ixsano.guanlingyh.model.pcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The centre's tab (job 6.1) as MainActivity shows it, its menus and its session reset. */
@RunWith(RobolectricTestRunner.class)
public class PCenterFragmentTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private MainActivity centreTab() {
        SPUtil.put(ctx, "isAgreen", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryCountsBadgeAndTheShopKeepersMenus() throws Exception {
        server.backend.state.find("users", "userId", "1").addProperty("userType", 1);
        server.login(ctx, "13800000001");
        MainActivity main = centreTab();
        TestBackend.await(() -> text(main, R.id.name).equals("小安") && main.findViewById(R.id.msgCount).isShown());
        assertEquals("1", text(main, R.id.gz_num));
        assertEquals("2", text(main, R.id.fans_num));
        assertEquals("2", text(main, R.id.zan_num));
        assertEquals("1", text(main, R.id.myquan));
        assertEquals("2", text(main, R.id.msgCount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.dianzhang).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_invate).getVisibility());

        // the invite page's bridge opens my invitations
        main.findViewById(R.id.group_invate).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        page.myInvite();
        assertEquals(MyInviteActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionIsReset() throws Exception {
        server.login(ctx, "13800000001");
        server.backend.state.logout(App.getToken(ctx));
        MainActivity main = centreTab();
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !SPUtil.contains(ctx, App.TOKEN);
        });
        assertFalse(SPUtil.contains(ctx, App.isLogin));
    }
}
