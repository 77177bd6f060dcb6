/*
 * Wraps one comment entry from the comment list response, keeping the same reference the caller
 * passed in.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.pcenter.bean.MyCommentAtEntity;

/**
 * 消息列表页面回复评论
 */

public class ComentRepalyEvent {

    public MyCommentAtEntity.DataBean dataBean;

    public ComentRepalyEvent(MyCommentAtEntity.DataBean dataBean){
        this.dataBean = dataBean;
    }
}
