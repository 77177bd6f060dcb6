/*
 * Holds a code and a name, the same shape as the area and province events.
 */
package com.ixsano.guanlingyh.event;

/**
 * 地址选择页面
 */

public class CityEvent {

    public String code;

    public String name;

    public CityEvent(String code ,String name) {
        this.code = code;
        this.name = name;
    }

}
