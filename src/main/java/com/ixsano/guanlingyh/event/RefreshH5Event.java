/*
 * Holds no state; the class type is the whole message.
 */
package com.ixsano.guanlingyh.event;

public class RefreshH5Event {
    public RefreshH5Event() {
    }
}
