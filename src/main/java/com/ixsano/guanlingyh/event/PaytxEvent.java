/*
 * Wraps a single int flag; values outside those documented are not rejected.
 */
package com.ixsano.guanlingyh.event;

public class PaytxEvent {

    /**
     * 0是线下充值
     * 1是线上充值
     * 2是提现
     */
    public int flag;

    public PaytxEvent(int flag) {
        this.flag = flag;
    }


}
