/*
 * Hosts one X5 web page whose scripts drive the app through the public methods marked
 * @JavascriptInterface, exposed to the page under the name "android". initView reads the "url" and
 * "needTitle" extras, configures the WebView and calls loadUrl, which installs the clients that
 * route links and close the loading dialog. Bridge methods open native screens, start Umeng
 * shares, launch WeChat mini programs, map navigation or QR scanning. Results that arrive later,
 * such as a scan, come back through onActivityResult and a javascript: call into the page. The
 * web, dialog and share_media fields are shared between the bridge methods, the EventBus handlers
 * and shareListener.
 */
package com.ixsano.guanlingyh.base;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.Bind;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshH5Event;
import com.ixsano.guanlingyh.event.ShareBtnEvent2;
import com.ixsano.guanlingyh.model.pcenter.activity.MyInviteActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.share.ShareDialog2;
import com.ixsano.guanlingyh.util.DonwloadSaveImg;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.MapNaviUtils;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    /**
     * Starting address, replaced in initView by the "url" extra when present;
     * shouldOverrideUrlLoading also compares each link's host against it, so it must hold the page
     * this screen was opened for.
     */
    private String CONSTANT_URL = UrlConstants.goTJ();
    private String packetId = "0";
    private boolean isNeedTitle = false;
    /**
     * Static, so every WebActivity shares one clipboard handle; initView sets it before any page
     * loads, so copyUrl calls from the page find it set.
     */
    public static ClipboardManager mClipboardManager;

    /**
     * Called from page script under the bridge name; saving the image is left to DonwloadSaveImg
     * with this activity's context.
     */
    @JavascriptInterface
    public void downloadImg(String url) {
        DonwloadSaveImg.donwloadImg(ctx, url);
    }

    /**
     * Puts s on the system clipboard as plain text labelled "goodslink", replacing whatever was
     * there before.
     */
    @JavascriptInterface
    public void copyUrl(String s) {
        ClipData clip = ClipData.newPlainText("goodslink", s);
        mClipboardManager.setPrimaryClip(clip);
    }

    /**
     * initView runs first, so the web view is configured and loading before the share SDK reads
     * savedInstanceState. fetchAuthResultWithBundle picks up an authorization that was in progress
     * when the activity was last destroyed, pairing with onSaveInstanceState below; the listener
     * only toggles loadingDialog and shows a toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                SocializeUtils.safeShowDialog(loadingDialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(loadingDialog);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(loadingDialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(loadingDialog);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    /**
     * Filled in by WebActivity$$ViewBinder; initView dereferences both, so binding must already
     * have happened when onCreate calls it.
     */
    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    @Bind(R.id.webView)
    X5WebView webView;

    private IWXAPI api;

    private void initView() {
        // Created with signature checking off (the false argument).
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mClipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);

        // No-cache mode, together with clearCache(true) and clearHistory below, makes every open
        // fetch the page afresh and start with an empty back stack.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND); // 设置插件的状态;

        webView.clearCache(true);
        webView.clearHistory();

        webView.requestFocus();
        // Database and DOM storage stay on for page scripts; the app cache is given a path under
        // the app's cache directory but is switched off.
        settings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        settings.setAppCachePath(dir);
        settings.setDatabasePath(dir);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //应用可以调用h5的js代码的监听类名（本类）
        webView.addJavascriptInterface(this, "android");

        webView.getSettings().setAllowFileAccess(true);
        // getExtras is read without a null check, so callers are expected to start this screen
        // with a bundle, as goTjDetail and goPlay do; a missing key keeps the default, the goTJ
        // address or no title bar.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("url")) {
            CONSTANT_URL = bundle.getString("url");
        }

        if (bundle.containsKey("needTitle")) {
            isNeedTitle = bundle.getBoolean("needTitle", false);
        }

        // With needTitle false the page fills the screen with no header; true shows the header
        // with a back button and a fixed title.
        if (!isNeedTitle) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.showLeftBackButton();
            headerLayout.showTitle("详情");
        }
        loadUrl(CONSTANT_URL);
    }


    /**
     * Installs both clients before loading, so the very first navigation already goes through
     * them; initView is its only caller.
     */
    private void loadUrl(String Url) {
        webView.setWebViewClient(new WebViewClient() {//WebViewClient类主要功能是处理各种通知和请求事件
            // Calls the base class's onCreateDialog at every page start; onPageFinished,
            // onReceivedError and progress 100 each dismiss loadingDialog when it is set, so
            // whichever arrives first closes it.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onCreateDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // Returns true on every path, so the WebView never follows a link by itself: file
            // links and tel:/sms: go to other apps, same-host links are loaded explicitly with
            // view.loadUrl, and the rest go to a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtil.printLogE("内部加载的url==" + url);
                if (url.contains("?type=file")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.substring(0, url.indexOf("?type=file"))));
                    startActivity(intent);
                    return true;
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    // If no installed app handles the scheme, the exception is swallowed and
                    // tapping the link does nothing.
                    if (url.startsWith("tel:") || url.startsWith("sms:")) {
                        try {
                            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.setData(Uri.parse(url));
                            startActivity(launchIntent);
                        } catch (ActivityNotFoundException ex) {

                        }
                        return true;
                    }
                    // Only pages of the site this screen opened load here, where the page can call
                    // the native bridge; other sites open in the browser.
                    if (Uri.parse(url).getHost() != null
                            && Uri.parse(url).getHost().equalsIgnoreCase(Uri.parse(CONSTANT_URL).getHost())) {
                        view.loadUrl(url);
                    } else {
                        // A different host, or a URL with no host at all, is offered to apps in
                        // the browsable category; not finding one is ignored.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {

                        }
                    }
                    return true;
                }
            }

            // Shows a toast and dismisses the loading dialog.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                Toast("网页加载失败");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the final value 100 matters here; it can arrive before or after
                // onPageFinished, so both dismiss the dialog.
                if (newProgress == 100) {
                    Log.e("Fly", "onProgressChanged" + newProgress);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

            // The openFileChooser overloads and onShowFileChooser cover the different entry points
            // a WebView may use for file inputs; each only logs, and onShowFileChooser returns
            // true to claim the request.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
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
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                return true;
            }
        });
        Log.e("Fly", Url);
        webView.loadUrl(Url);

    }

    /**
     * Pauses the web view before the activity pauses, then switches light touch off in its
     * settings.
     */
    @Override
    protected void onPause() {
        if (webView != null)
            webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
        super.onPause();

    }

    /**
     * Teardown order: dismiss the loading dialog so it does not outlive its window, destroy the
     * web view, then release the share SDK's hold on this activity, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (webView != null) {
            webView.destroy();
        }

        UMShareAPI.get(this).release();
        super.onDestroy();

    }

    /**
     * Lets the share SDK store its pending authorization in outState, so onCreate's
     * fetchAuthResultWithBundle can resume it after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /**
     * Opens GoodsDetailActivity with the given id and a from value of 1; goTjDetail below puts
     * from=2 in its URL instead.
     */
    @JavascriptInterface
    public void goodsDetail(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putInt("from", 1);
        startActivity(GoodsDetailActivity.class, bundle);
    }

    @JavascriptInterface
    public void myInvite() {
        startActivity(MyInviteActivity.class);
    }

    /**
     * Opens another WebActivity on a detail URL, e.g. id 12 gives goTJDetail() + "/?id=12&from=2";
     * no needTitle extra is set, so that screen has no header.
     */
    @JavascriptInterface
    public void goTjDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConstants.goTJDetail() + "/?id=" + id + "&from=2");
        startActivity(WebActivity.class, bundle);
    }

    @JavascriptInterface
    public void dailPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //打开带标题栏的网页
    @JavascriptInterface
    public void goPlay(String url) {
        // The new screen loads url with the header shown, since initView reads needTitle from this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needTitle", true);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    //前往实体店的导航
    @JavascriptInterface
    public void goShopDH(final String lat, final String lng, final String name) {
        // Bridge calls arrive off the UI thread, so the parsing and the map launch are posted to
        // it; lat and lng must be decimal strings, because Double.parseDouble throws
        // NumberFormatException for anything else.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                test(Double.parseDouble(lat), Double.parseDouble(lng), name);
            }
        });
    }

    /**
     * Navigates from the stored App.lat/App.lng, labelled as the user's own position, to the given
     * point; the first installed map app that MapNaviUtils checks wins, and with neither installed
     * only a toast appears.
     */
    public void test(Double lat, Double lng, String name) {
        if (MapNaviUtils.isGdMapInstalled(ctx)) {
            MapNaviUtils.openGaoDeNavi(ctx, App.lat, App.lng, "我的位置", lat, lng, name);
        } else if (MapNaviUtils.isBaiduMapInstalled(ctx)) {
            MapNaviUtils.openBaiDuNavi(ctx, App.lat, App.lng, "我的位置", lat, lng, name);
        } else {
            Toast("您手机未安装高德或百度地图，请下载后再导航");
        }

    }

    /**
     * Shares a WeChat mini program card for a product to WeChat chats, with shareListener
     * reporting the outcome. The picUrl rule is the same in every share method here: empty gives
     * the app icon, and a value without "http" is treated as relative and prefixed, e.g.
     * "/g/1.jpg" becomes App.PicURL() + "/g/1.jpg".
     */
    @JavascriptInterface
    public void shareDetail(String goodsId, int type, String picUrl, String name) {
        UMMin umMin = new UMMin(UrlConstants.discount());
        if (Util.isEmpty(picUrl)) {
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            if (!picUrl.contains("http")) {
                picUrl = App.PicURL() + picUrl;
            }
            umMin.setThumb(new UMImage(ctx, picUrl));
        }

        if (!Util.isEmpty(name)) {
            umMin.setTitle(name);
        }else {
            umMin.setTitle("冠羚羊奶站小程序");
        }

        // The distributor id is appended only for a logged-in user whose type is neither 0 nor 2,
        // e.g. goodsId 5, type 1 and user 88 give
        // /pages/home/goodsdetail?id=5&type=1&distributorId=88.
        if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2) {
            umMin.setPath("/pages/home/goodsdetail?id=" + goodsId + "&type=" + type + "&distributorId=" + App.getUserId(ctx));
        } else {
            umMin.setPath("/pages/home/goodsdetail?id=" + goodsId + "&type=" + type);
        }

        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }


    /**
     * Shares a web link to WeChat Moments instead of a mini program card, with no result callback;
     * the link is stored in the web field, which onEvent(ShareBtnEvent2) also writes.
     */
    @JavascriptInterface
    public void shareDetailCircle(String goodsId, int type, String picUrl, String name) {
        String shareUrl = "";
        // Here any nonzero user type adds distributorId, type 2 included, unlike shareDetail;
        // shareWx=1 is added on both paths.
        if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0) {
            shareUrl = App.H5BaseURL() + "goodsdetail/?id=" + goodsId + "&distributorId=" + App.getUserId(ctx) + "&shareWx=1";
        } else {
            shareUrl = App.H5BaseURL() + "goodsdetail/?id=" + goodsId + "&shareWx=1";
        }
        web = new UMWeb(shareUrl);
        web.setTitle("冠羚羊奶站");
        if (Util.isEmpty(picUrl)) {
            web.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            if (!picUrl.contains("http")) {
                picUrl = App.PicURL() + picUrl;
            }
            web.setThumb(new UMImage(ctx, picUrl));
            // The description is set only when a picture was given.
            web.setDescription(name);
        }

        new ShareAction(this).withText("欢迎使用分享").withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();

    }

    /**
     * Mini program card for the discount page; the title wraps name in fixed text, and the path
     * has no leading slash, unlike shareDetail's.
     */
    @JavascriptInterface
    public void shareDiscount(String name, String picUrl) {
        UMMin umMin = new UMMin(UrlConstants.discount());
        if (Util.isEmpty(picUrl)) {
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            if (!picUrl.contains("http")) {
                picUrl = App.PicURL() + picUrl;
            }
            umMin.setThumb(new UMImage(ctx, picUrl));
        }
        umMin.setTitle("限时秒杀，巅峰钜惠！" + name + "，美味与健康兼得。");
        umMin.setPath("pages/home/discount");
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * Same steps as shareDiscount, but built on UrlConstants.pintuan() and pointing at the pintuan
     * page.
     */
    @JavascriptInterface
    public void sharePintuan(String name, String picUrl) {
        UMMin umMin = new UMMin(UrlConstants.pintuan());
        if (Util.isEmpty(picUrl)) {
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
        } else {
            if (!picUrl.contains("http")) {
                picUrl = App.PicURL() + picUrl;
            }
            umMin.setThumb(new UMImage(ctx, picUrl));
        }
        umMin.setTitle("全民拼团，巅峰钜惠！" + name + "，美味与健康兼得。");
        umMin.setPath("pages/home/pintuan");
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }


    /**
     * Hands url to whatever app handles it, then shows GoOrderDialog on the UI thread, so the
     * dialog is already up when the user comes back to this screen.
     */
    @JavascriptInterface
    public void aliPay(String url) {
        Log.e("Fly", url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoOrderDialog dialog = new GoOrderDialog(ctx);
                dialog.show();
            }
        });
    }


    /**
     * Kept between smPay and onActivityResult, because the scan result arrives in a later
     * callback.
     */
    private String smResult = "";
    private String smUrl = "";

    /**
     * Tags the scan request so onActivityResult can tell it apart from results meant for the share
     * SDK.
     */
    private final int REQUEST_CODE = 9090;

    //打开扫码页面，扫码结果在onActivityResult中回写网页
    @JavascriptInterface
    public String smPay(String url, String orderId) {
        // Starts the scanner and returns at once; the returned string is only url and orderId
        // joined by a comma, e.g. "u" and "7" give "u,7", and the page gets the same string again
        // after the scanned code.
        Intent intent1 = new Intent(ctx, CaptureActivity.class);
        startActivityForResult(intent1, REQUEST_CODE);
        smUrl = url + "," + orderId;
        Log.e("Fly", "smPay==" + smUrl);
        return smUrl;

    }

    //扫码结果回写网页
    private void scanResult(final String code) {
        // Queued on the web view, this runs the page's global scanResult function with the whole
        // string as a single argument.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 以JS字符串字面量传入，避免扫码内容被当作脚本执行
                webView.loadUrl("javascript:scanResult(" + JSONObject.quote(code) + ")");
            }
        });
    }

    //微信小程序支付跳转
    @JavascriptInterface
    public void wxpay(String orderSn, String payType, int types, String money) {
        // Opens the release build of a WeChat mini program payment page; e.g. orderSn A1, payType
        // 2, types 0 and money 9.9 give pages/payapp?orderSn=A1&payType=2&types=0&money=9.9.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "pages/payapp?orderSn=" + orderSn + "&payType=" + payType + "&types=" + types + "&money=" + money; //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);
    }

    /**
     * Back first steps through the web view's history; only when there is nothing left to go back
     * to does it fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Scan results are handled here; every other request code goes to the share SDK, which needs
     * it to finish its share and login flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // On success the page receives code, url and orderId joined by commas, e.g.
                // "QR1,u,7"; a failed parse shows a toast, and a missing intent, missing extras or
                // any other result type does nothing.
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    smResult = bundle.getString(CodeUtils.RESULT_STRING);
                    scanResult(smResult + "," + smUrl);
                    Log.e("Fly", smResult + "," + smUrl);
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(ctx, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    //h5关闭当前页
    @JavascriptInterface
    public void goBack() {
        finish();
    }

    @JavascriptInterface
    public void goLogin() {
        startActivity(LoginActivity2.class);
    }

    @JavascriptInterface
    public void goLoginAgain() {
        // Posts a LoadExceptionEvent only when App.autoLogin is false; otherwise the call has no
        // effect.
        if (!App.autoLogin)
            EventBus.getDefault().post(new LoadExceptionEvent());
    }

    /**
     * Runs when EventBus delivers a RefreshH5Event and reloads the current page at its current
     * address.
     */
    @Subscribe
    public void onEvent(RefreshH5Event event) {
        Log.e("Fly", "login后商城内页重新加载");
        if (webView != null) {
            webView.reload();
        }
    }

    //h5点击首页
    @JavascriptInterface
    public void goHome() {
        // Resets App.myPage to 0 before opening MainActivity, and this screen stays in the back
        // stack; goShopHome does the same but finishes first.
        App.myPage = 0;
        startActivity(MainActivity.class);

    }

    //关闭当前页并回到首页
    @JavascriptInterface
    public void goShopHome() {
        finish();
        App.myPage = 0;
        startActivity(MainActivity.class);
    }

    /**
     * web, dialog and share_media are shared by the bridge methods, shareListener and
     * onEvent(ShareBtnEvent2); later callbacks act on whichever share or dialog was stored last.
     */
    private UMWeb web;
    private ShareDialog2 dialog;
    private SHARE_MEDIA share_media;

    /**
     * The invite titles are appended to the user's nickname in onEvent; the two descriptions hold
     * the same text.
     */
    private String shareTitle = "邀请你开羊行啦，开启冠羚羊行创业之旅";
    private String shareDesc = "加盟冠羚羊行，实现“冠羚羊行+羊奶站”服务社区，满足美好生活追求。";

    private String shareTitle2 = "邀请你成为冠羚羊奶站站长，开启赚钱之旅";
    private String shareDesc2 = "加盟冠羚羊行，实现“冠羚羊行+羊奶站”服务社区，满足美好生活追求。";

    /**
     * Shared result callback for the mini program shares: success shows a toast, while error and
     * cancel dismiss the stored share dialog if there is one.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享开始的回调==============" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享成功的回调==============" + platform);
            Toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.printLogE("分享失败的回调==============" + platform);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享取消的回调==============" + platform);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    // The page calls the bridge on its own thread; dialogs and toasts are made on the UI thread.
    @JavascriptInterface
    public void openStore() {
        // The "os" type given to the dialog is what onEvent(ShareBtnEvent2) matches to build the
        // store invite; fenxiao below does the same with "fx".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new ShareDialog2(ctx, "os", "", "", "");
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    public void fenxiao() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new ShareDialog2(ctx, "fx", "", "", "");
                dialog.show();
            }
        });
    }


    //选择分享平台后执行分享
    @Subscribe
    public void onEvent(ShareBtnEvent2 event) {
        // The platform and dialog carried by the event replace the fields, and the dialog is
        // closed before the link is built.
        share_media = event.share_media;
        dialog = event.dialog2;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both branches build an invite link from the H5 base URL and the shop id, with the user's
        // avatar as thumbnail under the usual picUrl rule, e.g. shop 3 gives H5BaseURL() +
        // "invate_openstore/?shopId=3". For any other type no link is built, and web keeps its
        // earlier value.
        if (event.type.equals("os")) {
            String shareUrl = App.H5BaseURL() + "invate_openstore/?" +
                    "shopId=" + App.getShopId(ctx);
            web = new UMWeb(shareUrl);
            web.setTitle(App.getNickName(ctx) + shareTitle);
            String picUrl = App.getAvatar(ctx);
            if (Util.isEmpty(picUrl)) {
                web.setThumb(new UMImage(this, R.mipmap.icon));
            } else {
                if (!picUrl.contains("http")) {
                    picUrl = App.PicURL() + picUrl;
                }
                web.setThumb(new UMImage(this, picUrl));
            }

            web.setDescription(shareDesc);
        } else if (event.type.equals("fx")) {
            String shareUrl = App.H5BaseURL() + "invate_fenxiao/?" +
                    "shopId=" + App.getShopId(ctx);
            web = new UMWeb(shareUrl);
            web.setTitle(App.getNickName(ctx) + shareTitle2);
            String picUrl = App.getAvatar(ctx);
            if (Util.isEmpty(picUrl)) {
                web.setThumb(new UMImage(this, R.mipmap.icon));
            } else {
                if (!picUrl.contains("http")) {
                    picUrl = App.PicURL() + picUrl;
                }
                web.setThumb(new UMImage(this, picUrl));
            }

            web.setDescription(shareDesc2);
        }


        // Shares the link to the chosen platform with fixed text and no result callback.
        ShareAction action = new ShareAction(this).withText("欢迎使用分享").withMedia(web)
                .setPlatform(share_media);
        action.share();

    }


}
