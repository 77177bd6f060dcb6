/*
 * Models a list reply of people tied to a store: each row gives user id, nickname, phone and a
 * total price string, exposed only through getters.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of the store people lists (customers, distributors, staff).
 */
public class MyStoreCustomEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String phone;
        /**
         * A string, so sorting or summing needs parsing first.
         */
        private String totalPrice;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
