/*
 * Bundles a share platform, title, image, content and id strings with a ShareDialog3 reference.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.share.ShareDialog3;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享按钮的点击响应事件H5页面  有title ，con ，img，id
 */

public class ShareBtnEvent3 {
    public SHARE_MEDIA share_media;

    public ShareDialog3 dialog;

    public String id;

    public String img;

    public String con;

    public String title;

    /**
     * Constructor order is platform, title, image, content, id, dialog, unlike ShareBtnEvent2
     * where type comes second and title fifth; since all are strings, swapping arguments still
     * compiles.
     */
    public ShareBtnEvent3(SHARE_MEDIA share_media , String title ,String img ,String con ,String id, ShareDialog3 dialog) {
        this.share_media = share_media;
        this.id = id;
        this.img = img;
        this.con = con;
        this.title = title;
        this.dialog = dialog;
    }
}
