/*
 * Callback interface with two no-argument hooks for a refreshing list.
 */
package com.honeywell.lib.widgets.refreshlistview;

public interface OnRefreshListener {
    public void onRefresh();

    public void onLoadMoring();
}
