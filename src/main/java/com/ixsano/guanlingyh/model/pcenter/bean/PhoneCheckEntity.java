/*
 * Models the reply shared by two phone checks: one data object where each endpoint fills its own
 * field and the other stays 0 or null.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /app/testPhone (status) and /myStore/checkByPhone (nickName).
 */
public class PhoneCheckEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int status;
        private String nickName;

        public int getStatus() {
            return status;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
