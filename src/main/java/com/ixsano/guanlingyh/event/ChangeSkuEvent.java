/*
 * Has no fields, so only its class conveys any meaning.
 */
package com.ixsano.guanlingyh.event;

/**
 * 切换sku
 */

public class ChangeSkuEvent {

    public ChangeSkuEvent() {
    }
}
