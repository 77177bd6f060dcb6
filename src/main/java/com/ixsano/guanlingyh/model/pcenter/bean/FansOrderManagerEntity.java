/*
 * Holds a member's orders, one DataBean each with a code, type, status, prices as Strings,
 * totalQuantity and goods lines. The goods lines reuse RefundGoodsEntity.DataEntity through an
 * empty subclass.
 */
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
        /**
         * totalQuantity arrives as its own int and is not computed from cartList here.
         */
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

        /**
         * The elements are this file's CartListEntity, which adds no members, so a line can go
         * wherever a RefundGoodsEntity.DataEntity is taken.
         */
        public List<CartListEntity> getCartList() {
            return cartList;
        }

        /** A goods line, as the return screen receives it. */
        public static class CartListEntity extends RefundGoodsEntity.DataEntity {
        }
    }
}
