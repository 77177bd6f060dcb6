/*
 * Has no fields, so a receiver learns nothing beyond its type.
 */
package com.ixsano.guanlingyh.event;

/**
 * 权限被拒绝，Eventbus发出
 */

public class PermissionEvent {
    public PermissionEvent() {
    }
}
