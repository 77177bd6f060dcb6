/*
 * Holds a page of orders. data is a list of DataBean, each with codes, a String status, prices as
 * Strings and its goods lines in cartList. The nested CartListBean is also the base of
 * OrderDetailEntity's line type, so adding or renaming a field there changes the lines of both
 * replies.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /order/list and /refund/list: orders or refunds, each with its lines.
 */
public class OrderListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderCode;
        private int orderType;
        /**
         * status is a String while orderType is an int; both are passed through without any
         * mapping.
         */
        private String status;
        /**
         * orderPrice and the fee values are Strings, so sums need parsing first.
         */
        private String orderPrice;
        private String expressPrice;
        private String invoiceNo;
        private String totalFee;
        private String refundTotalFee;
        private List<CartListBean> cartList;

        public String getId() {
            return id;
        }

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

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getRefundTotalFee() {
            return refundTotalFee;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        /**
         * One goods line. price is a String and productNum is an int, so a line total means
         * parsing the price first: "12.50" with productNum 2 gives 25.00.
         */
        public static class CartListBean {

            private String productId;
            private String goodsImage;
            private String productName;
            private String specification;
            private String price;
            private int productNum;
            /**
             * Each line carries its own status, separate from the order's status above.
             */
            private String status;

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

            public String getPrice() {
                return price;
            }

            public int getProductNum() {
                return productNum;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
