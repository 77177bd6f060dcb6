/*
 * Maps the reply to one order: codes, a delivery address split into province, city, area and
 * street, amounts and times as text, a list of image strings and goods lines. Every field is
 * read-only, so a changed order can only be shown from a new reply. The goods lines reuse the
 * order list's CartListBean through a subclass.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /order/groupBuyOrderDetail: a group-buy order with its group state and member avatars.
 */
public class GroupBuyDetailEntity {

    /**
     * Null when the reply has no data object.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String orderCode;
        /**
         * orderType, state and sendType are bare int codes that stay 0 when absent; state is an
         * int and status a separate String, and nothing here keeps the two consistent.
         */
        private int orderType;
        private int state;
        /**
         * Free text, with no code attached.
         */
        private String reason;
        private int sendType;
        private String consignee;
        private String phone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String address;
        private String remark;
        /**
         * Every amount is a String; subPrice, orderProductPrice, expressPrice and orderPrice are
         * not summed or checked against each other here.
         */
        private String subPrice;
        private String orderProductPrice;
        private String expressPrice;
        private String orderPrice;
        /**
         * Times are kept as text in the reply's own format, so parse them before comparing.
         */
        private String createTime;
        private String finishTime;
        private String shipTime;
        private String status;
        /**
         * Plain strings, possibly null; the list's size is not tied to any count field here.
         */
        private List<String> imgList;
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

        public int getState() {
            return state;
        }

        public String getReason() {
            return reason;
        }

        public int getSendType() {
            return sendType;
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

        public String getRemark() {
            return remark;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public String getOrderProductPrice() {
            return orderProductPrice;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getShipTime() {
            return shipTime;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getImgList() {
            return imgList;
        }

        /**
         * Returns the subclass type, which can be passed wherever the order list's CartListBean is
         * expected.
         */
        public List<CartListBean> getCartList() {
            return cartList;
        }

        /** A goods line, as the order list sends it. */
        public static class CartListBean extends OrderListEntity.DataBean.CartListBean {
        }
    }
}
