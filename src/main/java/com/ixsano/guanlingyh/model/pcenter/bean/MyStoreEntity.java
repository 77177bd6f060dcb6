/*
 * Models a store-summary reply: BaseEntity fields plus a data object with order and income totals
 * and customer and staff counts. Callers read the figures through getData(), so a reply without
 * data gives a null DataEntity that must be checked first.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import com.ixsano.guanlingyh.base.BaseEntity;

import java.io.Serializable;

public class MyStoreEntity extends BaseEntity {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;

    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * All six fields are primitives, so a value missing from the JSON reads as 0 or 0.0 rather
         * than null, and a zero cannot tell "none" from "not sent".
         */
        private double totalOrderPrice;
        private double totalIncomePrice;
        /**
         * Counts are int, so values above 2147483647 do not fit; the prices are double, so sums
         * such as 0.1 + 0.2 carry binary rounding and need formatting before display.
         */
        private int totalOrderCount;
        private int customerCount;
        private int myStaffCount;
        private int fxStaffCount;

        public double getTotalOrderPrice() {
            return totalOrderPrice;
        }

        public void setTotalOrderPrice(double totalOrderPrice) {
            this.totalOrderPrice = totalOrderPrice;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(int totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public double getTotalIncomePrice() {
            return totalIncomePrice;
        }

        public void setTotalIncomePrice(double totalIncomePrice) {
            this.totalIncomePrice = totalIncomePrice;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(int customerCount) {
            this.customerCount = customerCount;
        }

        public int getMyStaffCount() {
            return myStaffCount;
        }

        public void setMyStaffCount(int myStaffCount) {
            this.myStaffCount = myStaffCount;
        }

        public int getFxStaffCount() {
            return fxStaffCount;
        }

        public void setFxStaffCount(int fxStaffCount) {
            this.fxStaffCount = fxStaffCount;
        }
    }

}
