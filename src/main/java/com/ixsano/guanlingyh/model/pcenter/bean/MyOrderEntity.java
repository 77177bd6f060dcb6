package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /order/statisticsCount as read by the personal centre: order counts per state.
 */
public class MyOrderEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int state1;
        private int state2;
        private int state3;
        private int state50;

        public int getState1() {
            return state1;
        }

        public int getState2() {
            return state2;
        }

        public int getState3() {
            return state3;
        }

        public int getState50() {
            return state50;
        }
    }
}
