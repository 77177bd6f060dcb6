/*
 * Hosts the app's four-page home screen: a pager of fragments kept in step with a radio-button tab
 * bar, a publish button, a location client and a double-back exit. onCreate records the screen
 * size, builds the pages through initView and shows an agreement dialog until an "isAgreen"
 * preference exists. The tabs and the pager mirror each other through App.myPage. Pages 2 and 3
 * and the publish button need an "isLogin" preference; without it LoginActivity2 opens. Event-bus
 * handlers clear login data, retry location after a permission check, and share the two-second
 * exit timer with onKeyDown.
 */
package com.ixsano.guanlingyh;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.base.PermissionsActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.H5BackEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PermissionEvent;
import com.ixsano.guanlingyh.model.home.adapter.ViewPagerAdapter;
import com.ixsano.guanlingyh.model.home.fragment.ConversationRecentFragment;
import com.ixsano.guanlingyh.model.pcenter.fragment.PCenterFragment;
import com.ixsano.guanlingyh.model.publish.activity.PublishActivity;
import com.ixsano.guanlingyh.model.shop.fragment.ContactFragment;
import com.ixsano.guanlingyh.model.shop.fragment.ShopFragment;
import com.ixsano.guanlingyh.model.shopcar.fragment.ShopCarFragment;
import com.ixsano.guanlingyh.model.shopcar.fragment.StudyBaFragment;
import com.ixsano.guanlingyh.share.xyDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.PermissionsChecker;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.StackManager;
import com.ixsano.guanlingyh.util.version.JudgeVersion;
import com.ixsano.guanlingyh.util.version.VersionMessage;
import com.ixsano.guanlingyh.util.version.VersionUpdateDialog;
import com.ixsano.guanlingyh.view.MapViewPager;
import com.ixsano.guanlingyh.view.X5WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import butterknife.Bind;
import butterknife.OnClick;

