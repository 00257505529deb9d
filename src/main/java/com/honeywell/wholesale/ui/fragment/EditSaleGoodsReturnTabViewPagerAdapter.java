/*
 * Provides one tab page per unit of the first warehouse of a SKU. Each page is a new
 * EditSkuSaleGoodsReturnPriceQuantityFragment that gets the order type, the SKU serialized to JSON
 * and its own position. Each fragment the adapter creates is stored by position so callers can
 * reach the pages through getEditSkuPriceQuantityFragmentList.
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

public class EditSaleGoodsReturnTabViewPagerAdapter extends FragmentPagerAdapter {
    List<UnitBean> mUnitBeanList;
    private Context mContext;
    int mOrderType;
    SkuBean mSkuBean;
    EditSkuSaleGoodsReturnPriceQuantityFragment[] mEditSkuPriceQuantityFragmentList;

    public EditSkuSaleGoodsReturnPriceQuantityFragment[] getEditSkuPriceQuantityFragmentList(){
        return mEditSkuPriceQuantityFragmentList;
    }

    /**
     * The SKU must be non-null and have at least one warehouse, because the unit list is read from
     * index 0.
     */
    public EditSaleGoodsReturnTabViewPagerAdapter(FragmentManager fm, Context context, int type, SkuBean skuBean) {
        super(fm);
        this.mOrderType = type;
        this.mSkuBean = skuBean;
        this.mUnitBeanList = mSkuBean.getWarehouseBeanList().get(0).getUnitList();
        this.mContext = context;

        // Sized by getCount, which needs mUnitBeanList assigned first; a null unit list gives a
        // zero-length array.
        mEditSkuPriceQuantityFragmentList = new EditSkuSaleGoodsReturnPriceQuantityFragment[getCount()];

    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        LogUtil.e("wsdebug", "getFragment position = " + position);
        EditSkuSaleGoodsReturnPriceQuantityFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putInt("type111", mOrderType);
        bundle.putString("content11", JsonUtil.toJson(mSkuBean));
        bundle.putInt("position", position);
        fragment = new EditSkuSaleGoodsReturnPriceQuantityFragment();
        fragment.setArguments(bundle);
        // A slot stays null until getItem creates that page, and it is overwritten if the page is
        // created again.
        mEditSkuPriceQuantityFragmentList[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return (mUnitBeanList == null) ? 0 : mUnitBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the ws_by string followed by the unit's name, so the titles match the page
        // order.
        return mContext.getString(R.string.ws_by) + mUnitBeanList.get(position).getName();

    }
}
