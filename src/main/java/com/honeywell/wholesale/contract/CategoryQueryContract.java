/*
 * Declares the contract for loading the category list. The presenter call takes no arguments, and
 * the model fetches a CategoryListItem for a ShopIdItem through an HttpResultCallBack. The view is
 * only told that the update succeeded and is not handed the data.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 分类查询的contract
 */
public class CategoryQueryContract {

    public interface ICategoryQueryPresenter {
        void getCategoryQuery();
    }

    public interface ICategoryQueryView extends BaseViewInterface {
        void updateViewSuccess();
    }

    public interface ICategoryQueryModel {
        void getCategoryQuery(ShopIdItem shopIdItem, HttpResultCallBack<CategoryListItem> httpResultCallBack);
    }
}
