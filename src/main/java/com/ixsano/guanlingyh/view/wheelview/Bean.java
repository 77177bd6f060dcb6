package com.ixsano.guanlingyh.view.wheelview;

/**
 * One choice of a picker list (ManagerListener passes the clicked one with its position).
 */
public class Bean {
    public String id;
    public String name;
}
