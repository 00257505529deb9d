/*
 * Customer list page: it fixes the contacts type to 1 and reports the "app_client_mgr" event id.
 */
package com.honeywell.wholesale.ui.activity;

/**
 * 往来单位之客户管理列表页
 */
public class CustomerManagementActivity extends ContactsManagementActivity {
    @Override
    int getContactsType() {
        return 1;
    }

    @Override
    protected String getUMengEventId() {
        return "app_client_mgr";
    }
}
