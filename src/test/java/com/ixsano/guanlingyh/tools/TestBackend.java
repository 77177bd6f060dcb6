package com.ixsano.guanlingyh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.StackManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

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

    /** App's settings as the process starts (its static fields), taken once per sandbox. */
    private static Map<Field, Object> startValues;

    @Override
    protected void before() throws Throwable {
        freshProcess();
        // ButterKnife drops clicks while a static flag is off; a post to the main looper turns it
        // back on. A test that ends before that post runs would leave it off for every later test.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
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
     * Each test starts as a new process would: App's static settings as they start, no activity on
     * the stack and no EventBus subscriber left over from an earlier test in this sandbox.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        if (startValues == null) {
            startValues = new HashMap<>();
            for (Field f : App.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    startValues.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : startValues.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        StackManager.getStackManager().popAllActivitys();
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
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

    /** Idles the (paused) main looper until done holds; fails after 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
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
