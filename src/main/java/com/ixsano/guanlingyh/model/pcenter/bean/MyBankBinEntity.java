package com.ixsano.guanlingyh.model.pcenter.bean;

public class MyBankBinEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int cardType;

        public int getCardType() {
            return cardType;
        }
    }
}
