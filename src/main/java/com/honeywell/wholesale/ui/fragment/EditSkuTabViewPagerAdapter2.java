/*
 * Pager adapter with one tab per unit of the SKU's first warehouse. It builds an
 * EditSkuPriceQuantityFragment2 for each page and passes it the order type, the SKU serialized to
 * JSON and the page position as arguments. Every fragment it creates is kept in a position-indexed
 * array that callers read through getEditSkuPriceQuantityFragmentList.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class EditSkuTabViewPagerAdapter2 extends FragmentPagerAdapter {
    List<UnitBean> mUnitBeanList;
    SkuBean mSkuBean;
    int mOrderType;
    private Context mContext;
    /**
     * The array length is fixed at construction from getCount; an entry stays null until getItem
     * creates that page's fragment.
     */
    EditSkuPriceQuantityFragment2[] mEditSkuPriceQuantityFragmentList;

    public EditSkuTabViewPagerAdapter2(FragmentManager fm, Context context, int orderType, SkuBean skuBean) {
        super(fm);
        mOrderType = orderType;
        mSkuBean = skuBean;
        // get(0) throws when the SKU has no warehouse; only the first warehouse's units become
        // pages.
        mUnitBeanList = mSkuBean.getWarehouseBeanList().get(0).getUnitList();
        mContext = context;
        mEditSkuPriceQuantityFragmentList = new EditSkuPriceQuantityFragment2[getCount()];
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {

        LogUtil.e("alinmi","getFragment position = " + position);

        Bundle bundle = new Bundle();

        bundle.putInt("type111", mOrderType);
        // The JSON is taken when the page is created, so the fragment sees the SKU as it was at
        // that time.
        bundle.putString("content11", JsonUtil.toJson(mSkuBean));
        bundle.putInt("position", position);

        EditSkuPriceQuantityFragment2 editSkuPriceQuantityFragment = new EditSkuPriceQuantityFragment2();
        editSkuPriceQuantityFragment.setArguments(bundle);

        // A repeated call for a position overwrites the earlier entry.
        mEditSkuPriceQuantityFragmentList[position] = editSkuPriceQuantityFragment;

        return editSkuPriceQuantityFragment;
    }

    @Override
    public int getCount() {
        // With a null unit list there are no pages and the array is empty.
        return mUnitBeanList == null ? 0 : mUnitBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The ws_by string is joined directly to the unit name.
        return mContext.getString(R.string.ws_by) + mUnitBeanList.get(position).getName();
    }

    public EditSkuPriceQuantityFragment2[] getEditSkuPriceQuantityFragmentList() {
        return mEditSkuPriceQuantityFragmentList;
    }
}
