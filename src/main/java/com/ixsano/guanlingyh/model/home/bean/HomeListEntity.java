/*
 * Holds one page of posts from followed users. data is a list of DataBean, one per post, carrying
 * the author, the text, the pictures and the like and collect counters. Only the like and collect
 * values have setters, so they are the only fields a caller can change in place on a post that is
 * already parsed.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /noteContent/careNoteContentPage: posts by the users I follow.
 */
public class HomeListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contentId;
        private String userId;
        private String nickName;
        private String userPhoto;
        private String createTime;
        private String title;
        private String content;
        /**
         * pictures is a single String, not a list; any splitting into separate pictures happens
         * outside this class.
         */
        private String pictures;
        private int likedCount;
        /**
         * myLiked and myCollection are ints here, unlike the String myLiked of
         * UserContentListEntity, so code that copies between the two must convert.
         */
        private int myLiked;
        private int commentCount;
        private int collectionCount;
        private int myCollection;

        public String getContentId() {
            return contentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPictures() {
            return pictures;
        }

        public int getLikedCount() {
            return likedCount;
        }

        /**
         * Each counter and flag setter is independent: changing likedCount does not touch myLiked,
         * so a caller must update both to keep them consistent.
         */
        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public int getMyLiked() {
            return myLiked;
        }

        public void setMyLiked(int myLiked) {
            this.myLiked = myLiked;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getMyCollection() {
            return myCollection;
        }

        public void setMyCollection(int myCollection) {
            this.myCollection = myCollection;
        }
    }
}
