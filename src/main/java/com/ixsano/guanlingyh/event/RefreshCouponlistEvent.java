/*
 * Field-less marker class with a no-argument constructor and no state.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新优惠券列表事件
 */

public class RefreshCouponlistEvent {
    public RefreshCouponlistEvent() {
    }
}
