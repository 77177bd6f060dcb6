/*
 * Holds the member list, one DataBean per member with an id, nickname, phone, photo and
 * buyGoodNum.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/fansManage: my members.
 */
public class FansManagerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String phone;
        private String userPhoto;
        /**
         * buyGoodNum is an int and reads 0 when never set, so a 0 does not tell an absent value
         * apart from no purchases.
         */
        private int buyGoodNum;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getBuyGoodNum() {
            return buyGoodNum;
        }
    }
}
