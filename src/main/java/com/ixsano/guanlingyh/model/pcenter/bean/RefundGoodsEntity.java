/*
 * Models the return-goods reply: one data object describing an order line with image, name,
 * specification text, price string and quantity.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /refund/refundGoods: the order line to return.
 */
public class RefundGoodsEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String goodsImage;
        private String productName;
        private String specification;
        private String price;
        /**
         * The quantity is an int and the price a string, so a line total needs the price parsed
         * first.
         */
        private int productNum;

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpecification() {
            return specification;
        }

        public String getPrice() {
            return price;
        }

        public int getProductNum() {
            return productNum;
        }
    }
}
