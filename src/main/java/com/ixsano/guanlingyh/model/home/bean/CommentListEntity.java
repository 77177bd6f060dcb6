/*
 * Maps the reply to a count and a page of comments. Each comment carries its own reply count and a
 * short reply preview that holds only a nickname and a text. The like count and like flag are the
 * only settable fields, so a comment row can change in place while the rest stays as received.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /noteContent/getCommentListByContentId: a post's comments, each with up to three replies.
 */
public class CommentListEntity {

    /**
     * Read straight from the reply and not derived from data.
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
        private String contentId;
        private String userPhoto;
        private String nickName;
        private String createTime;
        private String content;
        private int likedCount;
        /**
         * A String, like ComReplyListEntity's flag and unlike the int in ContentDetailEntity.
         */
        private String myLiked;
        /**
         * Can be larger than replyList, which the reply caps at three; compare the two to tell
         * whether more replies exist.
         */
        private int replyCount;
        private List<ReplyListBean> replyList;

        public String getCommentId() {
            return commentId;
        }

        public String getContentId() {
            return contentId;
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

        public int getReplyCount() {
            return replyCount;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Holds only a nickname and a text, with no ids or times, so a preview reply cannot be
         * liked or opened from this data alone.
         */
        public static class ReplyListBean {

            private String nickName;
            private String content;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
