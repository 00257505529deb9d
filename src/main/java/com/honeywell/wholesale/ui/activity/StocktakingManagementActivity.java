/*
 * Stocktaking order management list: reuses the order management screen and, after the base reads
 * its intent values, forces order type 14.
 */
package com.honeywell.wholesale.ui.activity;

/** 盘点单管理 **/
public class StocktakingManagementActivity extends OrderManagementActivity{


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mType = 14;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUMengEventId() {
        return "app_inventory_mgr";
    }

}
