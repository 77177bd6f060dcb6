package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /password/queryShopDataStatus: whether store data is hidden and whether a store password is set.
 */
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
