/*
 * Robolectric tests of the login screens against TestBackend, whose state holds users, SMS codes
 * and tokens that the tests read back. Each test types, ticks the agreement box and clicks,
 * follows the next screen through Screens, and checks the login by the saved token and user id.
 * NEW_PHONE has no account, while 13800000001 is used as an existing one. WeChat logins take their
 * identity from the UMShareAPI.IDENTITY system property, which each WeChat test sets.
 */
package com.ixsano.guanlingyh.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.tools.Screens;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Jobs of the login hub and its screens: WeChat, SMS code, password, reset, register. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Has no account until a test registers or binds it.
     */
    private static final String NEW_PHONE = "13900000005";
    @Rule
    public TestBackend server = new TestBackend();
    @Rule
    public Screens screens = new Screens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void signOutOfWeChat() {
        // System properties outlast a test, so the WeChat identity is cleared before the next test
        // runs.
        System.clearProperty(UMShareAPI.IDENTITY);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Clicks post work to the main looper; idling runs that work before the test checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticks the agreement box that the login and register buttons require.
     */
    private void tick(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.userCheckbox)).setChecked(true);
    }

    /** Asks for a code with the button, then types the code the server keeps for the phone. */
    private void code(Activity screen, String phone, int button, int field) throws Exception {
        State state = server.backend.state;
        click(screen, button);
        // Waits because the code request is answered asynchronously; the code is read from the
        // backend's state.
        TestBackend.await(() -> state.smsCode(phone) != null);
        type(screen, field, state.smsCode(phone));
    }

    private void assertLoggedInAs(String phone) throws Exception {
        // Waits for the isLogin flag, then maps the saved token back to a backend user and checks
        // that user's phone and that the stored user id matches.
        TestBackend.await(() -> SPUtil.contains(ctx, App.isLogin));
        JsonObject user = server.backend.state.userOfToken(App.getToken(ctx));
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(user.get("userId").getAsString(), App.getUserId(ctx));
    }

    private static void assertStarted(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // asserted only once.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hubOpensTheAgreementAndLetsTheUserBrowseWithoutLogin() {
        LoginActivity2 hub = screens.start(LoginActivity2.class, null);
        click(hub, R.id.seeControl);
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The agreement opens as a web page at the policy URL with from=2.
        assertEquals(UrlConstants.mycontrol() + "/?from=2", page.getStringExtra("url"));
        // Set away from 0 to show that browsing resets the main screen to its first page.
        App.myPage = 3;
        click(hub, R.id.go_see);
        assertStarted(MainActivity.class, hub);
        assertEquals(0, App.myPage);
        // Browsing without login stores no login state.
        assertFalse(SPUtil.contains(ctx, App.isLogin));
    }

    @Test
    public void weChatOfABoundUserLogsInOnceTheAgreementIsTicked() throws Exception {
        System.setProperty(UMShareAPI.IDENTITY, "wx-xiaoan");
        LoginActivity2 hub = screens.start(LoginActivity2.class, null);
        click(hub, R.id.yj_login);
        // Without the ticked box the button only shows this toast and starts nothing.
        assertEquals("请阅读并同意示例商城用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        tick(hub);
        click(hub, R.id.yj_login);
        // Follows the WeChat entry screen that was started, which carries the login through.
        screens.follow(hub); // WeChat answers through wxapi.WXEntryActivity
        assertLoggedInAs("13800000001");
        assertStarted(MainActivity.class, hub);
    }

    @Test
    public void firstWeChatLoginBindsAPhoneByCode() throws Exception {
        // An identity with no bound account.
        System.setProperty(UMShareAPI.IDENTITY, "wx-new");
        LoginActivity2 hub = screens.start(LoginActivity2.class, null);
        tick(hub);
        click(hub, R.id.yj_login);
        screens.follow(hub);
        // The hub finishes and opens LoginActivity5 to bind a phone.
        TestBackend.await(hub::isFinishing);
        LoginActivity5 bind = screens.follow(hub);
        type(bind, R.id.register_username, NEW_PHONE);
        code(bind, NEW_PHONE, R.id.register_get_code, R.id.register_code);
        click(bind, R.id.register_btn);
        assertLoggedInAs(NEW_PHONE);
        // The openId passed to the binding screen is stored on the new user.
        assertEquals(bind.getIntent().getStringExtra("openId"),
                server.backend.state.user(NEW_PHONE, false).get("openId").getAsString());
        assertStarted(MainActivity.class, bind);
    }

    @Test
    public void smsCodeLoginRegistersANewNumber() throws Exception {
        LoginActivity2 hub = screens.start(LoginActivity2.class, null);
        click(hub, R.id.userphone_login);
        LoginActivity4 login = screens.follow(hub);
        type(login, R.id.register_username, NEW_PHONE);
        code(login, NEW_PHONE, R.id.register_get_code, R.id.register_code);
        tick(login);
        click(login, R.id.register_btn);
        assertLoggedInAs(NEW_PHONE);
        assertStarted(MainActivity.class, login);
    }

    @Test
    public void forgottenPasswordIsResetByCodeThenLogsIn() throws Exception {
        LoginActivity4 sms = screens.start(LoginActivity4.class, null);
        // Path: SMS login, then password login, then forgotten password.
        click(sms, R.id.register);
        LoginActivity3 login = screens.follow(sms);
        click(login, R.id.forget_pass);
        RegisterActivity reset = screens.follow(login);
        type(reset, R.id.register_username, "13800000001");
        code(reset, "13800000001", R.id.register_get_code, R.id.register_code);
        type(reset, R.id.register_pass, "654321");
        click(reset, R.id.register_btn);
        // On success the reset screen closes with a toast, returning to the password login.
        TestBackend.await(reset::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_code, "123456");
        tick(login);
        click(login, R.id.login_btn);
        // The old password is refused with the server's message.
        TestBackend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_code, "654321");
        click(login, R.id.login_btn);
        assertLoggedInAs("13800000001");
        assertFalse("the password is not kept on the device", SPUtil.contains(ctx, App.PASS));
        assertStarted(MainActivity.class, login);
    }

    /** Register mode (from=1): no screen starts it, so the test does as a caller would. */
    @Test
    public void registerWithAPasswordOnlyOncePerNumber() throws Exception {
        Intent intent = new Intent(ctx, RegisterActivity.class).putExtra("from", 1);
        RegisterActivity register = screens.start(RegisterActivity.class, intent);
        type(register, R.id.register_username, NEW_PHONE);
        code(register, NEW_PHONE, R.id.register_get_code, R.id.register_code);
        type(register, R.id.register_pass, "abc123");
        tick(register);
        click(register, R.id.register_btn);
        TestBackend.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Checked on the server's user record rather than on the device.
        assertEquals("abc123", server.backend.state.user(NEW_PHONE, false).get("password").getAsString());

        RegisterActivity again = screens.start(RegisterActivity.class, intent);
        type(again, R.id.register_username, NEW_PHONE);
        // The second try requests no code and awaits the already-registered toast.
        type(again, R.id.register_code, "000000");
        type(again, R.id.register_pass, "abc123");
        tick(again);
        click(again, R.id.register_btn);
        TestBackend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The older SMS login (LoginActivity): no screen starts it. */
    @Test
    public void olderSmsLoginLogsInAndCloses() throws Exception {
        LoginActivity login = screens.start(LoginActivity.class, null);
        type(login, R.id.login_username, "13800000001");
        code(login, "13800000001", R.id.login_get_code, R.id.login_code);
        // This screen needs no agreement tick.
        click(login, R.id.login_btn);
        assertLoggedInAs("13800000001");
        assertTrue(login.isFinishing());
    }

    @Test
    public void fieldsAreCheckedBeforeSendingAndAWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity4 login = screens.start(LoginActivity4.class, null);
        click(login, R.id.register_get_code);
        // Empty and malformed numbers are rejected on the device, so the toast is there right
        // after the click with no wait.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.register_username, "1234");
        click(login, R.id.register_get_code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.register_username, "13800000001");
        type(login, R.id.register_code, "000000");
        click(login, R.id.register_btn);
        // The agreement is checked before any request is sent.
        assertEquals("请阅读并同意示例商城用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tick(login);
        click(login, R.id.register_btn);
        // The wrong code is reported by the server, so its toast is awaited, and no login is
        // stored.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtil.contains(ctx, App.isLogin));
    }
}
