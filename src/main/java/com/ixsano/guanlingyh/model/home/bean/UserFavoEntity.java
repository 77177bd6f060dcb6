/*
 * Holds the favourites folders, one DataBean each with its id, its name and a list of picture
 * strings.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of the favourites-folder lists with the pictures of their posts.
 */
public class UserFavoEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String favoriteId;
        private String favoriteName;
        /**
         * picturesList is a real list of Strings, unlike the single pictures String of the post
         * beans, so no splitting is needed.
         */
        private List<String> picturesList;

        public String getFavoriteId() {
            return favoriteId;
        }

        public String getFavoriteName() {
            return favoriteName;
        }

        public List<String> getPicturesList() {
            return picturesList;
        }
    }
}
