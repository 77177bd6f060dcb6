/*
 * Holds cpmoney and couponSn as strings, in that constructor order, with no parsing or checks.
 */
package com.ixsano.guanlingyh.event;

/**
 * 优惠券选择做提交
 */

public class YhqchooseEvent {
    public YhqchooseEvent(String cpmoney, String couponSn) {
        this.cpmoney = cpmoney;
        this.couponSn = couponSn;
    }

    public String cpmoney;

    public String couponSn;
}
