/*
 * Drives WebActivity's JavaScript bridge directly, the way an H5 page would call it, and checks
 * which screens, dialogs or page callbacks follow each call. Before each test, a user is logged in
 * against the TestBackend rule and WebActivity is opened on the goTJ URL. The object registered
 * under the name "android" is then pulled from the shadowed web view, so every test calls bridge
 * methods and inspects the intents started from that same activity. WeChat's reply is simulated by
 * building WXEntryActivity with a response bundle. The order's row is read back from the backend
 * tables to confirm it still has orderType 1.
 */
package com.ixsano.guanlingyh.base;

import static com.ixsano.guanlingyh.tools.TestBackend.await;
import static com.ixsano.guanlingyh.tools.UiFind.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.view.X5WebView;
import com.ixsano.guanlingyh.view.dialog.GoOrderDialog;
import com.ixsano.guanlingyh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order from an H5 page through WebActivity's bridge "android" (job 5.22) and coming back from
 * WeChat's mini-program pay (5.21). WeChat and Alipay are outside services: nothing here pays the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFromH5JobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Shared application context: the login stores its session through it, and the map test
     * installs a package into this same application's package manager.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private WebActivity web;
    private WebActivity bridge;

    @Before
    public void openAnH5Page() {
        server.login(ctx, "13800000002");
        web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", UrlConstants.goTJ() + "/?from=2")).setup().get();
        // The registered interface is cast to WebActivity, so the tests call the bridge methods as
        // methods of that class.
        bridge = (WebActivity) shadowOf(((X5WebView) web.findViewById(R.id.webView)).getView()).getJavascriptInterface("android");
    }

    /** WeChat's answer to the mini-program launch, as WeChat starts WXEntryActivity with it. */
    private static Activity backFromWeChat(String extMsg) {
        // Builds the response WeChat hands back after a mini-program launch; only extMsg is set,
        // because that is the value the tests vary to pick WXEntryActivity's route.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        Bundle answer = new Bundle();
        // toBundle writes the response under the SDK's own bundle keys, so WXEntryActivity reads
        // it as it would a real callback.
        resp.toBundle(answer);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup().get();
    }

    @Test
    public void weChatPayThenBackToMyOrdersWhereTheOrderIsStillUnpaid() throws Exception {
        // wxpay leaves the page in place: no activity is started from web, because the payment
        // runs in WeChat's mini program.
        bridge.wxpay("GL202612100900012001", "1", 1, "89.70");
        assertNull(shadowOf(web).getNextStartedActivity());
        // An extMsg of "seedd" makes WXEntryActivity start the order list and finish itself.
        Activity entry = backFromWeChat("seedd");
        assertTrue(entry.isFinishing());
        Intent toOrders = shadowOf(entry).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), toOrders.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(ShopOrderListActivity.class, toOrders).setup().get();
        await(() -> shows(orders, "GL202612100900012001"));
        // The row with id 2001 still has orderType 1, so returning from WeChat changes no order
        // data.
        assertEquals(1, server.backend.state.find("orders", "id", "2001").get("orderType").getAsInt());
    }

    @Test
    public void backFromWeChatToTheHomeTab() {
        // myPage is a static that survives between tests; setting it to 2 first shows that the
        // "backsy" reply resets it to 0 while starting MainActivity.
        App.myPage = 2;
        Activity entry = backFromWeChat("backsy");
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, App.myPage);
    }

    @Test
    public void alipayOpensInTheBrowserAndOffersMyOrders() {
        String pay = server.backend.url() + "/alipay/h5?orderSn=GL202612100900012001";
        // aliPay hands the pay URL to the browser as an ACTION_VIEW intent and also shows a
        // GoOrderDialog.
        bridge.aliPay(pay);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(pay, browser.getDataString());
        GoOrderDialog offer = (GoOrderDialog) ShadowDialog.getLatestDialog();
        // Clicking go_order starts ShopOrderListActivity from web, the activity that owns the
        // dialog.
        offer.findViewById(R.id.go_order).performClick();
        assertEquals(ShopOrderListActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanPayHandsTheCodeBackToThePage() {
        bridge.smPay("pay/scan", "2001");
        // smPay starts the scanner for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "283746");
        // A success type plus the scanned string is what the scanner's result carries back to web.
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, result);
        // Idling the main looper runs any queued work before the web view's last loaded URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(((X5WebView) web.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
        // The callback joins the scanned code, then smPay's first and second arguments, with
        // commas; the slash in pay/scan arrives escaped as \/ inside the quoted string.
        assertEquals("javascript:scanResult(\"283746,pay\\/scan,2001\")", js);
    }

    @Test
    public void theSitesOwnLinksLoadHereAndOtherSitesOpenInTheBrowser() {
        android.webkit.WebView view = ((X5WebView) web.findViewById(R.id.webView)).getView();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        String own = UrlConstants.goTJDetail() + "/?id=2&from=2";
        // For a URL under goTJDetail, the client returns true and loads the URL into the same
        // view, so no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(view, own));
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());

        String other = "https://elsewhere.example/page";
        // Another host also returns true, but the view's last URL stays as before and an
        // ACTION_VIEW intent hands the link to the browser.
        assertTrue(client.shouldOverrideUrlLoading(view, other));
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }

    @Test
    public void shopNavigationOpensTheInstalledMapApp() {
        // With no map app installed, goShopDH shows the toast checked below and starts nothing.
        bridge.goShopDH("30.25", "120.16", "西湖店");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您手机未安装高德或百度地图，请下载后再导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // Registering a package under this name makes it count as installed; the same call then
        // targets that package with an amapuri route-plan URI.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        shadowOf(ctx.getPackageManager()).installPackage(map);
        bridge.goShopDH("30.25", "120.16", "西湖店");
        shadowOf(Looper.getMainLooper()).idle();
        Intent navigation = shadowOf(web).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString().startsWith("amapuri://route/plan/"));
    }
}
