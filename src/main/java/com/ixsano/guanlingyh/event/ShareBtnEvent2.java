/*
 * Bundles a share platform with the type, image, content and title strings to share, plus a
 * ShareDialog2 reference.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.share.ShareDialog2;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享按钮的点击响应事件H5页面  有title ，con ，img，type
 */

public class ShareBtnEvent2 {
    public SHARE_MEDIA share_media;

    public ShareDialog2 dialog2;

    public String type;

    public String img;

    public String con;

    public String title;

    /**
     * Parameter order is platform, type, image, content, title, dialog, which differs from the
     * field declaration order, so callers must follow the constructor and not the field list.
     */
    public ShareBtnEvent2(SHARE_MEDIA share_media , String type ,String img ,String con ,String title, ShareDialog2 dialog2) {
        this.share_media = share_media;
        this.type = type;
        this.img = img;
        this.con = con;
        this.title = title;
        this.dialog2 = dialog2;
    }
}
