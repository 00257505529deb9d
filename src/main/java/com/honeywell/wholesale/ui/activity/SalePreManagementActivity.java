/*
 * Reuses OrderManagementActivity with order type 11 and its own UMeng event id.
 */
package com.honeywell.wholesale.ui.activity;

public class SalePreManagementActivity extends OrderManagementActivity {
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 11;
    }

    @Override
    protected String getUMengEventId() {
        return "app_sales_advanceorder_mgr";
    }
}
