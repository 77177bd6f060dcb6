/*
 * Wraps one record entry from the goods detail response, keeping the reference passed to the
 * constructor.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.shop.bean.GoodsDetailEntity;

/**
 * 去参团
 */

public class CantuanEvent {
    public GoodsDetailEntity.DataEntity.RecordEntity dataEntity;
    public CantuanEvent(GoodsDetailEntity.DataEntity.RecordEntity dataEntity){
        this.dataEntity = dataEntity;
    }
}
