package com.honeywell.lib.widgets.swipetoloadlayout;

/**
 * <pre>
 *     desc   : {@code refreshing} 过程中的回调
 * </pre>
 */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
