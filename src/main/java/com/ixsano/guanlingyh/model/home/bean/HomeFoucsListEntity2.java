/*
 * Holds the list of suggested users parsed from a reply. data wraps one DataBean per user, and
 * each bean exposes its fields only through getters, so the class itself never changes them.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /myBasicInfo/getInterestList as read by the follow feed: users suggested to follow.
 */
public class HomeFoucsListEntity2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String userPhoto;
        /**
         * The counts are ints, so a count left unset reads as 0 rather than null.
         */
        private int fanCount;
        private int noteCount;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getFanCount() {
            return fanCount;
        }

        public int getNoteCount() {
            return noteCount;
        }
    }
}
