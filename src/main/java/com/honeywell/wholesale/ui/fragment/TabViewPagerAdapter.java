/*
 * Supplies the tab pages of an order list pager for one order type. The constructor loads
 * localized status titles and picks which of them form the tabs for that type. getItem then maps a
 * position to a fragment by comparing the title at that position, not by index, so a tab list
 * without drafts still reaches the completed and revoked pages. Each of the four page fragments is
 * built once, given the order type in its arguments, and cached in a field for later calls.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.honeywell.wholesale.R;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private String DRAFT = "";
    private String IMPLEMENTING = "";
    private String UN_COMPLETED = "";
    private String INITIAL = "";
    private String COMPLETED = "";
    private String REVOKED = "";
    private String[] mTabTitle = {DRAFT, UN_COMPLETED, COMPLETED, REVOKED};

    /**
     * Cached pages: getFragment creates each one at most once per adapter and returns the same
     * instance afterwards, carrying the order type given to this constructor.
     */
    OrderDraftManagementFragment draftFragment = null;
    OrderUncompletedManagementFragment unpayFragment = null;
    OrderCompletedManagementFragment finishedFragment = null;
    OrderRevokeManagementFragment revokeFragment = null;
    int mOrderType;

    public TabViewPagerAdapter(FragmentManager fm, Context context, int orderType) {
        super(fm);
        mOrderType = orderType;
        // The titles are read from resources before the tab list is built, because the branches
        // below copy these strings into mTabTitle and getFragment later matches positions against
        // them.
        DRAFT = context.getString(R.string.ws_draft);
        INITIAL = context.getString(R.string.ws_unpaid);
        IMPLEMENTING = context.getString(R.string.ws_implementing);
        UN_COMPLETED = context.getString(R.string.ws_uncompleted);
        COMPLETED = context.getString(R.string.ws_complete);
        REVOKED = context.getString(R.string.ws_revoke);

        // 按单据类型决定显示的页签
        if(orderType == 0) {
            // Example: type 6 yields two tabs, completed then revoked, so getCount returns 2 and
            // position 0 resolves to the completed page. Types 1, 3, 5 and 13 share the
            // uncompleted, completed and revoked tabs, while 11 and 12 put the implementing title
            // first instead.
            mTabTitle = new String[4];
            mTabTitle[0] = DRAFT;
            mTabTitle[1] = UN_COMPLETED;
            mTabTitle[2] = COMPLETED;
            mTabTitle[3] = REVOKED;
        }else if(orderType == 1) {
            mTabTitle = new String[3];
            mTabTitle[0] = UN_COMPLETED;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 3) {
            mTabTitle = new String[3];
            mTabTitle[0] = UN_COMPLETED;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 5) {
            mTabTitle = new String[3];
            mTabTitle[0] = UN_COMPLETED;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 6) {
            mTabTitle = new String[2];
            mTabTitle[0] = COMPLETED;
            mTabTitle[1] = REVOKED;
        }else if(orderType == 11) {
            mTabTitle = new String[3];
            mTabTitle[0] = IMPLEMENTING;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 12) {
            mTabTitle = new String[3];
            mTabTitle[0] = IMPLEMENTING;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 4) {
            mTabTitle = new String[2];
            mTabTitle[0] = COMPLETED;
            mTabTitle[1] = REVOKED;
        }else if(orderType == 14) {
            mTabTitle = new String[3];
            mTabTitle[0] = DRAFT;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }else if(orderType == 13) {
            mTabTitle = new String[3];
            mTabTitle[0] = UN_COMPLETED;
            mTabTitle[1] = COMPLETED;
            mTabTitle[2] = REVOKED;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        Bundle bundle = new Bundle();
        // Every page gets the order type under key type111, the same key
        // SettingAuthorityFragment.initView reads; the bundle is attached only when a page is
        // first created.
        bundle.putInt("type111", mOrderType);

        // The draft and unpaid titles both select the draft page, and the uncompleted and
        // implementing titles both select the uncompleted page; a title matching none of the
        // earlier checks, including an out-of-range position, falls through to the revoked page.
        if (checkName(DRAFT, position) || checkName(INITIAL, position)) { // 草稿列表
            if (draftFragment == null) {
                draftFragment = new OrderDraftManagementFragment();
                draftFragment.setArguments(bundle);
            }
            return draftFragment;
        } else if (checkName(UN_COMPLETED, position) || checkName(IMPLEMENTING, position)) { // 未完成列表
            if (unpayFragment == null) {
                unpayFragment = new OrderUncompletedManagementFragment();
                unpayFragment.setArguments(bundle);
            }
            return unpayFragment;
        } else if (checkName(COMPLETED, position)) { // 已完成列表
            if (finishedFragment == null) {
                finishedFragment = new OrderCompletedManagementFragment();
                finishedFragment.setArguments(bundle);
            }
            return finishedFragment;
        } else { // 已撤销列表
            if (revokeFragment == null) {
                revokeFragment = new OrderRevokeManagementFragment();
                revokeFragment.setArguments(bundle);
            }
            return revokeFragment;
        }
    }

    /**
     * Returns true only when the position lies inside the tab array and its title equals
     * fragmentName ignoring case; a null name, an empty array or an out-of-range position gives
     * false, for example position 3 with three tabs.
     */
    private boolean checkName(String fragmentName, int position) {
        if (fragmentName != null && mTabTitle != null
                && mTabTitle.length >= 1 && position >= 0 && position <= (mTabTitle.length - 1)) {
            return fragmentName.equalsIgnoreCase(mTabTitle[position]);
        }
        return false;
    }

    @Override
    public int getCount() {
        // The count depends on the tab array chosen in the constructor and ranges from two to
        // four.
        return mTabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }
}
