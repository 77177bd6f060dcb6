/*
 * Carries a map from integer keys to checked flags; the reference is stored, not copied.
 */
package com.ixsano.guanlingyh.event;

import java.util.Map;

/**
 * 点击checkbox
 */

public class ShopCheckboxEvent {

    public Map<Integer , Boolean> maps;
    public ShopCheckboxEvent(Map<Integer , Boolean> maps){
        this.maps = maps;
    }
}
