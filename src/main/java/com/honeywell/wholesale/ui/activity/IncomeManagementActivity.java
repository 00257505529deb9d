/*
 * Sets up the shared cost and income screen for income: operation type 10 and its event id.
 */
package com.honeywell.wholesale.ui.activity;

public class IncomeManagementActivity extends CostIncomeManagementActivity {
    @Override
    int getOperationType() {
        return 10;
    }

    @Override
    protected String getUMengEventId() {
        return "app_income_mgr";
    }
}
