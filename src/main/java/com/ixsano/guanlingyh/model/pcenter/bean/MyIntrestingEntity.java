/*
 * Models a user-list reply: the wrapper holds rows of user id, nickname, photo, two counts as ints
 * and one flag kept as a string, each read through a getter.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of the user lists: follows, fans and suggested users.
 */
public class MyIntrestingEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String userPhoto;
        private int contentCount;
        private int fanCount;
        /**
         * A string flag, so callers compare its text rather than a number; it stays null when
         * absent.
         */
        private String isHF;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getContentCount() {
            return contentCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public String getIsHF() {
            return isHF;
        }
    }
}
