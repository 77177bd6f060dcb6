/*
 * Has no fields; the class itself is the whole message.
 */
package com.ixsano.guanlingyh.event;

/**
 * h5 回退事件
 */

public class H5BackEvent {
    public H5BackEvent() {
    }
}
