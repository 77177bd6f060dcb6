/*
 * Models a list reply of comment and mention rows. The wrapper holds the rows, and each row
 * carries ids, author display fields, text, pictures and a like flag, all read-only through
 * getters.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /message/commentAndAtList: comments and mentions aimed at me.
 */
public class MyCommentAtEntity {

    /**
     * Stays null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String commentId;
        private String contentId;
        private String userId;
        private String userPhoto;
        private String nickName;
        private String createTime;
        private String content;
        private String atContent;
        private String pictures;
        /**
         * Kept as an int rather than a boolean, so its coded values come straight from the reply;
         * it reads 0 when absent.
         */
        private int myLiked;

        public String getCommentId() {
            return commentId;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getAtContent() {
            return atContent;
        }

        public String getPictures() {
            return pictures;
        }

        public int getMyLiked() {
            return myLiked;
        }
    }
}
