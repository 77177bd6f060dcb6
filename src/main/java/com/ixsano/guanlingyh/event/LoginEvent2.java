/*
 * Holds one string code; nothing checks it for null or emptiness.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新个人中心状态，携带微信授权code
 */

public class LoginEvent2 {

    public String wxcode;

    public LoginEvent2(String wxcode) {
        this.wxcode = wxcode;
    }
}
