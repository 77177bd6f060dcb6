/*
 * Empty marker class with only a no-argument constructor.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新页面 从其他页面进来刷新
 */

public class RefreshFoucsEvent {
    public RefreshFoucsEvent() {
    }
}
