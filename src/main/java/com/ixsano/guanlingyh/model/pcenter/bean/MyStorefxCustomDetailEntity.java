/*
 * Models a distributor income reply: each row holds the product name, its price, the income earned
 * and the creation time, all as strings.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /myStore/fxIncomeDetail: a distributor's income.
 */
public class MyStorefxCustomDetailEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productName;
        private String price;
        /**
         * Price and income are separate strings, and no relation between them is computed here.
         */
        private String incomePrice;
        private String createTime;

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getIncomePrice() {
            return incomePrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
