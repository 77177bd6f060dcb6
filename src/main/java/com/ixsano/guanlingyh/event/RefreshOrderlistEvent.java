/*
 * Empty marker with no fields, built through a no-argument constructor.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新订单列表事件
 */

public class RefreshOrderlistEvent {
    public RefreshOrderlistEvent() {
    }
}
