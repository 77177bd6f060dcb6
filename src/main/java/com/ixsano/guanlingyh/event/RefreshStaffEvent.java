/*
 * Empty marker class; no staff data travels with it.
 */
package com.ixsano.guanlingyh.event;

/**
 * 员工页面传递
 */

public class RefreshStaffEvent {
    public RefreshStaffEvent() {
    }
}
