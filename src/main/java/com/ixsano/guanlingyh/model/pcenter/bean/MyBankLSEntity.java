package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /userBank/apply: the serial that /userBank/bindBank must send back.
 */
public class MyBankLSEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String tranceNum;
        private String transDate;

        public String getTranceNum() {
            return tranceNum;
        }

        public String getTransDate() {
            return transDate;
        }
    }
}
