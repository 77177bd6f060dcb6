/*
 * Holds one profile header: a single DataEntity with a photo, the follow and fan counts, a liked
 * total and the myFocus flag.
 */
package com.ixsano.guanlingyh.model.home.bean;

/**
 * Reply of /userBasicInfo/getOtherUserIndex: another user's profile header.
 */
public class UserHomeEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String userPhoto;
        private int focusCount;
        private int fansCount;
        private int getLiked;
        /**
         * myFocus is the only field with a setter, so it can be changed in place on the parsed
         * header while the counts stay as parsed.
         */
        private int myFocus;

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getFocusCount() {
            return focusCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getGetLiked() {
            return getLiked;
        }

        public int getMyFocus() {
            return myFocus;
        }

        public void setMyFocus(int myFocus) {
            this.myFocus = myFocus;
        }
    }
}
