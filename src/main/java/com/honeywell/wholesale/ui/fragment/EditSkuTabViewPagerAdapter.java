/*
 * Pager adapter with one tab for each unit in the unit list of the SKU's first warehouse. Each tab
 * is an EditSkuPriceQuantityFragment that receives the order type, the whole SKU as JSON and its
 * own position. Created fragments are stored by position in an array so the caller can read them
 * back through getEditSkuPriceQuantityFragmentList.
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

public class EditSkuTabViewPagerAdapter extends FragmentPagerAdapter {
    List<UnitBean> mUnitBeanList;
    SkuBean mSkuBean;
    int mOrderType;
    private Context mContext;
    /**
     * Sized once from getCount in the constructor; a slot stays null until getItem builds that
     * page.
     */
    EditSkuPriceQuantityFragment[] mEditSkuPriceQuantityFragmentList;

    public EditSkuTabViewPagerAdapter(FragmentManager fm, Context context, int orderType, SkuBean skuBean) {
        super(fm);
        mOrderType = orderType;
        mSkuBean = skuBean;
        // Requires at least one warehouse; page count and titles follow the first warehouse's unit
        // list only.
        mUnitBeanList = mSkuBean.getWarehouseBeanList().get(0).getUnitList();
        mContext = context;
        mEditSkuPriceQuantityFragmentList = new EditSkuPriceQuantityFragment[getCount()];
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {

        LogUtil.e("alinmi","getFragment position = " + position);

        Bundle bundle = new Bundle();

        bundle.putInt("type111", mOrderType);
        // The SKU is serialized when the page is created, so the fragment starts from the bean's
        // state at that moment.
        bundle.putString("content11", JsonUtil.toJson(mSkuBean));
        bundle.putInt("position", position);

        EditSkuPriceQuantityFragment editSkuPriceQuantityFragment = new EditSkuPriceQuantityFragment();
        editSkuPriceQuantityFragment.setArguments(bundle);

        // A later call for the same position replaces the stored fragment.
        mEditSkuPriceQuantityFragmentList[position] = editSkuPriceQuantityFragment;

        return editSkuPriceQuantityFragment;
    }

    @Override
    public int getCount() {
        // A null unit list gives zero pages and a zero-length fragment array.
        return mUnitBeanList == null ? 0 : mUnitBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the ws_by string followed directly by the unit name, with no separator.
        return mContext.getString(R.string.ws_by) + mUnitBeanList.get(position).getName();
    }

    public EditSkuPriceQuantityFragment[] getEditSkuPriceQuantityFragmentList() {
        return mEditSkuPriceQuantityFragmentList;
    }
}
