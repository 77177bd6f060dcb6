/*
 * Same two string fields and constructor order as YhqchooseEvent, but a separate class.
 */
package com.ixsano.guanlingyh.event;

/**
 * 优惠券选择返回信息
 */

public class YhqchooseEvent2 {
    public String cpmoney;

    public String couponSn;

    public YhqchooseEvent2(String cpmoney, String couponSn) {
        this.cpmoney = cpmoney;
        this.couponSn = couponSn;
    }
}
