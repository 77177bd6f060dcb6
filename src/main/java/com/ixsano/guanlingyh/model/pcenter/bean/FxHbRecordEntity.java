package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/getRedpacketRecord: red-packet history; a negative price is a spend.
 */
public class FxHbRecordEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double price;
        private String createTime;

        public double getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
