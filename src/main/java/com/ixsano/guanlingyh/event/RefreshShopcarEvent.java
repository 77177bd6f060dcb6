/*
 * Field-less marker class; an instance carries nothing but its type.
 */
package com.ixsano.guanlingyh.event;

public class RefreshShopcarEvent {
    public RefreshShopcarEvent() {
    }
}
