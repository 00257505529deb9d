/*
 * Supplier management list: the shared contacts screen with contacts type 2 and its own analytics
 * event id.
 */
package com.honeywell.wholesale.ui.activity;

/** 供应商管理 **/
public class SupplierManagementActivity extends ContactsManagementActivity {

    @Override
    protected String getUMengEventId() {
        return "app_supplier_mgr";
    }

    @Override
    int getContactsType() {
        return 2;
    }
}
