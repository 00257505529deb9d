/*
 * Sale-return management screen that reuses OrderManagementActivity, setting mType to 3 after the
 * parent reads the intent and reporting its own event id.
 */
package com.honeywell.wholesale.ui.activity;

/**
 * describe: 销售退货(管理页面)
 */
public class SaleGoodsReturnManagementActivity extends OrderManagementActivity {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 3;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUMengEventId() {
        return "app_sales_return_mgr";
    }
}
