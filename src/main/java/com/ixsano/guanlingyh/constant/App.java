/*
 * Holds app-wide state in public static fields, the key names under which user data is stored
 * through SPUtil, and the builders of the server and web-page base addresses. Each getter pairs a
 * key with a default of matching type, an empty string or 0, and casts SPUtil's result back to
 * that type. BaseURL reads a JVM system property on every call, so H5BaseURL and PicURL follow it;
 * QNDOMAIN, however, is fixed once when the class is first initialised.
 */
package com.ixsano.guanlingyh.constant;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.ixsano.guanlingyh.util.SPUtil;

public class App {
    public static boolean isDownload;
    public static final String APP_CACHE = "guanlingyh/apk/";

    public static boolean autoLogin;
    /**
     * These are preference key names, not flags; a value must be saved under the same constant for
     * the matching getter to find it.
     */
    public static final String isLogin = "isLogin";
    public static final String isClear = "clear";
    public static final String isGuide = "isGuide";
    public static final String isAgreen = "isAgreen";
    public static final String AVATAR = "avatar";//头像
    public static final String ID = "id";
    public static final String SHOPID = "shopid";

    public static final String NICK_NAME = "nick_name";//昵称
    public static final String PHONE = "phone";//手机号
    public static final String CODE = "code";//注册码
    public static final String SEX = "sex"; //性别
    public static final String AGE = "age"; //年龄
    public static final String TOKEN = "token";
    public static final String PASS = "pass";
    public static final String USERTYPE = "userType";
    public static final String NEEDTITLE = "needTitle";
    public static final String URL = "url";

    //app常量
    public static final int BASE_RANDOM_HEIGHT = 400;//列表随机的高度
    //广播
    public static final String BROADCAST_ACTION = "guangbo";


    //定位出来的坐标点
    public static double lat;
    public static double lng;

    //地图拖拽点
    public static String province = "";
    public static String cityName = "";
    public static int cityCode;
    public static int provinceCode;
    public static int zoneCode;
    public static String poiName = "";
    public static String areaName = "";

    public static int myPage;
    public static int limit = 10;
    // 展示订单
    public static boolean showGG = true;
    public static boolean showGG2 = true;
    public static boolean showGG3 = true;
    public static boolean isJudgeUpdate = true;


    //显示控制
    public static final String isShowControl = "isShowControl";
    public static boolean showFocus = true;
    //屏幕宽度
    public static int windowWidth = 1280;
    //屏幕高度
    public static int windowheight = 1920;
    //裁剪大小
    public static int CROP = 300;
    /**
     * A second screen-size pair, kept separately from windowWidth and windowheight; nothing here
     * keeps the two pairs in step.
     */
    public static int mScreenWidth = 480;
    public static int mScreenHeight = 800;
    //默认坐标点配置
    public static final LatLng BEIJING = new LatLng(31.8653, 117.1516);

    //缩放等级
    public static float density = 14.45f;


    //分享基地址
    public static String shareBaseURL = "";

    //图片地址
    public static String QNDOMAIN = PicURL();

    public static String getToken(Context context) {
        return (String) SPUtil.get(context, TOKEN, "");
    }

    public static String getPass(Context context) {
        return (String) SPUtil.get(context, PASS, "");
    }

    public static String getShopId(Context context) {
        return (String) SPUtil.get(context, SHOPID, "");
    }

    public static String getPhone(Context context) {
        return (String) SPUtil.get(context, PHONE, "");
    }

    public static String getUserId(Context context) {
        return (String) SPUtil.get(context, ID, "");
    }

    public static String getNickName(Context context) {
        return (String) SPUtil.get(context, NICK_NAME, "");
    }

    public static String getAvatar(Context context) {
        return (String) SPUtil.get(context, AVATAR, "");
    }

    public static String getAge(Context context) {
        return (String) SPUtil.get(context, AGE, "");
    }

    public static String getSex(Context context) {
        return (String) SPUtil.get(context, SEX, "");
    }

    /**
     * Boxes 0 as the default, then casts and unboxes the result, so SPUtil must hand back an
     * Integer for this key.
     */
    public static int getUsertype(Context context) {
        return (Integer) SPUtil.get(context, USERTYPE, 0);
    }

    public static String getCode(Context context) {
        return (String) SPUtil.get(context, CODE, "");
    }

    // -Dguanlingyh.baseUrl=http://127.0.0.1:PORT points the app at another server (the backend stand-in)
    public static String BaseURL() {
        // Not cached: setting the property at run time changes every address built afterwards. The
        // default has no trailing path, so callers append paths that begin with a slash.
        return System.getProperty("guanlingyh.baseUrl", "https://app.example");
    }

    public static String H5BaseURL() {
        // Only the property's presence is tested. When it is unset, a fixed default on port 8111
        // is used, not BaseURL()'s default; when it is set to a base B, the result is B +
        // "/h5/#/". Routes are then appended after the '#' without a leading slash.
        return System.getProperty("guanlingyh.baseUrl") == null ? "http://app.example:8111/#/" : BaseURL() + "/h5/#/";
    }

    /**
     * Also runs once during class initialisation to set QNDOMAIN, so QNDOMAIN keeps the base in
     * effect at that moment, while later calls here reflect the current property.
     */
    public static String PicURL() {
        return BaseURL() + "/images/";
    }
}
