/*
 * Stateless marker class; nothing is passed besides its type.
 */
package com.ixsano.guanlingyh.event;

public class RefreshListEvent {
    public RefreshListEvent() {
    }
}
