/*
 * Defines a category list screen. The model fetches a list of CategoryItem for a ShopIdItem
 * through a callback, while the view accepts ItemListAdapter rows, so category entities are turned
 * into ItemBean before they are shown.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.ItemListAdapter;

import java.util.List;

public class ItemManageContract {
    public interface IItemManageModel{
        void getCategoryList(ShopIdItem model, HttpResultCallBack<List<CategoryItem>> httpCallBack);
    }

    public interface IItemManagePresenter{
        void getCategoryList();
    }

    public interface IItemManageView extends BaseViewInterface{
        void updateItemManage(List<ItemListAdapter.ItemBean> list);
    }
}
