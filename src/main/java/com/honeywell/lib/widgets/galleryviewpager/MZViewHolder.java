/*
 * Holder contract: createView builds a page view, and onBind fills it with the item at a position.
 */
package com.honeywell.lib.widgets.galleryviewpager;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /**
     * 创建View
     */
    View createView(Context context);

    /**
     * 绑定数据
     */
    void onBind(Context context, int position, T data);
}
