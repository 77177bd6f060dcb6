package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /order/statisticsCount as read by the order list: order counts per state.
 */
public class OrderStatisticsEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int state1;
        private int state2;
        private int state3;

        public int getState1() {
            return state1;
        }

        public int getState2() {
            return state2;
        }

        public int getState3() {
            return state3;
        }
    }
}
