/*
 * Holds the list of invited users, one DataBean each with a name, a phone and the invite time.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /invite/list: the users I invited.
 */
public class MyInviteEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private String invitePhone;
        /**
         * createTime is a String and is never parsed here, so its format is whatever the reply
         * carries.
         */
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getInvitePhone() {
            return invitePhone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
