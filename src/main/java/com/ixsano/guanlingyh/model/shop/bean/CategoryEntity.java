/*
 * Wraps a list of categories, each an id, a name and an image URL.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /shop/getCategory: the product categories.
 */
public class CategoryEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each field has a public setter as well as a getter, so items can be built or changed in code
     * and not only read.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
