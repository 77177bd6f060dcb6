/*
 * Holds the cart lines, each pairing a cart line id with the product, its chosen spec and the
 * quantity.
 */
package com.ixsano.guanlingyh.model.shopcar.bean;

import java.util.List;

/**
 * Reply of /cart/productList: the lines of my cart.
 */
public class ShopcarListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The cart line's own id, distinct from productId; the same product appears once per spec,
         * each with its own line id.
         */
        private String id;
        private String productId;
        private String goodsImage;
        private String productName;
        private String specification;
        private String specId;
        /**
         * Kept as text while productNum is an int, so a line total means parsing the price first.
         */
        private String price;
        private int productNum;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpecification() {
            return specification;
        }

        public String getSpecId() {
            return specId;
        }

        public String getPrice() {
            return price;
        }

        public int getProductNum() {
            return productNum;
        }
    }
}
