package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /myBasicInfo/getSysArea: the counties of a city.
 */
public class AreaEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A region {code, name}, as the province list sends it. */
    public static class DataBean extends ProvinceEntity.DataBean {
    }
}
