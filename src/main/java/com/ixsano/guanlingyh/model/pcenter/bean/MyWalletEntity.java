/*
 * Models the wallet and points summary replies with one data object for both. Fields that a given
 * reply omits stay null.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /wallet/getIndex and /userPointRecord/getIndex: wallet or points summary.
 */
public class MyWalletEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String userPhoto;
        private String nickName;
        private String phone;
        /**
         * Money, points and rate are strings, so any conversion, such as points to money, must
         * parse them first.
         */
        private String income;
        private String balance;
        private String totalPoint;
        private String pointRate;

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getIncome() {
            return income;
        }

        public String getBalance() {
            return balance;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public String getPointRate() {
            return pointRate;
        }
    }
}
