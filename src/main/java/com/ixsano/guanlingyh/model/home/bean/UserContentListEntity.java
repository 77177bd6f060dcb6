/*
 * Holds a page of another user's posts, one DataBean per post with the author, title, pictures and
 * like state. Only likedCount and myLiked have setters, so those are the only values a caller may
 * change after parsing.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /userBasicInfo/otherUserContentIndex: another user's posts.
 */
public class UserContentListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contentId;
        private String userId;
        private String userPhoto;
        private String nickName;
        private String title;
        private String pictures;
        /**
         * picSize travels as a String alongside pictures, and this class neither splits nor parses
         * either of them.
         */
        private String picSize;
        private int likedCount;
        /**
         * myLiked is a String here but an int in HomeListEntity, so the two like flags cannot be
         * compared or copied without converting.
         */
        private String myLiked;

        public String getContentId() {
            return contentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTitle() {
            return title;
        }

        public String getPictures() {
            return pictures;
        }

        public String getPicSize() {
            return picSize;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public String getMyLiked() {
            return myLiked;
        }

        public void setMyLiked(String myLiked) {
            this.myLiked = myLiked;
        }
    }
}
