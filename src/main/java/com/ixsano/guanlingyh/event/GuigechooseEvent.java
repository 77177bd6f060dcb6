/*
 * Bundles a chosen SKU entry, the quantity picked and an action type in one object.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.shop.bean.GoodsSpecEntity;

/**
 * 规格选择事件
 */

public class GuigechooseEvent {
    public GoodsSpecEntity.DataEntity.ProductSkuVosBean choiceSKuVo;

    public int chooseNum;

    /**
     * Argument order is SKU, quantity, then type; none is range-checked, so a zero quantity passes
     * through.
     */
    public GuigechooseEvent(GoodsSpecEntity.DataEntity.ProductSkuVosBean choiceSKuVo, int chooseNum , int type){
        this.choiceSKuVo = choiceSKuVo;
        this.chooseNum = chooseNum;
        this.type = type;
    }
    /**
     * 0是收藏，1是直接购买
     */
    public int type;
}
