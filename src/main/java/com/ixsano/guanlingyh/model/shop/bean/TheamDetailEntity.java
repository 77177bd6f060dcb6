/*
 * Wraps a theme's products two levels deep: callers go through getData().getList(). Each entry
 * carries only a product id and an image.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /sysTheme/getById: a theme's products.
 */
public class TheamDetailEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Stays null until filled, as does data, so a caller checks both before iterating.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String id;
            private String img;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
