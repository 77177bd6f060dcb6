/*
 * Carries the bound store's name to EventBus subscribers.
 */
package com.ixsano.guanlingyh.event;

/**
 * 绑定门店成功
 */

public class BindStoreSuccessEvent {
    //门店名称
    public String name;

    public BindStoreSuccessEvent(String name) {
        this.name = name;
    }
}
