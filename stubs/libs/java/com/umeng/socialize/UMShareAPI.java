// Stand-in for Umeng share's UMShareAPI: WeChat sign-in. WeChat is not here, so the signed-in
// user is the one the Java system property "stub.wechat.identity" names; with none set, sign-in
// fails (onError). The identity is handed back as WeChat would: as the auth code of a
// SendAuth.Resp delivered to <package>.wxapi.WXEntryActivity, and as data {"code"} to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.Map;

public class UMShareAPI {
    /** System property naming the WeChat user who signs in. */
    public static final String IDENTITY = "stub.wechat.identity";
    private static final int ACTION_GET_PROFILE = 2;
    private static final String KEY_PENDING = "umeng_share_pending_auth";
    private static UMShareAPI api;

    private UMShareConfig config = new UMShareConfig();
    private String lastIdentity;
    private UMAuthListener pending;
    private SHARE_MEDIA pendingPlatform;

    public static synchronized UMShareAPI get(Context context) {
        if (api == null) {
            api = new UMShareAPI();
        }
        return api;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Whether the platform's app (WeChat) is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        final String identity = System.getProperty(IDENTITY);
        if (identity == null || identity.isEmpty()) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("WeChat sign-in refused: no " + IDENTITY + " is set"));
            return;
        }
        pending = listener;
        pendingPlatform = platform;
        if (config.needAuthOnGetUserInfo || !identity.equals(lastIdentity)) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = identity;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            activity.startActivity(new Intent()
                    .setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(extras));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UMAuthListener l = pending;
                if (l == null) {
                    return;
                }
                pending = null;
                lastIdentity = identity;
                Map<String, String> data = Collections.singletonMap("code", identity);
                l.onComplete(pendingPlatform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Gives a sign-in still running when the activity was recreated to the new listener. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PENDING)) {
            pendingPlatform = SHARE_MEDIA.valueOf(savedInstanceState.getString(KEY_PENDING));
            pending = listener;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (pending != null) {
            outState.putString(KEY_PENDING, pendingPlatform.name());
        }
    }

    /** WeChat answers through WXEntryActivity, never through an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the listener of a running sign-in (its activity is going away). */
    public void release() {
        pending = null;
    }
}
