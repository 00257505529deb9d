/*
 * Shows the contacts list of ContactsManagementActivity as type 0, with the search box and the
 * title bar's right text both hidden, and reports its own event id through getUMengEventId.
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;

public class ContactNormalManagementActivity extends ContactsManagementActivity{
    @Override
    int getContactsType() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // 隐藏搜索框
        findViewById(R.id.fl_search_layout).setVisibility(View.GONE);

    }

    @Override
    protected void initRightText(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    protected String getUMengEventId() {
        return "app_client_mgr";
    }
}
