/*
 * Carries one integer count of checked items; no lower or upper bound is enforced.
 */
package com.ixsano.guanlingyh.event;

/**
 * 刷新收藏选中数量事件
 */

public class RefreshFavoNumEvent {
    public int checkedCount;

    public RefreshFavoNumEvent(int checkedCount){
        this.checkedCount = checkedCount;
    }
}
