/*
 * Holds a parsed server reply whose data object carries today's earnings, accumulated earnings and
 * a balance, on top of the fields BaseEntity supplies. The nested DataEntity is Serializable, so
 * it can be put into a Bundle or Intent extra.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import com.ixsano.guanlingyh.base.BaseEntity;

import java.io.Serializable;

public class MyHbEntity extends BaseEntity {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Both earnings figures stay as the server's text and balance is a boxed Double, so Gson
         * leaves any of them null, not zero, when the reply omits it.
         */
        private String todayEarnings;
        private String accumulatedEarnings;
        private Double balance;

        public String getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(String todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public String getAccumulatedEarnings() {
            return accumulatedEarnings;
        }

        public void setAccumulatedEarnings(String accumulatedEarnings) {
            this.accumulatedEarnings = accumulatedEarnings;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }
    }

}