public class MainActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Request code passed to PermissionsActivity when the location permission is missing.
     */
    private static final int REQUEST_CODE_PERMISSION = 99;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Permissions checked before any location request; only fine location is needed.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Bind(R.id.main_viewpager)
    MapViewPager      mainViewpager;
    @Bind(R.id.main_1)
    RadioButton       main1;
    @Bind(R.id.main_2)
    RadioButton       main2;
    @Bind(R.id.main_5)
    ImageView         imgAdd;
    @Bind(R.id.main_3)
    RadioButton       main3;
    @Bind(R.id.main_4)
    RadioButton       main4;
    @Bind(R.id.main_group)
    RadioGroup        mainGroup;
    /**
     * Pager fragments in tab order; the index matches App.myPage, which exitApp uses to find the
     * current page.
     */
    List<Fragment>    mList;
    /**
     * Time of the last exit toast; starting at 0 makes the first back press more than two seconds
     * later than it.
     */
    private long      exitTime            = 0;

    private VersionUpdateDialog versionUpdateDialog;

    /**
     * Created by getCurrentPos and released in onDestroy or before the next request.
     */
    public AMapLocationClient       mlocationClient        = null;

    public AMapLocationClientOption mLocationOption        = null;

    /**
     * Results are not handled here; the location request is retried in onResume once the
     * permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView runs and before onResume or a PermissionEvent, because both
        // query it.
        mPermissionsChecker = new PermissionsChecker(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size is kept in static App fields.
        App.windowWidth = dm.widthPixels;
        App.windowheight = dm.heightPixels;
        initView();
        // Only the presence of the key is checked, not its value, so the dialog appears on every
        // creation until "isAgreen" is stored.
        if (!SPUtil.contains(ctx,"isAgreen")){
            xyDialog dialog = new xyDialog(ctx);
            dialog.show();
        }
    }

    @Subscribe
    public void onEvent(LoadExceptionEvent loadExceptionEvent) {
        // Every stored login key is removed, so the isLogin checks below treat the user as logged
        // out, and myPage is reset so the started activity shows page 0.
        App.autoLogin = true;
        SPUtil.remove(ctx, "token");
        SPUtil.remove(ctx, "isLogin");
        SPUtil.remove(ctx, "code");
        SPUtil.remove(ctx, "id");
        SPUtil.remove(ctx, "phone");
        SPUtil.remove(ctx, "userType");
        SPUtil.remove(ctx, "nick_name");
        SPUtil.remove(ctx, "shopid");
        SPUtil.remove(ctx, "avatar");
        SPUtil.remove(ctx, "age");
        SPUtil.remove(ctx, "sex");
        App.myPage=0;
        startActivity(MainActivity.class);
    }

    @Subscribe
    public void onEvent(PermissionEvent permissionEvent) {
        // Without the permission PermissionsActivity is started; with it a fix is requested only
        // while either stored coordinate is not positive.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            if (App.lat<=0|App.lng<=0){
                getCurrentPos();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an intent reaches this existing instance, the pager jumps to the page held in
        // App.myPage.
        mainViewpager.setCurrentItem(App.myPage);
    }

    /**
     * Shows VersionUpdateDialog only when the response code is 200 and the server's versionNo is
     * above the installed version code, e.g. installed 5 and server 6 shows it, while 6 and 6 does
     * not.
     */
    public void JudgeVersions() {
        HashMap<String, String> map = new HashMap<>();
        String url = UrlConstants.getSysVersion();
        OkManager.getInstance().getRequest(ctx, url, map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // The body is parsed twice: first as CommonEntity2 to read the status code, then
                // as VersionMessage for the version data.
                CommonEntity2 entity1 = new Gson().fromJson(json, CommonEntity2.class);
                if (entity1.getCode() == 200) {
                    VersionMessage entity = new Gson().fromJson(json, VersionMessage.class);
                    if (entity != null && entity.getData() != null && JudgeVersion.getVersionCode(ctx) < entity.getData().getVersionNo()) {
                        versionUpdateDialog = new VersionUpdateDialog(MainActivity.this, entity);
                        versionUpdateDialog.show();
                    }
                }
            }

            // onFailed and onError each show an error toast; no retry is made.
            @Override
            public void onFailed() {
                Toast("服务器连接异常");
            }

            @Override
            public void onError() {
                Toast("请求接口异常");
            }
        });
    }

    private void initView() {
        // The flag is cleared before the request, so recreating this activity does not repeat the
        // check while the flag stays false.
        if (App.isJudgeUpdate) {
            App.isJudgeUpdate = false;
            JudgeVersions();
        }
        mList = new ArrayList<>();
        // This order fixes page indexes 0 to 3, which the tab listener, setPage and exitApp all
        // use.
        mList.add(new ConversationRecentFragment());
        mList.add(new ShopFragment());
        mList.add(new ShopCarFragment());
        mList.add(new PCenterFragment());
        mainViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mList));
        mainViewpager.setCurrentItem(App.myPage);
        // A limit of 4 keeps all four pages alive while switching tabs.
        mainViewpager.setOffscreenPageLimit(4);
        mainViewpager.addOnPageChangeListener(getPagerListener());

        // Tab clicks move the pager and record the page in App.myPage; the third and fourth tabs
        // first require login.
        mainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_1:
                        mainViewpager.setCurrentItem(0);
                        App.myPage=0;
                        break;
                    case R.id.main_2:
                        mainViewpager.setCurrentItem(1);
                        App.myPage=1;
                        break;
                    case R.id.main_3:
                        // When logged out, the button for the previous page is checked again from
                        // App.myPage and the pager stays put before LoginActivity2 opens, so the
                        // tab bar never shows an unreachable page; checking that button fires this
                        // listener again for it.
                        if (!SPUtil.contains(ctx, "isLogin")) {
                            main4.setChecked(false);
                            switch (App.myPage) {
                                case 0:
                                    main1.setChecked(true);
                                    break;
                                case 1:
                                    main2.setChecked(true);
                                    break;
                                case 2:
                                    main3.setChecked(true);
                                    break;
                                case 3:
                                    main4.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                            mainViewpager.setCurrentItem(App.myPage);
                            startActivity(LoginActivity2.class);
                        } else {
                            mainViewpager.setCurrentItem(2);
                            App.myPage=2;
                        }
                        break;
                    case R.id.main_4:
                        // Same fallback as the main_3 case, applied to page 3.
                        if (!SPUtil.contains(ctx, "isLogin")) {
                            main4.setChecked(false);
                            switch (App.myPage) {
                                case 0:
                                    main1.setChecked(true);
                                    break;
                                case 1:
                                    main2.setChecked(true);
                                    break;
                                case 2:
                                    main3.setChecked(true);
                                    break;
                                case 3:
                                    main4.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                            mainViewpager.setCurrentItem(App.myPage);
                            startActivity(LoginActivity2.class);
                        } else {
                            mainViewpager.setCurrentItem(3);
                            App.myPage=3;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // setPage must run after the listener is installed, so checking a button also moves the
        // pager; App.myPage is then reset to 0.
        setPage(App.myPage);
        App.myPage = 0;
    }

    private ViewPager.OnPageChangeListener getPagerListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        main1.setChecked(true);
                        break;
                    case 1:
                        main2.setChecked(true);
                        break;
                    case 2:
                        if (!SPUtil.contains(ctx, "isLogin")) {
                            startActivity(LoginActivity2.class);
                        } else {
                            main3.setChecked(true);
                        }
                        break;
                    case 3:
                        if (!SPUtil.contains(ctx, "isLogin")) {
                            startActivity(LoginActivity2.class);
                        } else {
                            main4.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested on each resume while the permission is granted and no positive
        // coordinates are stored; a missing permission is not requested here.
        if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            if (App.lat<=0|App.lng<=0){
                getCurrentPos();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home;
    }

    @Bind(R.id.webView)  X5WebView      webView;
    @OnClick({R.id.main_5})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_5:
                if (!SPUtil.contains(ctx, "isLogin")) {
                    startActivity(LoginActivity2.class);
                } else {
                    startActivity(PublishActivity.class);
                }
                break;
            default:
                break;
        }

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and releasing the client keeps updates from reaching a destroyed activity.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void getCurrentPos() {
        // A new client is made on every call; the previous one is stopped and released first.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(ctx);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // The interval is in milliseconds: 600000 ms is one fix every ten minutes.
        mLocationOption.setInterval(600000);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 updates the static App location fields; a failure is logged with its
        // code and message and leaves earlier values in place, and a null result is ignored.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            //解析定位结果
            double lng = aMapLocation.getLongitude();//获取经度
            double lat = aMapLocation.getLatitude();//获取纬度
            App.lng = lng;
            App.lat = lat;
            App.cityName = aMapLocation.getCity();
            App.poiName=aMapLocation.getPoiName();
        } else if (aMapLocation != null) {
            String errText = "定位失败," + aMapLocation.getErrorCode() +": "+ aMapLocation.getErrorInfo();
            Log.e("Fly","定位失败-->" + errText);
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here; held-key repeats go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exitApp(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after the last toast is handed to the current page's fragment
        // if it is a ContactFragment or StudyBaFragment, or else shows the exit toast; a press
        // within 2000 ms pops every activity. E.g. toast at t=10000, press at t=11500 exits, press
        // at t=12500 shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // App.myPage is used as the list index, so it must stay within 0 to 3.
            if (mList.get(App.myPage) instanceof ContactFragment) {
              ((ContactFragment) mList.get(App.myPage)).onKeyDownChild(keyCode,event);
            }else if (mList.get(App.myPage) instanceof StudyBaFragment){
                ((StudyBaFragment) mList.get(App.myPage)).onKeyDownChild(keyCode,event);
            } else {
                // exitTime is updated only on this toast branch, so a fragment hand-off leaves the
                // timer unchanged.
                Toast.makeText(getApplicationContext(), getString(R.string.exitApp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
        } else {
            StackManager.getStackManager().popAllActivitys();
        }
    }

    @Subscribe
    public void onEvent(H5BackEvent loadExceptionEvent) {
        // Same two-second rule as exitApp, sharing exitTime, but without the fragment hand-off.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.exitApp), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            StackManager.getStackManager().popAllActivitys();
        }
    }

    private void setPage(int count) {
        // Checking a tab button fires the group listener, which moves the pager; for pages 2 and 3
        // without login the pager goes to 0 and LoginActivity2 opens, with no button checked.
        switch (count) {
            case 0:
                main1.setChecked(true);
                break;
            case 1:
                main2.setChecked(true);
                break;
            case 2:
                if (!SPUtil.contains(ctx, "isLogin")) {
                    mainViewpager.setCurrentItem(0);
                    startActivity(LoginActivity2.class);
                } else {
                    main3.setChecked(true);
                }
                break;
            case 3:
                if (!SPUtil.contains(ctx, "isLogin")) {
                    mainViewpager.setCurrentItem(0);
                    startActivity(LoginActivity2.class);
                } else {
                    main4.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

}
