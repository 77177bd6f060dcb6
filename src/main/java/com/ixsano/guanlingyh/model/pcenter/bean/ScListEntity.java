/*
 * Models a material list reply: each row pairs a product, given by id, name and logo picture, with
 * content text and a material picture to share.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of the material lists: text and pictures to share for a product.
 */
public class ScListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String logoPic;
        private String productName;
        private String content;
        /**
         * A single string field; any splitting into several pictures is left to the code that
         * reads it.
         */
        private String materialPic;
        private String productId;

        public String getLogoPic() {
            return logoPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getContent() {
            return content;
        }

        public String getMaterialPic() {
            return materialPic;
        }

        public String getProductId() {
            return productId;
        }
    }
}
