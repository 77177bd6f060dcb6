/*
 * Carries a single integer login type, with its codes listed in the class comment.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新个人中心状态
 * 0是一键登录
 * 1是微信登录
 * 2是qq登录
 */

public class LoginEvent {

    public int logintype;
    public LoginEvent(int logintype){
        this.logintype = logintype;
    }
}
