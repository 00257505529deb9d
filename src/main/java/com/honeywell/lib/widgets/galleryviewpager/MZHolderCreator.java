/*
 * Factory interface whose createViewHolder supplies a holder of type VH.
 */
package com.honeywell.lib.widgets.galleryviewpager;

public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * 创建ViewHolder
     */
    VH createViewHolder();
}
