/*
 * Maps the reply to a list of full post rows, each shaped like ContentDetailEntity's data plus a
 * contentId and minus focusState. The like and collect counts and flags are the only settable
 * fields, so a row can be updated in place. The nested product type only subclasses the detail
 * one, so it shares its fields and can be passed wherever the detail product is expected.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /userBasicInfo/findMyByContentId: a user's posts in full, starting at one post.
 */
public class ContentSortListEntity {

    /**
     * Null if the reply carried no list, so check it before indexing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * contentId is present here but absent from ContentDetailEntity, so the rows can be told
         * apart.
         */
        private String contentId;
        private String userId;
        private String userPhoto;
        private String nickName;
        private String title;
        private String content;
        /**
         * A single string, as in the detail reply, not a list of images.
         */
        private String pictures;
        private int likedCount;
        private int forwardCount;
        private int readCount;
        private int commentCount;
        private int collectionCount;
        /**
         * int flags of the same type as the detail reply's, so values can be copied between the
         * two unchanged.
         */
        private int myLiked;
        private int myCollection;
        private ProductVoBean productVo;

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

        public String getContent() {
            return content;
        }

        public String getPictures() {
            return pictures;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public int getForwardCount() {
            return forwardCount;
        }

        public int getReadCount() {
            return readCount;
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

        public int getMyLiked() {
            return myLiked;
        }

        public void setMyLiked(int myLiked) {
            this.myLiked = myLiked;
        }

        public int getMyCollection() {
            return myCollection;
        }

        public void setMyCollection(int myCollection) {
            this.myCollection = myCollection;
        }

        public ProductVoBean getProductVo() {
            return productVo;
        }

        /** The linked product, as the post detail sends it. */
        public static class ProductVoBean extends ContentDetailEntity.DataEntity.ProductVoBean {
        }
    }
}
