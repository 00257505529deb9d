/*
 * Declares a permission settings fragment whose overrides only call up to
 * SettingAuthorityFragment, so its behaviour is the parent's; getDataFirst is widened to public
 * here.
 */
package com.honeywell.wholesale.ui.fragment;

import com.honeywell.wholesale.entity.PrivItem;

import java.util.ArrayList;

/**
 * 基本设置权限
 */

public class AuthoritySettingFragment extends SettingAuthorityFragment {

    @Override
    public void getDataFirst() {
        super.getDataFirst();
    }

    @Override
    public void updateDataList(ArrayList<PrivItem> mWebFuncPriv) {
        super.updateDataList(mWebFuncPriv);
    }
}
