/*
 * Management list configured for allocation orders by setting mType to 6 after the base intent
 * values are read.
 */
package com.honeywell.wholesale.ui.activity;

public class AllocationManagementActivity extends OrderManagementActivity{

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 6;
    }
}
