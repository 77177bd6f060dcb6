/*
 * Carries two maps keyed by integer: one of boolean flags and one of integer amounts.
 */
package com.ixsano.guanlingyh.event;

import java.util.Map;

/**
 * 数量增加减少
 */

public class ShopcarEvent {

    public Map<Integer , Boolean> maps;

    public Map<Integer,Integer> amountMaps;

    /**
     * Both references are stored directly, so later changes by the sender show through.
     */
    public ShopcarEvent(Map<Integer , Boolean> maps , Map<Integer,Integer> amountMaps){
        this.maps = maps;
        this.amountMaps = amountMaps;
    }
}
