/*
 * Supplies the seven tabs of the permission-management screen, each a fragment for one group of
 * permission items. The constructor loads the localized tab titles; getItem resolves a position by
 * matching its title against each group's title, creating that group's fragment once and reusing
 * it after. updateFragmentData routes server results to fragments by privType, and
 * getChangedFragmentData gathers every fragment's edited items, both through the cached fragment
 * fields, so the pager must have built all seven fragments before either is called. Each fragment
 * receives the order type under the key "type111".
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.ui.fragment.AuthorityAppFunctionFragment;
import com.honeywell.wholesale.ui.fragment.AuthorityDataLimitFragment;
import com.honeywell.wholesale.ui.fragment.AuthorityServerOrderFragment;
import com.honeywell.wholesale.ui.fragment.AuthorityServerReportFragment;
import com.honeywell.wholesale.ui.fragment.AuthorityServerSettingFragment;
import com.honeywell.wholesale.ui.fragment.AuthoritySettingFragment;
import com.honeywell.wholesale.ui.fragment.AuthorityWebFunctionFragment;

import java.util.ArrayList;

/**
 * 权限管理的tab适配器
 */

public class AuthorityTabViewPagerAdapter extends FragmentPagerAdapter {

    private String        APP_FUNCTION    = "";
    private String        SERVER_REPORT   = "";
    private String        SERVER_ORDER    = "";
    private String        SERVER_SETTING  = "";
    private String        DATA_LIMIT      = "";
    private String        SETTING         = "";
    private String        WEB_FUNCTION    = "";
    private String[]      mTabTitle       = new String[]{APP_FUNCTION, SERVER_REPORT, SERVER_ORDER, SERVER_SETTING, DATA_LIMIT, SETTING,
            WEB_FUNCTION};
    /**
     * Order type given to the constructor and put into every fragment's arguments.
     */
    int           mOrderType;
    /**
     * The trailing numbers are the privType values that updateFragmentData sends to each fragment;
     * they differ from tab positions, e.g. data limit is privType 2 but tab 4.
     */
    public AuthorityAppFunctionFragment    appFunctionFragment    = null;//1
    public AuthorityServerReportFragment   serverReportFragment   = null;//4
    public AuthorityServerOrderFragment    serverOrderFragment    = null;//5
    public AuthorityServerSettingFragment  serverSettingFragment  = null;//3
    public AuthorityDataLimitFragment      dataLimitFragment      = null;//2
    public AuthoritySettingFragment        settingFragment        = null;//0
    public AuthorityWebFunctionFragment webFunctionFragment = null;//6

    public AuthorityTabViewPagerAdapter(FragmentManager fm, Context context, int type) {
        super(fm);
        mOrderType = type;
        APP_FUNCTION = context.getString(R.string.ws_setting_authority_app_function);
        SERVER_REPORT = context.getString(R.string.ws_setting_authority_server_report);
        SERVER_ORDER = context.getString(R.string.ws_setting_authority_server_order);
        SERVER_SETTING = context.getString(R.string.ws_setting_authority_server_setting);
        DATA_LIMIT = context.getString(R.string.ws_setting_authority_data_limit);
        SETTING = context.getString(R.string.ws_setting_authority_setting);
        WEB_FUNCTION = context.getString(R.string.ws_setting_authority_web_function);
        // Rebuilds the title array after the strings are loaded; this order fixes the tab
        // positions: 0 app function, 1 server report, 2 server order, 3 server setting, 4 data
        // limit, 5 setting, 6 web function.
        mTabTitle = new String[]{APP_FUNCTION, SERVER_REPORT, SERVER_ORDER, SERVER_SETTING, DATA_LIMIT, SETTING, WEB_FUNCTION};

    }

