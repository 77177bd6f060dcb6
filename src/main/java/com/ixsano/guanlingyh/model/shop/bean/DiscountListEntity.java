/*
 * Wraps a list of sale items, each a product id, name and image, a current and an old price as
 * Strings, an end time, and an int amount.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /limitBuy/list and /groupBuy/list: flash-sale and group-buy products.
 */
public class DiscountListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productId;
        private String productName;
        private String productImage;
        private String price;
        private String oldPrice;
        /**
         * A String, so any countdown has to parse it in whatever format the reply sends.
         */
        private String endTime;
        /**
         * An int that stays 0 unless set.
         */
        private int amount;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAmount() {
            return amount;
        }
    }
}
