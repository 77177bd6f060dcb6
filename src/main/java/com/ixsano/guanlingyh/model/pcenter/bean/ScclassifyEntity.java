/*
 * Models a category list reply: each row gives an id string and a display name, read through
 * getters. The list is null when the reply omits it.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/materialclassify: the material categories.
 */
public class ScclassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String materialName;

        public String getId() {
            return id;
        }

        public String getMaterialName() {
            return materialName;
        }
    }
}
