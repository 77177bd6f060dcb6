package com.ixsano.guanlingyh.adapter;

/**
 * The list adapter with an optional header and footer row; HeaderListAdapter2 does the work.
 */
public class HeaderListAdapter<T> extends HeaderListAdapter2<T> {

    public HeaderListAdapter(Class<?> builderClass) {
        super(builderClass);
    }
}
