package com.ixsano.guanlingyh.base;

/**
 * Reply envelope {code, data}, read for its code only; subclasses declare their typed data.
 */
public class BaseEntity {

    private Integer code;

    public Integer getCode() {
        return code;
    }
}
