/*
 * Bundles a share platform, content id, image, content and title strings, a ShareDialog4 reference
 * and an integer kind code.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.share.ShareDialog4;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享按钮的点击响应事件注水页面
 */

public class ShareBtnEvent4 {
    public SHARE_MEDIA share_media;

    public ShareDialog4 dialog4;

    public String contendId;

    public String img;

    public String con;

    public String title;

    /**
     * Arguments run platform, content id, image, content, title, dialog, then type; the four
     * strings share one type, so putting them in the wrong order still compiles without warning.
     */
    public ShareBtnEvent4(SHARE_MEDIA share_media , String contendId ,String img ,String con ,String title, ShareDialog4 dialog4 ,int type) {
        this.share_media = share_media;
        this.contendId = contendId;
        this.img = img;
        this.con = con;
        this.title = title;
        this.dialog4 = dialog4;
        this.type = type;
    }

    /**
     * 0是是报告
     * 1是日记
     * 3是发布点
     */
    public int type;
}
