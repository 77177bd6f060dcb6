/*
 * Holds the WeChat Pay app ID as a compile-time string constant.
 */
package com.ixsano.guanlingyh.wxapi;

public class WXConstants {

    /**
     * 微信支付的AppID
     */
    public static final String WXPAY_APP_ID = "YOUR_WX_APP_ID";

}
