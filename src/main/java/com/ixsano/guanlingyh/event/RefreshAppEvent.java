/*
 * An empty marker object whose type is the only information it carries.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新按钮
 */

public class RefreshAppEvent {

    public RefreshAppEvent() {

    }

}
