package com.honeywell.lib.widgets.swipetoloadlayout;

/**
 * <pre>
 *     desc   : 刷新的事件
 * </pre>
 */
public interface OnRefreshListener {
    void onRefresh();
}
