/*
 * Wraps a list of regions, each a code and a name; the city and county replies reuse this item
 * type by extending it.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /myBasicInfo/getSysProvince: the provinces.
 */
public class ProvinceEntity {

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
