/*
 * Holds tracking data: the reply's data is one DataEntity with com, nu and its own nested data
 * list of steps. Each step is a time string, ftime, and a text, context.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /order/getKuaidi: the carrier, the tracking number and the tracking steps.
 */
public class OrderWuliuEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String com;
        private String nu;
        /**
         * This inner data is a second level, so callers read the steps as getData().getData().
         */
        private List<DataBean> data;

        public String getCom() {
            return com;
        }

        public String getNu() {
            return nu;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String ftime;
            private String context;

            public String getFtime() {
                return ftime;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
