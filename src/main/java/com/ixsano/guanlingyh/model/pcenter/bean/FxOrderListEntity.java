/*
 * Holds the orders of referred buyers, one DataBean each with the buyer's nickname and photo, the
 * order's time, status, type name, prices, totalQuantity and goods lines. The goods lines reuse
 * RefundGoodsEntity.DataEntity through an empty subclass.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/orderManage: orders of my referred buyers.
 */
public class FxOrderListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String userPhoto;
        private String createTime;
        private String status;
        /**
         * The order type arrives here as a name String, unlike the int orderType of
         * FansOrderManagerEntity.
         */
        private String orderTypeName;
        private String orderPrice;
        private String expressPrice;
        private int totalQuantity;
        private List<CartListEntity> cartList;

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderTypeName() {
            return orderTypeName;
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
         * Each element is this file's CartListEntity. It adds nothing, so it carries exactly the
         * fields of RefundGoodsEntity.DataEntity.
         */
        public List<CartListEntity> getCartList() {
            return cartList;
        }

        /** A goods line, as the return screen receives it. */
        public static class CartListEntity extends RefundGoodsEntity.DataEntity {
        }
    }
}
