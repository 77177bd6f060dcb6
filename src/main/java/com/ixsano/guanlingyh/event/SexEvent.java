/*
 * Carries a single integer; no range is enforced on it.
 */
package com.ixsano.guanlingyh.event;

/**
 * 性别
 */

public class SexEvent {
    //性别
    public int timeType;
    public SexEvent(int timeType) {
        this.timeType = timeType;
    }
}
