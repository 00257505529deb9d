package com.honeywell.lib.widgets.swipetoloadlayout;

/**
 * <pre>
 *     desc   : 触发器
 * </pre>
 */
public interface SwipeTrigger {

    /**
     * 手指滑动时触发
     *
     * @param yScrolled   欲滚动的距离
     * @param isComplete  滚动是否达到目标位置
     * @param isRefreshing 是否为自动滚动
     */
    void onMove(int yScrolled, boolean isComplete, boolean isRefreshing);

    /**
     * 当手指离开屏幕时调用
     */
    void onRelease();

    /**
     * 准备刷新前的回调
     */
    void onPrepare();

    /**
     * 重置视图的状态
     */
    void onReset();

    /**
     * 滚动完成后调用
     */
    void onComplete();
}
