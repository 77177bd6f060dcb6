/*
 * Models a points history reply as a list of rows, each with a description, a point amount and a
 * creation time.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /userPointRecord/getList: points history.
 */
public class MyJFRecordEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * The amount is a string, so it is passed through unchanged as sent.
         */
        private String point;
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getPoint() {
            return point;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
