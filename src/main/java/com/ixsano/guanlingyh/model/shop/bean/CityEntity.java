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

    /** A region {code, name}, as the province list sends it. */
    public static class DataBean extends ProvinceEntity.DataBean {
    }
}
