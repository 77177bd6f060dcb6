/*
 * Stateless marker class built with a no-argument constructor.
 */
package com.ixsano.guanlingyh.event;

public class RefreshFavoEvent {
    public RefreshFavoEvent() {
    }
}
