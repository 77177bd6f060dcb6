package com.ixsano.guanlingyh.base;

/**
 * Reply envelope whose data is read as Gson gives it: a String, a Double for a number, a list or
 * a map; callers cast it.
 */
public class CommonEntity2 extends BaseEntity {

    private Object data;

    public Object getData() {
        return data;
    }
}
