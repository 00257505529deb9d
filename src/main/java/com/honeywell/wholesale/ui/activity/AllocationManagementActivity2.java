/*
 * Reuses the order management screen for allocation orders by setting type code 6 after the base
 * reads its intent values.
 */
package com.honeywell.wholesale.ui.activity;

/**
 * 调拨单管理 调用类
 */

public class AllocationManagementActivity2 extends OrderManagementActivity {
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 6;
    }

    @Override
    protected String getUMengEventId() {
        return "app_transfer_mgr";
    }
}
