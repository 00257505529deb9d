package com.honeywell.lib.widgets.swipetoloadlayout;

/**
 * <pre>
 *     desc   : 加载更多的事件
 * </pre>
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
