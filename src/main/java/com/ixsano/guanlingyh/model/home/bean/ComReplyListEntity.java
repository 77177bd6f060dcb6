/*
 * Maps the reply to a count and a page of reply rows. Only the like count and like flag have
 * setters, so a row can be updated in place after a like is toggled, while every other field stays
 * as received.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /noteContent/getReplayListByComment: a comment's replies; on page 1 the first item is the comment itself.
 */
public class ComReplyListEntity {

    /**
     * Read straight from the reply and not derived from data, so the two can differ.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String commentId;
        private String userId;
        private String userPhoto;
        private String nickName;
        private String createTime;
        private String content;
        private int likedCount;
        /**
         * A String here, while ContentDetailEntity keeps its flag as an int, so the two are
         * compared differently.
         */
        private String myLiked;
        /**
         * Kept apart from content, so a screen that shows the addressed name must join the two
         * itself.
         */
        private String atNickName;

        public String getCommentId() {
            return commentId;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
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

        public String getAtNickName() {
            return atNickName;
        }
    }
}
