/*
 * Models the login reply: one data object with the token, user identity and type, nickname, shop
 * id, photo, age and sex, each read through a getter.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of the logins: the token and the user's profile.
 */
public class UserInfoEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String token;
        private String userId;
        private String phone;
        /**
         * User type, age and sex are ints that read 0 when the reply omits them.
         */
        private int userType;
        private String nickName;
        /**
         * The shop id is a string and stays null when absent.
         */
        private String shopId;
        private String userPhoto;
        private int age;
        private int sex;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public int getUserType() {
            return userType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShopId() {
            return shopId;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }
    }
}
