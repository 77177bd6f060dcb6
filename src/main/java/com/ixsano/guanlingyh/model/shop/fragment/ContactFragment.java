/*
 * Shows the shop's web pages inside an X5WebView and lets those pages drive native screens.
 * initView configures the view and registers this fragment as the JavaScript object "android". The
 * annotated methods on that object build page URLs tagged from=2 and open them in WebActivity, or
 * start login. loadUrl installs the page and chrome clients and then loads a page: links on the
 * start page's host stay inside the view, while file, phone, SMS and other-host links go to
 * outside apps. A RefreshH5Event reloads the page, and back presses walk the view history before
 * posting H5BackEvent.
 */
package com.ixsano.guanlingyh.model.shop.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.H5BackEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.LoginEvent;
import com.ixsano.guanlingyh.event.RefreshH5Event;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.view.X5WebView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends BaseFragment {

    private boolean isLoaded = false;
    /**
     * The start page; its host also decides which links stay inside the view.
     */
    String CONSTANT_URL = UrlConstants.shop();
    /**
     * Package-private so the generated ViewBinder can assign and clear it.
     */
    X5WebView webView;
    private IWXAPI api;
    private boolean showDialog = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Creates the WeChat open-SDK handle for this context.
        api = WXAPIFactory.createWXAPI(ctx, "WX_APP_ID_PLACEHOLDER", false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With caching off, and the cache and history cleared just below, each start fetches fresh
        // pages and back presses cannot reach pages from earlier sessions.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.clearCache(true);
        webView.clearHistory();

        webView.requestFocus();
        webSettings.setDatabaseEnabled(true);


        // One directory serves as both the app-cache and the database path; app cache is then
        // switched off, so only database and DOM storage use it.
        String appCachePath = ctx.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(appCachePath);//js存储
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // Consuming every long press stops the view's default long-press handling, such as text
        // selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {//制止长按
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Exposes every @JavascriptInterface method below to page scripts as window.android, for
        // example android.goodsDetail('42').
        webView.addJavascriptInterface(this, "android");
        loadUrl(CONSTANT_URL);
    }

    /**
     * Each call replaces both clients before loading, so repeated calls from lazyLoad do not stack
     * handlers.
     */
    private void loadUrl(final String url) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.e("Fly", "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.e("Fly", "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("?type=file")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url.substring(0, url.indexOf("?type=file")));
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                super.shouldOverrideUrlLoading(view, url);
                // Phone and SMS links go to the system app that handles them; if none is
                // installed, the exception is swallowed and the link still counts as handled.
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                    return true;
                }
                // Only the app's own pages load here, where the page can call the native bridge;
                // other sites open in the browser.
                if (Uri.parse(url).getHost() != null
                        && Uri.parse(url).getHost().equalsIgnoreCase(Uri.parse(CONSTANT_URL).getHost())) {
                    // The host match ignores case; a URL with no host, such as an about: link,
                    // takes the else branch.
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                }
                // Returning true for every URL means the WebView never loads one by itself; the
                // in-app case loads through view.loadUrl above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Runs for load failures the view reports; the user sees only a toast, and the
                // error code and text go unused.
                Toast("网页加载失败");
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Logs only once the page reports full progress.
                if (i == 100) {
                    Log.e("Fly", "onProgressChanged" + i);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.i("test", "openFileChooser 2");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                Log.i("test", "openFileChooser 3");
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + uploadFile.toString());

                return true;
            }
        });

        LogUtil.printLogE("URL==" + url);
        webView.loadUrl(url);
    }

    @Subscribe
    public void onEvent(RefreshH5Event event) {
        Log.e("Fly", "login后商城页面重新加载");
        if (webView != null)
            webView.reload();
    }

    @JavascriptInterface
    public void goLogin() {
        EventBus.getDefault().post(new LoginEvent(3));
        startActivity(LoginActivity2.class);
    }

    @JavascriptInterface
    public void goLoginAgain() {
        // Posts LoadExceptionEvent only when automatic login is off; otherwise the call does
        // nothing.
        if (!App.autoLogin) {
            EventBus.getDefault().post(new LoadExceptionEvent());
        }
    }

    @JavascriptInterface
    public void searCh() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.search() + "/?from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goodsDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.bannerDetail() + "/?id=" + id + "&from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goGoodAll(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.goodAll() + "/?id=" +  id + "&from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goDiscount() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.discount() + "/?from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goPintuan() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.pintuan() + "/?from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goTj() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.goTJ() + "/?from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void goTjDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.goTJDetail() + "/?id=" + id + "&from=2");
        startActivity(WebActivity.class, bundle);
    }

    @Override
    public void lazyLoad() {
        loadUrl(CONSTANT_URL);
        showDialog = true;
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls webView through the ViewBinder, so any later use has to tolerate null.
        super.onDestroyView();
        ButterKnife.unbind(this);//反注册
    }

    @Override
    public int setContentView() {
        return R.layout.main_fragment_dongtai;
    }

    /**
     * Back first steps through the page history; at the first page it posts H5BackEvent so another
     * component handles the key instead.
     */
    public void onKeyDownChild(int keyCode, KeyEvent event) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            EventBus.getDefault().post(new H5BackEvent());//发送未处理
        }
    }

    /**
     * Logs each share callback with its platform; only a successful share also shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享开始的回调==============" + (platform));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享成功的回调==============" + (platform));
            Toast("分享成功");}

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.printLogE("分享失败的回调==============" + (platform));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享取消的回调==============" + (platform));
        }
    };

}
