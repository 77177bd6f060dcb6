/*
 * Holds the store list as the server sends it, each store with an id, name, background image,
 * distance text and coordinates. selected is the only field with a setter, so a screen marks the
 * picked store directly on these objects.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /store/list: stores by distance; the list marks the one picked.
 */
public class StoreListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String bgImage;
        private String distance;
        /**
         * Boxed Double, so a store may carry no coordinates (null); unboxing one without a check
         * throws.
         */
        private Double lat;
        private Double lng;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getDistance() {
            return distance;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
