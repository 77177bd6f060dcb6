/*
 * Carries one integer delivery type; the meanings of its values are not defined here.
 */
package com.ixsano.guanlingyh.event;

/**
 * 配送方式响应事件
 */

public class PsstyleEvent {

    public int type;

    public PsstyleEvent(int type) {
        this.type = type;
    }
}
