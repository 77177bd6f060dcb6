/*
 * Wraps one integer result code; values other than those listed are not rejected.
 */
package com.ixsano.guanlingyh.event;

public class RechargeEvent {

    /**
     * 1是充值成功
     * 2是充值失败
     */
    public RechargeEvent(int code) {
        this.code = code;
    }

    public int code;
}
