package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /sysPoster/getList: the entry posters (seckill, group-buy, themes).
 */
public class SysposterEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
