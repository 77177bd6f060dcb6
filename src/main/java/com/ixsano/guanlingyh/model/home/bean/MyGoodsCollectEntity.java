/*
 * Holds the list of favourite products from a reply, one DataBean per product with its id, name,
 * image and price.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /product/collectList: my favourite products.
 */
public class MyGoodsCollectEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String pruductImg;
        /**
         * The price is kept as a String, so it is shown as sent and must be parsed before any
         * arithmetic.
         */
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

        public String getPruductPrice() {
            return pruductPrice;
        }
    }
}
