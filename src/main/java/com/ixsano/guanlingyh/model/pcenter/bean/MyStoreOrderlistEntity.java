/*
 * Models a store order list reply with two levels. Each order row carries its code, buyer
 * nickname, creation time and an income amount, plus a nested list of income lines, each with
 * goods image, name, price, quantity and income.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /myStore/orderDetail and /myStore/incomeDetail: store orders with their income lines.
 */
public class MyStoreOrderlistEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderCode;
        private String nickName;
        private String createTime;
        /**
         * The order-level income is a separate field from the per-line incomes; nothing here sums
         * the lines, so it shows whatever the reply sends.
         */
        private String incomePrice;
        private List<IncomeListBean> incomeList;

        public String getOrderCode() {
            return orderCode;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIncomePrice() {
            return incomePrice;
        }

        public List<IncomeListBean> getIncomeList() {
            return incomeList;
        }

        public static class IncomeListBean {

            private String goodsImage;
            private String productName;
            private String price;
            /**
             * An int count that reads 0 when absent, unlike the string prices beside it.
             */
            private int productNum;
            private String incomePrice;

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getProductName() {
                return productName;
            }

            public String getPrice() {
                return price;
            }

            public int getProductNum() {
                return productNum;
            }

            public String getIncomePrice() {
                return incomePrice;
            }
        }
    }
}
