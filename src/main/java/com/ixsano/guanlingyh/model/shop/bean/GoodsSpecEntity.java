/*
 * Holds a product's attribute groups and its SKUs. Each group has a name and a list of values, and
 * each value carries a selected flag that can change. Each SKU names its product and an
 * attrValueId String, with price, stock and income as Strings. Value items carry only a name, so
 * nothing in this class matches a chosen value to a SKU.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /product/productSpec: a product's attributes and SKUs.
 */
public class GoodsSpecEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ProductAttributeVosBean> productAttributeVos;
        private List<ProductSkuVosBean> productSkuVos;

        public List<ProductAttributeVosBean> getProductAttributeVos() {
            return productAttributeVos;
        }

        public List<ProductSkuVosBean> getProductSkuVos() {
            return productSkuVos;
        }

        public static class ProductAttributeVosBean {

            private String name;
            private List<ValueListBean> valueList;

            public String getName() {
                return name;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            /**
             * selected is false until setSelected changes it. It is the only field in this reply
             * with a setter, so it can change after the reply is built.
             */
            public static class ValueListBean {

                private String name;
                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class ProductSkuVosBean {

            private String id;
            private String productId;
            /**
             * A String kept as is; this class does no matching against the attribute values.
             */
            private String attrValueId;
            private String skuPrice;
            /**
             * Stock and prices are Strings, so a check such as stock > 0 needs parsing first.
             */
            private String skuStock;
            private String incomePrice;

            public String getId() {
                return id;
            }

            public String getProductId() {
                return productId;
            }

            public String getAttrValueId() {
                return attrValueId;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getSkuStock() {
                return skuStock;
            }

            public String getIncomePrice() {
                return incomePrice;
            }
        }
    }
}
