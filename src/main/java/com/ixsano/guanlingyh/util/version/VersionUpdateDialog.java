/*
 * Shows a VersionMessage's release notes in a centred dialog that cannot be cancelled; tapping
 * update hides the buttons, shows a progress bar and downloads the APK on a background thread.
 * That thread posts DownloadProgressEvent percentages through EventBus, which the dialog receives
 * on the main thread while it is registered between onStart and onStop. When the download ends,
 * the main thread clears the shared App.isDownload flag, dismisses the dialog and either starts
 * the system installer on the saved file or shows a failure toast.
 */
package com.ixsano.guanlingyh.util.version;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.DownloadProgressEvent;
import com.ixsano.guanlingyh.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：下载新版本安装包到 App.APP_CACHE，下载进度以 DownloadProgressEvent 发出，完成后交给系统安装器。
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener {
    private VersionMessage versionMessage;
    private ProgressBar progressBar;

    public VersionUpdateDialog(Context context, VersionMessage versionMessage) {
        super(context, R.style.customPopUpDialogTheme);
        this.versionMessage = versionMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_version_update);
        // A bitmap drawable with no bitmap replaces the theme's window background, so only the
        // layout's own drawing shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.version_content)).setText(versionMessage.getData().getContent());
        progressBar = (ProgressBar) findViewById(R.id.version_progress);
        findViewById(R.id.version_cancel).setOnClickListener(this);
        findViewById(R.id.version_update).setOnClickListener(this);
        // Back presses and outside taps cannot close it, so it closes only through cancel or the
        // end of a download.
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration follows the dialog's visibility, so progress events reach the bar only
        // while it is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.version_cancel) {
            dismiss();
        } else if (!App.isDownload) {
            App.isDownload = true;
            findViewById(R.id.version_buttons).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            download(versionMessage.getData().getUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent event) {
        progressBar.setProgress(event.progress);
    }

    private void download(final String url) {
        // The APK goes to the app's external files area under App.APP_CACHE with a fixed name, so
        // each download overwrites the file from the last one.
        final File dir = new File(getContext().getExternalFilesDir(null), App.APP_CACHE);
        final File apk = new File(dir, "guanlingyh.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx reply, a missing body or a folder that cannot be made skips the
                    // copy and leaves ok false, which leads to the failure toast.
                    if (response.isSuccessful() && body != null && (dir.isDirectory() || dir.mkdirs())) {
                        long total = body.contentLength();
                        long done = 0;
                        int last = -1;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                // Percent from the bytes so far; with no known length (total -1 or
                                // 0) it stays 0. For a 2,000,000-byte file, after 1,000,000 bytes
                                // this is 1,000,000 * 100 / 2,000,000 = 50. Events go out only
                                // when this whole number changes, so at most 101 per download.
                                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                                if (progress != last) {
                                    last = progress;
                                    EventBus.getDefault().post(new DownloadProgressEvent(progress));
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    // Any network or file exception ends as a failure.
                    ok = false;
                }
                final boolean success = ok;
                // The flag, the dialog and the installer are touched on the main thread, since the
                // download runs on a plain thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        App.isDownload = false;
                        dismiss();
                        if (success) {
                            install(apk);
                        } else {
                            ToastUtil.show(getContext(), "下载失败，请稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag lets the installer screen start even when the dialog's context is not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a file: URI cannot be passed to another app, so the APK is shared as a
        // FileProvider content URI with authority packageName + ".fileprovider" and a read grant;
        // older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
