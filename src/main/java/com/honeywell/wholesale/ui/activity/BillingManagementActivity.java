/*
 * Reuses the order management screen, setting mType to 0 after the inherited intent values are
 * read.
 */
package com.honeywell.wholesale.ui.activity;

public class BillingManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        mType = 0;
    }

}
