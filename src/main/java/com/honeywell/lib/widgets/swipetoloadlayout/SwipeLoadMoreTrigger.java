package com.honeywell.lib.widgets.swipetoloadlayout;

/**
 * <pre>
 *     desc   : {@code loading more} 过程中的回调
 * </pre>
 */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
