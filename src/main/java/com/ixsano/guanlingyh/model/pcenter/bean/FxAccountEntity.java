/*
 * Holds one earnings record: a single DataEntity with today's and the accumulated earnings.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /StationmasterCenter/calculateEarnings: a distributor's earnings.
 */
public class FxAccountEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Both values stay Strings and are shown as sent unless a caller parses them.
         */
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
