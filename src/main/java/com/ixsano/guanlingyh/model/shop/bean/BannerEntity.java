/*
 * Wraps a list of banner items, each pairing an image URL with an int key and a String value.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /shop/getBanner: the shop banners and what a tap opens.
 */
public class BannerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String picUrl;
        /**
         * Stays 0 unless set, and adClickValue is read together with it.
         */
        private int adClickKey;
        private String adClickValue;

        public String getPicUrl() {
            return picUrl;
        }

        public int getAdClickKey() {
            return adClickKey;
        }

        public String getAdClickValue() {
            return adClickValue;
        }
    }
}
