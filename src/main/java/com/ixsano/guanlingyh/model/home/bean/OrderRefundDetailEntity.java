/*
 * Holds one refund from a reply: a single DataEntity with the refund's code, reason, description,
 * status and creation time, the return address split into province, city, area and street, and its
 * goods lines. The lines reuse RefundGoodsEntity.DataEntity through an empty subclass, so their
 * fields are exactly that class's.
 */
package com.ixsano.guanlingyh.model.home.bean;

import com.ixsano.guanlingyh.model.pcenter.bean.RefundGoodsEntity;

import java.util.List;

/**
 * Reply of /refund/refundDetail: one refund with its return address and lines.
 */
public class OrderRefundDetailEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        /**
         * status is a String, and no mapping to a label happens here.
         */
        private String status;
        private String refundReason;
        private String refundDesc;
        private String refundCode;
        /**
         * userPhone is kept apart from phone below, which belongs with the consignee and the
         * address.
         */
        private String userPhone;
        private String createTime;
        private String consignee;
        private String phone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String address;
        private List<CartListBean> cartList;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Each element is this file's CartListBean. Because that class adds nothing, a line can be
         * handed to code that takes a RefundGoodsEntity.DataEntity.
         */
        public List<CartListBean> getCartList() {
            return cartList;
        }

        /** A goods line, as the return screen receives it. */
        public static class CartListBean extends RefundGoodsEntity.DataEntity {
        }
    }
}
