/*
 * Hosts the page at UrlConstants.shopcar() in an X5 web view and connects it to native screens and
 * payments. initView configures the view and calls loadUrl, which installs the navigation and
 * chrome clients and then loads the page; lazyLoad, onResume and RefreshH5Event load or reload it
 * again. Page scripts reach the @JavascriptInterface methods to open the login screen, set
 * App.myPage and start MainActivity, start a scan, or hand a payment to an outside app or a WeChat
 * mini program. A scan started by smPay comes back through onActivityResult, which joins the
 * scanned text with the order kept in smUrl and passes it to the page through scanResult.
 */
package com.ixsano.guanlingyh.model.shopcar.fragment;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.H5BackEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.LoginEvent;
import com.ixsano.guanlingyh.event.RefreshH5Event;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.view.X5WebView;
import com.ixsano.guanlingyh.view.dialog.GoOrderDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyBaFragment extends BaseFragment {

    X5WebView webView;

    private static int flag = 1;

    private boolean isLoaded = false;
    /**
     * Also the reference host in shouldOverrideUrlLoading: links on the same host stay inside this
     * web view.
     */
    String CONSTANT_URL = UrlConstants.shopcar();
    /**
     * Last text from a scan whose result_type was 1.
     */
    private String smResult = "";

    /**
     * Set by smPay to outOrderNo,money and appended to the next scan result; only the latest order
     * is kept.
     */
    private String smUrl = "";
    /**
     * Ties CaptureActivity's result back to onActivityResult.
     */
    private final int REQUEST_CODE = 9090;
    /**
     * Private and only initialized to false, so onResume reloads on every resume while the isLogin
     * key exists.
     */
    private boolean showSuccess = false;
    /**
     * wxpay builds its own local instance instead of using this one.
     */
    private IWXAPI api;

    @Override
    public int setContentView() {
        return R.layout.main_fragment_dongtai;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Caching is turned off and cache and history are cleared, so each load fetches the page anew.
     */
    private void initView() {
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", false);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        ws.setDatabaseEnabled(true);
        String dir = ctx.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        ws.setAppCachePath(dir);
        ws.setDatabasePath(dir);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        // Consuming the long click suppresses the web view's default long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Exposes every @JavascriptInterface method of this fragment to page scripts as
        // window.android.
        webView.addJavascriptInterface(this, "android");
        loadUrl(CONSTANT_URL);
    }

    /**
     * Reinstalls both clients on every call before loading, so the call from lazyLoad replaces the
     * clients that initView set.
     */
    private void loadUrl(String url) {
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {

                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("?type=file")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url.substring(0, url.indexOf("?type=file")));
                    intent.setData(content_url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    ctx.startActivity(intent);
                    return true;

                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    // Dial and message links go to a system handler; if none is found the
                    // exception is swallowed and the link is still consumed.
                    if (url.startsWith("tel:") || url.startsWith("sms:")) {
                        try {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            ctx.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {

                        }
                        return true;
                    } else if (Uri.parse(url).getHost() != null
                            && Uri.parse(url).getHost().equalsIgnoreCase(Uri.parse(CONSTANT_URL).getHost())) {
                        // The host matched CONSTANT_URL's case-insensitively, so the page loads
                        // here; an opaque URL with no host, such as mailto:, falls through to the
                        // external branch.
                        view.loadUrl(url);
                        return true;
                    } else {
                        // Any other host goes to an outside app, and returning true keeps the web
                        // view from loading it itself.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            ctx.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {

                        }
                        return true;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a toast is shown; the web view keeps whatever it had loaded.
                Toast("网页加载失败");
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                Log.i("test", "openFileChooser 1");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * Reloads from CONSTANT_URL when the isLogin key is present, whatever its value.
     */
    @Override
    public void lazyLoad() {
        if (SPUtil.contains(ctx, "isLogin")) {
            loadUrl(CONSTANT_URL);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the page on return to this fragment, for example after LoginActivity2 or an
        // outside payment app.
        if (SPUtil.contains(ctx, "isLogin")) {
            if (!showSuccess) {
                webView.reload();
            }
        }


    }

    /**
     * LoginEvent(3) is posted before LoginActivity2 starts.
     */
    @JavascriptInterface
    public void goLogin() {
        EventBus.getDefault().post(new LoginEvent(3));
        startActivity(LoginActivity2.class);
    }

    @JavascriptInterface
    public void goLoginAgain() {
        // Posts LoadExceptionEvent only when App.autoLogin is off, the same rule the dialogs apply
        // to server code 102.
        if (!App.autoLogin) {
            EventBus.getDefault().post(new LoadExceptionEvent());
        }
    }

    @JavascriptInterface
    public void goShopHome() {
        // Bridge calls arrive off the UI thread, so the reset to CONSTANT_URL is posted to the
        // view, while App.myPage 0 is set at once before MainActivity starts.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(CONSTANT_URL);
            }
        });
        App.myPage = 0;
        startActivity(MainActivity.class);
    }

    /**
     * Like goShopHome with App.myPage 1, but the page is not reset.
     */
    @JavascriptInterface
    public void goShop() {
        App.myPage = 1;
        startActivity(MainActivity.class);
    }

    /**
     * Starts the scanner and returns at once; the scan arrives later in onActivityResult. For
     * outOrderNo A1 and money 9.90, smUrl and the return value are both A1,9.90.
     */
    @JavascriptInterface
    public String smPay(String outOrderNo, String money) {
        Intent i = new Intent(ctx, CaptureActivity.class);
        startActivityForResult(i, REQUEST_CODE);
        smUrl = outOrderNo + "," + money;
        Log.e("Fly", "smPay==" + smUrl);
        return smUrl;

    }

    /**
     * Backslashes are doubled first so the backslashes added for quotes and line breaks are not
     * doubled again; it's becomes it\'s and a\b becomes a\\b.
     */
    private void scanResult(final String result) {
        // 转义后放入JS单引号字符串
        final String escaped = result.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        webView.post(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:scanResult('" + escaped + "')");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE are handled; a null Intent or missing extras does nothing.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 sends scanned,order,money to the page, so scan X9 with smUrl
                // A1,9.90 gives X9,A1,9.90; result_type 2 shows a toast; other values are ignored.
                if (bundle.getInt("result_type") == 1) {
                    smResult = bundle.getString("result_string");
                    scanResult(smResult + "," + smUrl);
                    Log.e("Fly", smResult + "," + smUrl);

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(ctx, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Opens the given URL in an outside app, then shows GoOrderDialog over the page.
     */
    @JavascriptInterface
    public void aliPay(final String url) {
        Log.e("Fly", url);
        Uri uri = Uri.parse(url);
        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
        intent2.addCategory(Intent.CATEGORY_BROWSABLE);
        startActivity(intent2);

        // The page calls the bridge on its own thread; the dialog is made on the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                GoOrderDialog goOrderDialog = new GoOrderDialog(ctx);
                goOrderDialog.show();
            }
        });


    }

    /**
     * Launches a mini program with the order fields appended as given, so c=S1, d=2, tp=1,
     * total=10 gives pages/payapp?orderSn=S1&payType=2&types=1&money=10; then App.myPage is set to
     * 3 and MainActivity starts.
     */
    @JavascriptInterface
    public void wxpay(String c, String d, int tp, String total) {
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";//原始id
        req.path = "pages/payapp?orderSn=" + c + "&payType=" + d + "&types=" + tp + "&money=" + total;
        // 0 selects the released build of the mini program in the WeChat SDK.
        req.miniprogramType = 0;
        //2.发送请求
        api.sendReq(req);
        App.myPage = 3;
        startActivity(MainActivity.class);
    }

    /**
     * Reloads the current page, which may differ from CONSTANT_URL.
     */
    @Subscribe
    public void onEvent(RefreshH5Event event) {
        Log.e("Fly", "login后studyBaFragment");
        webView.reload();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets webView to null through the generated binder, so bridge or event calls
        // must not reach it afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * Walks back through web history first; only when none is left is H5BackEvent posted.
     */
    public void onKeyDownChild(int keyCode, KeyEvent event) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            EventBus.getDefault().post(new H5BackEvent());

        }
    }
}
