package com.ixsano.guanlingyh.model.pcenter.bean;

import com.ixsano.guanlingyh.model.home.bean.MytutorEntity;

/**
 * Reply of /StationmasterCenter/mytutorlist: the tutor card being edited.
 */
public class MyDsInfoEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /** The tutor card, as /StationmasterCenter/mytutor sends it. */
    public static class DataEntity extends MytutorEntity.DataEntity {
    }
}
