/*
 * Models a withdrawal history reply: each row gives the amount, the creation time, the last four
 * card digits and a coded state.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /wallet/withdrawalRecord: withdrawals.
 */
public class MyWithdrawRecordEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private String createTime;
        private String last4BankNo;
        /**
         * The state is an int code that reads 0 when absent, so an omitted state looks like a sent
         * 0.
         */
        private int state;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLast4BankNo() {
            return last4BankNo;
        }

        public int getState() {
            return state;
        }
    }
}
