/*
 * Title-bar screen that implements the shop view contract. Its layout hook returns 0, and its
 * view, title and right-text hooks only delegate to the base class. The shop detail, list and
 * update callbacks leave the screen unchanged, and getShopItem returns null.
 */
package com.honeywell.wholesale.ui.activity;

import android.widget.TextView;

import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.List;

public class UserManagementActivity extends WholesaleTitleBarActivity implements ShopContract.IShopView {

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
    }



    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
    }


    @Override
    public void updateShopDetail(ShopItem result) {
    }

    @Override
    public ShopItem getShopItem() {
        return null;
    }

    @Override
    public void updateShopSuccess(boolean result) {
    }

    @Override
    public void updateShopList(List<ShopListAdapter.ItemBean> result) {
    }

}
