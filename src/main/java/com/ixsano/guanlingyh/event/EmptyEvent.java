package com.ixsano.guanlingyh.event;

/**
 * app初始化配置完成后的事件
 */

public class EmptyEvent {

}
