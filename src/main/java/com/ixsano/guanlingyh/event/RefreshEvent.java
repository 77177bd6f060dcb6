/*
 * Empty marker class; it holds no state for a receiver to read.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新支付宝事件
 */

public class RefreshEvent {
    public RefreshEvent() {
    }
}
