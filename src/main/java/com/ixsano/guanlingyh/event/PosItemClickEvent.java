/*
 * Pairs a data entry from the publishing-point list response with an integer position.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.publish.bean.MyOwnPosEntity;

/**
 * 点击发布点
 */

public class PosItemClickEvent {
    /**
     * Stores the entity and position as given; neither is checked.
     */
    public PosItemClickEvent(MyOwnPosEntity.DataEntity entity ,int pos) {
        this.entity = entity;
        this.pos = pos;
    }

    public MyOwnPosEntity.DataEntity entity;

    public int pos;


}
