/*
 * Stateless marker with a no-argument constructor; it carries no share data.
 */
package com.ixsano.guanlingyh.event;

/**
 * 二维码分享按钮的点击响应事件H5页面
 */

public class ShareCodeBtnEvent {
    public ShareCodeBtnEvent() {
    }
}
