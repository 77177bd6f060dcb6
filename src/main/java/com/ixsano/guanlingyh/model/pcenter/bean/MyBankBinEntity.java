package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /userBank/getBankCardBin: the card type (1 debit, 2 credit).
 */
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
