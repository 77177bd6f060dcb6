/*
 * Holds one entry of the address list response; the constructor keeps the given reference as is.
 */
package com.ixsano.guanlingyh.event;

import com.ixsano.guanlingyh.model.shop.bean.AddressListEntity;

public class AddrchooseEvent {
    public AddressListEntity.DataBean addrDataBean;

    public AddrchooseEvent(AddressListEntity.DataBean addrDataBean){
        this.addrDataBean = addrDataBean;
    }
}
