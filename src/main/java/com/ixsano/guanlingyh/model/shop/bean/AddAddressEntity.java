package com.ixsano.guanlingyh.model.shop.bean;

/**
 * Reply of /address/add: the address just created.
 */
public class AddAddressEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /** The new address, in the shape the address list sends. */
    public static class DataEntity extends AddressListEntity.DataBean {
    }
}
