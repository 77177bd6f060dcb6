/*
 * Holds two integers, type and tab, in that constructor order.
 */
package com.ixsano.guanlingyh.event;

/**
 * 排序事件
 */

public class PaixuEvent {

    public PaixuEvent(int type,int tab) {
        this.type = type;
        this.tab = tab;
    }

    public int type;

    public int tab;
}
