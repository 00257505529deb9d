/*
 * Order management screen that sets mType to 1 after the superclass reads the intent values.
 */
package com.honeywell.wholesale.ui.activity;

public class CheckInManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 1;
    }

    @Override
    protected String getUMengEventId() {
        return "app_purchase_mgr";
    }
}
