/*
 * Models the personal-centre summary reply: one data object with profile fields and several
 * counters and amounts, each read through a getter. Without setters, the values come only from
 * reflective parsing.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /myBasicInfo/getUserIndex: the personal-centre summary.
 */
public class MyPcenterEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String userPhoto;
        private String nickName;
        private String signature;
        /**
         * Counts and money are strings here, not numbers, so they show as sent and must be parsed
         * before any comparison or sum.
         */
        private String focusCount;
        private String fansCount;
        private String getLiked;
        private String couponCount;
        private String balance;

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSignature() {
            return signature;
        }

        public String getFocusCount() {
            return focusCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getGetLiked() {
            return getLiked;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public String getBalance() {
            return balance;
        }
    }
}
