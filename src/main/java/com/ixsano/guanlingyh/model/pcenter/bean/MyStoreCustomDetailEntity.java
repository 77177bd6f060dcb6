/*
 * Models a customer's order list reply: each row holds an order code, the order price as a string
 * and the creation time, read-only through getters. The list is null when the reply has none.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /myStore/customerOrder: a customer's orders.
 */
public class MyStoreCustomDetailEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderCode;
        private String orderPrice;
        private String createTime;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
