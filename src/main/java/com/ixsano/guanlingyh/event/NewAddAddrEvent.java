/*
 * Wraps the data part of an add-address response so the new address can be handed on whole.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.shop.bean.AddAddressEntity;

/**
 * 新增地址的事件
 */

public class NewAddAddrEvent {
    public AddAddressEntity.DataEntity entity;

    public NewAddAddrEvent(AddAddressEntity.DataEntity entity){
        this.entity = entity;
    }
}
