/*
 * Wraps a chosen share platform constant from the Umeng social SDK enum.
 */
package com.ixsano.guanlingyh.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享按钮的点击响应事件H5页面
 */

public class ShareBtnEvent {
    public SHARE_MEDIA share_media;

    public ShareBtnEvent(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }
}
