package com.ixsano.guanlingyh.base;

/**
 * Reply envelope whose data is a text: a 400 message, an uploaded image path, a balance.
 */
public class CommonEntity extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
