/*
 * Holds a parsed card-list reply: the outer object wraps a list of card rows, each with three
 * strings read through getters. There are no setters, so values arrive only by reflective parsing.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /userBank/getList: my bank cards.
 */
public class MyBankListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bankNo;
        private String accountName;
        private String bankName;

        public String getBankNo() {
            return bankNo;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
