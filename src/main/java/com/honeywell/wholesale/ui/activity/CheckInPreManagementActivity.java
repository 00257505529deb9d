/*
 * Order management screen fixed to order type 12, the type the pre-check-in screen reports, with
 * its own event id.
 */
package com.honeywell.wholesale.ui.activity;

public class CheckInPreManagementActivity extends OrderManagementActivity{
    
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // This is set after super so it overrides whatever type the base class read from the
        // intent.
        mType = 12;
    }
    
    @Override
    protected String getUMengEventId(){
        return "app_purchase_advanceorder_mgr";
    }
}
