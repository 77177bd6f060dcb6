package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/fansManagedetail: a member's orders.
 */
public class FansOrderManagerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderCode;
        private int orderType;
        private String status;
        private String orderPrice;
        private String expressPrice;
        private int totalQuantity;
        private List<CartListEntity> cartList;

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public List<CartListEntity> getCartList() {
            return cartList;
        }

        public static class CartListEntity {

            private String goodsImage;
            private String productName;
            private String specification;
            private String price;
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
}
