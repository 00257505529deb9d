/*
 * Provides the model for the category query contract, with one method that takes a ShopIdItem and
 * a callback expecting a CategoryListItem.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CategoryQueryContract;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class CategoryQueryModel extends BaseModel implements CategoryQueryContract.ICategoryQueryModel{
    @Override
    public void getCategoryQuery(ShopIdItem input, HttpResultCallBack<CategoryListItem> callback) {
    }

}
