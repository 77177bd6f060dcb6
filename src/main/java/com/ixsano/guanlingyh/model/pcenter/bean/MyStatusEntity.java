package com.ixsano.guanlingyh.model.pcenter.bean;

public class MyStatusEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int status;
        private String shopPwd;

        public int getStatus() {
            return status;
        }

        public String getShopPwd() {
            return shopPwd;
        }
    }
}