    @Override
    public Fragment getItem(int position) {

        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        // A fresh bundle is built on every call but is attached only when a fragment is first
        // created, so later calls leave existing arguments untouched.
        Bundle bundle = new Bundle();
        bundle.putInt("type111", mOrderType);
        // Branches are tried in this fixed order and the first group whose title equals the one at
        // position wins. If two localized titles were equal, the later group could never be
        // reached. Example: position 4 holds the data-limit title, so the second branch returns
        // dataLimitFragment.
        if (checkName(APP_FUNCTION, position)) {
            if (appFunctionFragment == null) {
                appFunctionFragment = new AuthorityAppFunctionFragment();
                appFunctionFragment.setArguments(bundle);
            }
            return appFunctionFragment;
        } else if (checkName(DATA_LIMIT, position)) {
            if (dataLimitFragment == null) {
                dataLimitFragment = new AuthorityDataLimitFragment();
                dataLimitFragment.setArguments(bundle);
            }
            return dataLimitFragment;
        } else if (checkName(SERVER_REPORT, position)) {
            if (serverReportFragment == null) {
                serverReportFragment = new AuthorityServerReportFragment();
                serverReportFragment.setArguments(bundle);
            }

            return serverReportFragment;
        } else if (checkName(SERVER_ORDER, position)) {
            if (serverOrderFragment == null) {
                serverOrderFragment = new AuthorityServerOrderFragment();
                serverOrderFragment.setArguments(bundle);
            }
            return serverOrderFragment;
        } else if (checkName(SERVER_SETTING, position)) {
            if (serverSettingFragment == null) {
                serverSettingFragment = new AuthorityServerSettingFragment();
                serverSettingFragment.setArguments(bundle);
            }
            return serverSettingFragment;
        } else if (checkName(WEB_FUNCTION, position)) {
            if (webFunctionFragment == null) {
                webFunctionFragment = new AuthorityWebFunctionFragment();
                webFunctionFragment.setArguments(bundle);
            }
            return webFunctionFragment;
        } else {
            if (settingFragment == null) {
                settingFragment = new AuthoritySettingFragment();
                settingFragment.setArguments(bundle);
            }
            return settingFragment;
        }

    }

    /**
     * Returns false for a null name or a position outside the title array instead of throwing;
     * otherwise compares ignoring case.
     */
    private boolean checkName(String name, int position) {
        if (name != null && mTabTitle != null && mTabTitle.length >= 1 && position >= 0 && position <= mTabTitle.length - 1) {
            return name.equalsIgnoreCase(mTabTitle[position]);
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        // Seven, the length of the array built in the constructor.
        return mTabTitle.length;
    }

    /**
     * 按权限类型更新各Fragment的数据
     *
     * @param  privGetResultList 数据
     */
    public void updateFragmentData(ArrayList<PrivGetResult> privGetResultList) {

        // A null or empty list leaves every fragment unchanged.
        if (privGetResultList != null && privGetResultList.size() > 0) {
            for (int i = 0; i < privGetResultList.size(); i++) {

                PrivGetResult result = privGetResultList.get(i);
                // Fragments receive the items of the copy() result rather than those of the
                // caller's list entry.
                result = result.copy();
                // privType picks the fragment by the numbering in the field comments above; a
                // value outside 0 to 6 is skipped.
                if (result.privType == 0L) {
                    settingFragment.updateDataList(result.privItems);
                } else if (result.privType == 1L) {
                    appFunctionFragment.updateDataList(result.privItems);
                } else if (result.privType == 2L) {
                    dataLimitFragment.updateDataList(result.privItems);
                } else if (result.privType == 3L) {
                    serverSettingFragment.updateDataList(result.privItems);
                } else if (result.privType == 4L) {

                    serverReportFragment.updateDataList(result.privItems);

                } else if (result.privType == 5L) {
                    serverOrderFragment.updateDataList(result.privItems);
                } else if (result.privType == 6L) {
                    webFunctionFragment.updateDataList(result.privItems);
                }
            }
        }
    }

    /**
     * 获取各Fragment修改过的权限项
     *
     * @return 返回 权限items
     */

    public ArrayList<PrivItem> getChangedFragmentData() {

        ArrayList<PrivItem> changedItems = new ArrayList<>();

        // Items are appended in privType order 0 through 6, so the result groups changes by
        // fragment in that sequence.
        changedItems.addAll(settingFragment.getChangedItem());
        changedItems.addAll(appFunctionFragment.getChangedItem());
        changedItems.addAll(dataLimitFragment.getChangedItem());
        changedItems.addAll(serverSettingFragment.getChangedItem());
        changedItems.addAll(serverReportFragment.getChangedItem());
        changedItems.addAll(serverOrderFragment.getChangedItem());
        changedItems.addAll(webFunctionFragment.getChangedItem());
        return changedItems;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title array directly, so position must lie within 0 to 6.
        return mTabTitle[position];
    }


}
