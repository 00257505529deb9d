package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.ItemManageContract;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class ItemManageModel extends BaseModel implements ItemManageContract.IItemManageModel {
    /**
     * Implements the item-management model contract. Its one method takes a ShopIdItem and a
     * callback typed for a List of CategoryItem, and the class extends BaseModel like the other
     * models here.
     */
    @Override
    public void getCategoryList(ShopIdItem info, HttpResultCallBack<List<CategoryItem>> result) {

    }
}
