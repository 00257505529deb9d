/*
 * Order management screen that sets mType to 13 after the superclass reads the intent values, and
 * reports its own event id.
 */
package com.honeywell.wholesale.ui.activity;

public class CheckInGoodsReturnManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 13;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUMengEventId() {
        return "app_purchase_return_mgr";
    }
}
