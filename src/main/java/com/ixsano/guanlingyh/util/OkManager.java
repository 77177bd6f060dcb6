/*
 * Sends GET, form POST and multipart POST requests through one shared OkHttpClient. All three
 * build their own body and go through enqueue, which adds the token header when one is stored.
 * Results come back to CallBack on the main thread through one Handler. Each request ends in
 * exactly one of onResponse, onFailed or onError.
 */
package com.ixsano.guanlingyh.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixsano.guanlingyh.constant.App;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Every request carries the login token (SP key "token") in the "token"
 * header; the CallBack runs on the main thread.
 */
public class OkManager {

    /**
     * Exactly one of these runs per request, always on the main thread.
     */
    public interface CallBack {
        /** The server answered (HTTP 2xx) with this body. */
        void onResponse(String body);

        /** The server could not be reached. */
        void onFailed();

        /** The server answered with an HTTP error, or the body could not be read. */
        void onError();
    }

    /**
     * Lazily created in getInstance, so every caller shares one client, its connection pool and
     * its timeouts.
     */
    private static OkManager instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper; every callback is posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkManager() {
        // Connecting may take 15 seconds, and reading or writing 30 seconds each, before onFailed
        // fires.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads calling together cannot build two clients.
     */
    public static synchronized OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void getRequest(Context context, String url, Map<String, String> params, CallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any callback
        // runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The builder encodes each key and value, so callers pass them raw.
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(context, new Request.Builder().url(builder.build()).get(), callBack);
    }

    public void postRequest(Context context, String url, Map<String, Object> params, CallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" and a number into its
                // digits.
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        enqueue(context, new Request.Builder().url(url).post(body.build()), callBack);
    }

    /** Multipart upload: the params as fields and the file under the field "file". */
    public void postFileRequest(Context context, String url, Map<String, String> params, CallBack callBack, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A param named "file" is skipped so it cannot clash with the file part added
                // below.
                if (!"file".equals(e.getKey())) {
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(context, new Request.Builder().url(url).post(body.build()), callBack);
    }

    private void enqueue(Context context, Request.Builder request, final CallBack callBack) {
        String token = App.getToken(context);
        // Requests without a stored token go out with no token header at all.
        if (!Util.isEmpty(token)) {
            request.header(App.TOKEN, token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure such as no connection or a timeout.
                LogUtil.printLogE("request failed: " + call.request().url() + " " + e);
                handler.post(callBack::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx replies never reach onResponse; their body is not read.
                    if (!response.isSuccessful()) {
                        LogUtil.printLogE("request error: " + call.request().url() + " HTTP " + response.code());
                        handler.post(callBack::onError);
                        return;
                    }
                    // Read on OkHttp's thread, since string() does I/O; only the finished text
                    // crosses to the main thread.
                    final String body = response.body().string();
                    handler.post(() -> callBack.onResponse(body));
                } catch (IOException e) {
                    handler.post(callBack::onError);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return.
                    response.close();
                }
            }
        });
    }
}
