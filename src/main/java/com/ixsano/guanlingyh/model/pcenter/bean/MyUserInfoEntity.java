/*
 * Models the profile reply: one data object with display fields, birth date and location text, two
 * int flags and identity text. Values are read through getters and filled only by reflective
 * parsing.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /myBasicInfo/getUserInfo: my profile and wallet flags.
 */
public class MyUserInfoEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String userPhoto;
        private String nickName;
        /**
         * Sex is a string here, while the login reply's data types sex as an int, so the two
         * cannot be compared directly.
         */
        private String sex;
        private String birthDate;
        private String locationName;
        private String signature;
        /**
         * Both flags are ints that read 0 when the reply omits them, so a missing key reads the
         * same as a sent 0.
         */
        private int isReal;
        private int isContract;
        private String realName;
        private String identityNo;

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getSignature() {
            return signature;
        }

        public int getIsReal() {
            return isReal;
        }

        public int getIsContract() {
            return isContract;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdentityNo() {
            return identityNo;
        }
    }
}
