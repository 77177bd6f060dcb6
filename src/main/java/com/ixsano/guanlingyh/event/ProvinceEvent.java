/*
 * Holds a code and a name string, in that constructor order.
 */
package com.ixsano.guanlingyh.event;

/**
 * 省份选择
 */

public class ProvinceEvent {

    public String code;

    public String name;

    public ProvinceEvent(String code ,String name) {
        this.code = code;
        this.name = name;
    }


}
