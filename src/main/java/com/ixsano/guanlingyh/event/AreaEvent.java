/*
 * Pairs a code string with a name string; both are stored without checks.
 */
package com.ixsano.guanlingyh.event;

public class AreaEvent {

    public String code;

    public String name;

    public AreaEvent(String code ,String name) {
        this.code = code;
        this.name = name;
    }
}
