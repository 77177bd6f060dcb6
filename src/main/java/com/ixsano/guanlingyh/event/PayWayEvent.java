/*
 * Carries one integer payment way; the meanings of its values are not defined here.
 */
package com.ixsano.guanlingyh.event;

/**
 * 支付方式响应事件
 */

public class PayWayEvent {
    public int payway;

    public PayWayEvent(int payway) {
        this.payway = payway;
    }
}
