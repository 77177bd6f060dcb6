package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /myBasicInfo/getSysCity: the cities of a province.
 */
public class CityEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
