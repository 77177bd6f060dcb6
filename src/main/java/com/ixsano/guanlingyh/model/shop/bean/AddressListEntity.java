/*
 * Holds a list of address records whose fields are exposed only through getters. The item type is
 * Serializable, and other replies reuse it as their address shape, such as the checkout preview
 * here and the record returned after adding an address.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /address/list: my addresses. An item travels in a Bundle to the edit screen.
 */
public class AddressListEntity {

    private List<DataBean> data;

    /**
     * Returns null if the list was never set, so callers check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String or an int, so the whole record serializes as is. Each region appears
     * twice, once as a name and once as a code.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String consignee;
        private String phone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String provinceCode;
        private String cityCode;
        private String areaCode;
        private String address;
        /**
         * An int flag that stays 0 unless the reply sets it.
         */
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
