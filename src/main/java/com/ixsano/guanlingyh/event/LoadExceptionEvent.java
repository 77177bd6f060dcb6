/*
 * Carries no data; it can be told apart only by its class.
 */
package com.ixsano.guanlingyh.event;

public class LoadExceptionEvent {
    public LoadExceptionEvent() {
    }
}
