/*
 * Holds a name string and a user id string, in that constructor order.
 */
package com.ixsano.guanlingyh.event;

/**
 * 回复
 */

public class ReplayEvent {
    public ReplayEvent(String name ,String atUserId) {
        this.name = name;
        this.atUserId = atUserId;
    }

    public String name;

    public String atUserId;
}
