/*
 * Carries no data; its class alone is the message.
 */
package com.ixsano.guanlingyh.event;

public class RefreshAddressListEvent {
    public RefreshAddressListEvent() {
    }
}
