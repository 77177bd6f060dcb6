package com.ixsano.guanlingyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.tools.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** OkManager against the backend stand-in: replies, failures and the login token. */
@RunWith(RobolectricTestRunner.class)
public class OkManagerTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** What reached the CallBack: "response:<body>", "failed" or "error", and on which thread. */
    private String result;
    private boolean onMain;

    private final OkManager.CallBack callBack = new OkManager.CallBack() {
        @Override
        public void onResponse(String body) {
            done("response:" + body);
        }

        @Override
        public void onFailed() {
            done("failed");
        }

        @Override
        public void onError() {
            done("error");
        }
    };

    private void done(String what) {
        result = what;
        onMain = Looper.myLooper() == Looper.getMainLooper();
    }

    private CommonEntity2 post(String url, Map<String, Object> params) throws InterruptedException {
        OkManager.getInstance().postRequest(ctx, url, params, callBack);
        TestBackend.await(() -> result != null);
        assertTrue(result, result.startsWith("response:"));
        return new Gson().fromJson(result.substring(9), CommonEntity2.class);
    }

    @Test
    public void replyReachesOnResponseOnTheMainThread() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000009");
        assertEquals(200, post(UrlConstants.sms(), map).getCode().intValue());
        assertTrue(onMain);
    }

    @Test
    public void deadPortReachesOnFailed() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(TestBackend.BASE_URL, "http://127.0.0.1:" + port);
        OkManager.getInstance().postRequest(ctx, UrlConstants.sms(), new HashMap<>(), callBack);
        TestBackend.await(() -> result != null);
        assertEquals("failed", result);
        assertTrue(onMain);
    }

    @Test
    public void loginTokenGoesAlong() throws Exception {
        assertEquals(102, post(UrlConstants.logout(), new HashMap<>()).getCode().intValue());
        result = null;
        server.login(ctx, "13800000001");
        assertEquals(200, post(UrlConstants.logout(), new HashMap<>()).getCode().intValue());
    }

    @Test
    public void uploadedFileComesBackUnderThePictureAddress() throws Exception {
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Map<String, String> params = new HashMap<>();
        params.put("file", file.getPath());
        OkManager.getInstance().postFileRequest(ctx, UrlConstants.uploadImage(), params, callBack, file);
        TestBackend.await(() -> result != null);
        CommonEntity entity = new Gson().fromJson(result.substring(9), CommonEntity.class);
        assertEquals(200, entity.getCode().intValue());
        result = null;
        OkManager.getInstance().getRequest(ctx, App.PicURL() + entity.getData(), new HashMap<>(), callBack);
        TestBackend.await(() -> result != null);
        assertEquals("response:\u0001\u0002\u0003", result);
    }
}
