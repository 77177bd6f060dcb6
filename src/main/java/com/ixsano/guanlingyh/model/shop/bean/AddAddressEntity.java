package com.ixsano.guanlingyh.model.shop.bean;

/**
 * Reply of /address/add: the address just created.
 */
public class AddAddressEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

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
