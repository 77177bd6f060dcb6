package com.ixsano.guanlingyh.model.pcenter.bean;

public class FxAccountEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String todayEarnings;
        private String accumulatedEarnings;

        public String getTodayEarnings() {
            return todayEarnings;
        }

        public String getAccumulatedEarnings() {
            return accumulatedEarnings;
        }
    }
}
