/*
 * Maps the reply to one DataEntity: author fields, title and text, a pictures string, five counts,
 * the caller's like and collect flags, a focusState and a nested product. Setters exist only for
 * the like and collect counts and flags and for focusState, so a screen can mirror a like, collect
 * or focus change in place; the other fields stay as received. ContentSortListEntity subclasses
 * ProductVoBean, so fields added to it appear in both replies.
 */
package com.ixsano.guanlingyh.model.home.bean;

/**
 * Reply of /noteContent/findByContentId: one post with its counts, my like/collect flags and its product.
 */
public class ContentDetailEntity {

    /**
     * Null when the reply has no data object; every read goes through it.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String userId;
        private String nickName;
        private String userPhoto;
        private String title;
        private String content;
        /**
         * One string, not a list; splitting it into image paths is left to the caller.
         */
        private String pictures;
        /**
         * The counts are ints and default to 0 when absent.
         */
        private int forwardCount;
        private int readCount;
        private int likedCount;
        private int commentCount;
        private int collectionCount;
        /**
         * int flags here, unlike the String myLiked of the list replies, so flags from the two
         * kinds of reply are not directly comparable.
         */
        private int myLiked;
        private int myCollection;
        /**
         * A String with a setter: the only author-related field that can change here.
         */
        private String focusState;
        private ProductVoBean productVo;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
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

        public int getForwardCount() {
            return forwardCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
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

        public String getFocusState() {
            return focusState;
        }

        public void setFocusState(String focusState) {
            this.focusState = focusState;
        }

        public ProductVoBean getProductVo() {
            return productVo;
        }

        /**
         * Extended by ContentSortListEntity's ProductVoBean, so both replies' products share these
         * getters.
         */
        public static class ProductVoBean {

            private String id;
            private String name;
            private String pruductImg;
            private String pruductPrice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPruductImg() {
                return pruductImg;
            }

            /**
             * The price is text, not a number.
             */
            public String getPruductPrice() {
                return pruductPrice;
            }
        }
    }
}
