package com.ixsano.guanlingyh.view;

/**
 * What a PullToRefreshLayout calls: refresh() after a pull down at the top of its content,
 * loadMore() after a pull up at its end.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
