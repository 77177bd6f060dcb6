/*
 * Maps the reply to a list of folders, each holding a read-only id and display name; the list is
 * null if the reply had none.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /userFavorite/getUserFavoriteList: my favourites folders.
 */
public class FavoritesEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String favoriteName;

        public String getId() {
            return id;
        }

        public String getFavoriteName() {
            return favoriteName;
        }
    }
}
