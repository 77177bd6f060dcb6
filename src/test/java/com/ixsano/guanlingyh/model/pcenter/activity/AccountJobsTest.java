/*
 * Drives the bound-phone change through the settings screens. The TestBackend rule answers
 * requests, and the Screens rule starts activities and follows the ones they open. Both tests log
 * in first. They use askCode to type the new number and wait for the backend to hold an SMS code,
 * then submit a code. The first test checks that a wrong code is refused and that the right one
 * moves the user record to the new phone. The second ends the session on the server side and
 * checks that the app clears its stored login.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.tools.Screens;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Settings → account security → change the bound phone; a 102 reply there ends the session. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Number the bound phone is changed to. SMS codes and user records are looked up under it, so
     * it must differ from the phone the tests log in with.
     */
    private static final String NEW_PHONE = "13900000006";
    @Rule
    public TestBackend server = new TestBackend();
    @Rule
    public Screens screens = new Screens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Clicks, then drains the main looper so that work posted by the click runs before the test
     * goes on. Without the idle, the next step would still see the old screen.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the new phone, asks for its code and types the code the server keeps. */
    private PcenterSafetyActivity askCode(PcenterSafetyActivity change) throws Exception {
        // Kept in a local so the lambda below reads the same backend state on every check.
        State state = server.backend.state;
        ((EditText) change.findViewById(R.id.myPhone)).setText(NEW_PHONE);
        click(change, R.id.forget_get_code);
        // The code request answers asynchronously. Waiting until the backend has stored a code for
        // NEW_PHONE keeps the later submit from racing it.
        TestBackend.await(() -> state.smsCode(NEW_PHONE) != null);
        return change;
    }

    /**
     * The reply to a submission arrives later, so callers wait on a toast or on isFinishing after
     * calling this.
     */
    private static void submit(PcenterSafetyActivity change, String code) {
        ((EditText) change.findViewById(R.id.forget_code_text)).setText(code);
        click(change, R.id.chatBtn);
    }

    @Test
    public void settingsLeadToAccountSecurityWhereTheBoundPhoneChangesByCode() throws Exception {
        server.login(ctx, "13800000001");
        PcenterSettingActivity settings = screens.start(PcenterSettingActivity.class, null);
        click(settings, R.id.safeLayout);
        PcenterSafeActivity safe = screens.follow(settings);
        assertEquals("13800000001", ((TextView) safe.findViewById(R.id.phoneView)).getText().toString());
        click(safe, R.id.phoneLayout);
        PcenterSafetyActivity change = askCode(screens.follow(safe));

        // A code of six zeros is expected to be refused. The test waits for the wrong-code toast
        // before sending the real code, so both replies are checked in order.
        submit(change, "000000");
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(change, server.backend.state.smsCode(NEW_PHONE));
        TestBackend.await(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, App.getPhone(ctx));
        // The user id stays 1 while the phone changes: the record is now found under the new
        // number and no longer under the old one.
        assertEquals("1", server.backend.state.user(NEW_PHONE, false).get("userId").getAsString());
        assertNull(server.backend.state.user("13800000001", false));
    }

    @Test
    public void aReplyOf102DropsTheSessionAndReopensTheFirstTab() throws Exception {
        server.login(ctx, "13800000001");
        SPUtil.put(ctx, App.isGuide, true);
        SPUtil.put(ctx, App.isAgreen, true);
        MainActivity main = screens.start(MainActivity.class, null);
        // The token is dropped only in the backend state, so the app still sends it with the
        // change request and gets the session-ended reply.
        server.backend.state.logout(App.getToken(ctx));
        // A nonzero page serves as a marker; the test later checks that it was reset to 0.
        App.myPage = 3;
        PcenterSafetyActivity change = askCode(screens.start(PcenterSafetyActivity.class, null));
        submit(change, server.backend.state.smsCode(NEW_PHONE));
        TestBackend.await(() -> !SPUtil.contains(ctx, App.TOKEN));
        assertFalse(SPUtil.contains(ctx, App.isLogin));
        assertFalse(SPUtil.contains(ctx, App.PHONE));
        assertEquals(0, App.myPage);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The old phone is still bound on the server, because the change was refused when the
        // session ended.
        assertEquals("13800000001", server.backend.state.user("13800000001", false).get("phone").getAsString());
    }
}
