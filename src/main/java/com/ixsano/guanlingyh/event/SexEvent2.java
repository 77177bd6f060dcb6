/*
 * Same single-integer shape as SexEvent, kept as a separate type.
 */
package com.ixsano.guanlingyh.event;

/**
 * 性别
 */

public class SexEvent2 {
    //性别
    public int timeType;
    public SexEvent2(int timeType) {
        this.timeType = timeType;
    }
}
