/*
 * Downloads a web image on a new thread and saves it to the gallery through
 * Util.saveImageToGallery. It then reports the outcome as a toast on the main thread.
 */
package com.ixsano.guanlingyh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并保存到相册（网页 JS 的 downloadImg）
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        // Network work must not run on the main thread, so the whole download runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // A stream that does not decode to a bitmap counts as a failure without
                        // trying to save.
                        saved = bitmap != null && Util.saveImageToGallery(context, bitmap);
                    } finally {
                        // Runs after the stream closes, whether decoding succeeded or threw.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.printLogE("图片下载失败：" + e.getMessage());
                }
                final String msg = saved ? "图片已保存到相册" : "图片保存失败";
                // Toasts need a looper thread, so the message is posted to the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, msg);
                    }
                });
            }
        }).start();
    }
}
