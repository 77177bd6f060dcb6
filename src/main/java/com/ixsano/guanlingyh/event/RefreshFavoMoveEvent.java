/*
 * Stateless marker, distinct from the plain favorites refresh event by type only.
 */
package com.ixsano.guanlingyh.event;

public class RefreshFavoMoveEvent {
    public RefreshFavoMoveEvent() {
    }
}
