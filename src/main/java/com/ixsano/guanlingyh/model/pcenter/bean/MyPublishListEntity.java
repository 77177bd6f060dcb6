package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of my posts and of the posts in a favourites folder.
 */
public class MyPublishListEntity {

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
        private String picSize;
        private int likedCount;
        private String myLiked;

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
    }
}
