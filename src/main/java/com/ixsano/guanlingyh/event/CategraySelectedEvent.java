/*
 * Carries an id string and a name string; both fields stay public and mutable.
 */
package com.ixsano.guanlingyh.event;

/**
 * 商品分类点击事件
 */

public class CategraySelectedEvent {
    public CategraySelectedEvent(String carId ,String name) {
        this.carId = carId;
        this.name = name;
    }

    public String carId;

    public String name;

}
