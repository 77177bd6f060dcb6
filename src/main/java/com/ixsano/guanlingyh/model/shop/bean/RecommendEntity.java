/*
 * Wraps a list of product items, each an id, a name, an image, two prices as Strings, and an int
 * isActive that stays 0 unless set.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of the product lists (recommended, related, search and category).
 */
public class RecommendEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String pruductImg;
        private String pruductPrice;
        /**
         * Kept separate from pruductPrice; this class chooses neither, so the caller decides which
         * price to show.
         */
        private String nomemberPrice;
        private int isActive;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPruductImg() {
            return pruductImg;
        }

        public String getPruductPrice() {
            return pruductPrice;
        }

        public String getNomemberPrice() {
            return nomemberPrice;
        }

        public int getIsActive() {
            return isActive;
        }
    }
}
