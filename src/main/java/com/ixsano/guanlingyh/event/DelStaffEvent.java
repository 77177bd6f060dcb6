/*
 * Carries just one user id string; no validation is done on it.
 */
package com.ixsano.guanlingyh.event;

/**
 * 删除员工
 */

public class DelStaffEvent {
    public String userId;

    public DelStaffEvent(String userId) {
        this.userId = userId;
    }
}
