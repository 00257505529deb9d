/*
 * Order management screen fixed to type 4 after the superclass reads the intent, with its own
 * event id.
 */
package com.honeywell.wholesale.ui.activity;

public class LossManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 4;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUMengEventId() {
        return "app_damaged_mgr";
    }
}
