/*
 * Cost management list page: it fixes the shared cost/income list to type 9 and reports
 * "app_cost_mgr".
 */
package com.honeywell.wholesale.ui.activity;

/**
 * function: 成本管理
 */

public class CostManagementActivity extends CostIncomeManagementActivity {

    @Override
    int getOperationType() {
        return 9;
    }

    @Override
    protected String getUMengEventId() {
        return "app_cost_mgr";
    }
}
