/*
 * Declares a permission settings fragment whose two overrides only call up to
 * SettingAuthorityFragment, so the loading and list updates are entirely the parent's.
 */
package com.honeywell.wholesale.ui.fragment;

import com.honeywell.wholesale.entity.PrivItem;

import java.util.ArrayList;

/**
 * 后台报表权限设置
 */

public class AuthorityServerReportFragment extends SettingAuthorityFragment {


    @Override
    protected void getDataFirst() {
        super.getDataFirst();
    }

    @Override
    public void updateDataList(ArrayList<PrivItem> mWebFuncPriv) {
        super.updateDataList(mWebFuncPriv);
    }
}
