package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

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
