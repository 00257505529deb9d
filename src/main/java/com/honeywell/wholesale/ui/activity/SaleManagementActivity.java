/*
 * Sales management list screen that reuses OrderManagementActivity, setting mType to 0 after the
 * parent reads its intent.
 */
package com.honeywell.wholesale.ui.activity;

public class SaleManagementActivity extends OrderManagementActivity {
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 0;
    }

    @Override
    protected String getUMengEventId() {
        return "app_sales_mgr";
    }
}
