/*
 * Reuses the order management screen for return orders, forcing mType to 3 after the base reads
 * intent values.
 */
package com.honeywell.wholesale.ui.activity;

/**
 * 退货单管理
 */
public class GoodsReturnManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 3;
    }

    @Override
    protected void initView() {
        super.initView();
    }

}
