package com.ixsano.guanlingyh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the backend stand-in (stubs/backend, class backend.Backend) for one test and points the
 * app at it (system property {@value #BASE_URL}, read by App.BaseURL/PicURL/H5BaseURL).
 * <pre>
 * &#64;Rule public TestBackend server = new TestBackend();     // started before, stopped after each test
 * server.login(ctx, "13800000001");        // a seed user (or a new one), logged in as LoginActivity4 does
 * server.backend.state                     // the server's data, e.g. state.smsCode(phone), state.table("users")
 * TestBackend.await(() -> done[0]);        // idles the main looper until OkManager's callback has run
 * </pre>
 */
public class TestBackend extends ExternalResource {
    public static final String BASE_URL = "guanlingyh.baseUrl";

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        freshProgram();
        backend = new Backend().start();
        System.setProperty(BASE_URL, backend.url());
        App.QNDOMAIN = App.PicURL();
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty(BASE_URL);
        App.QNDOMAIN = App.PicURL();
    }

    /**
     * Static state a new run of the program starts without: the screens of earlier tests stay on
     * their own EventBus, ButterKnife takes clicks (it waits for a posted runnable to set its flag
     * back), a 102 reply resets the session again (MainActivity sets autoLogin for good), and
     * MainActivity opens on its first tab.
     */
    private static void freshProgram() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        App.autoLogin = false;
        App.myPage = 0;
    }

    /** Logs the user of this phone in (made if new): a server token and the SP keys of a login. */
    public JsonObject login(Context ctx, String phone) {
        JsonObject user = backend.state.user(phone, true);
        SPUtil.put(ctx, App.isLogin, "yes");
        SPUtil.put(ctx, App.TOKEN, backend.state.login(user));
        SPUtil.put(ctx, App.ID, user.get("userId").getAsString());
        SPUtil.put(ctx, App.PHONE, phone);
        SPUtil.put(ctx, App.USERTYPE, user.get("userType").getAsInt());
        SPUtil.put(ctx, App.NICK_NAME, user.get("nickName").getAsString());
        SPUtil.put(ctx, App.SHOPID, user.get("shopId").getAsString());
        SPUtil.put(ctx, App.AVATAR, user.get("userPhoto").getAsString());
        SPUtil.put(ctx, App.AGE, user.get("age").getAsString());
        SPUtil.put(ctx, App.SEX, user.get("sex").getAsString());
        return user;
    }

    /** Idles the (paused) main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                Thread.sleep(10);
            }
        }
    }
}
