/*
 * Maps the reply to preview rows: title, author, pictures with a separate size string, likes and a
 * distance. Only likedCount and myLiked have setters, so a row can reflect a like change in place.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of the discover, search and nearby post lists.
 */
public class HomeDiscoverListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contentId;
        private String title;
        private String nickName;
        private String userPhoto;
        private String pictures;
        /**
         * A separate string next to pictures; nothing here parses either one into numbers or
         * paths.
         */
        private String picSize;
        private int likedCount;
        /**
         * A String, as in the comment replies, not the int used by the detail reply.
         */
        private String myLiked;
        /**
         * Text, and null whenever the reply omits it.
         */
        private String distance;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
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

        public String getDistance() {
            return distance;
        }
    }
}
