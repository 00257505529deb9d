/*
 * Loads the logged-in shop's product categories and shows them as rows in an item-management list.
 * getCategoryList asks the model for the categories, stores the reply in CommonCache, then reads
 * the list back from that cache. The view therefore shows what the cache returns, not the raw
 * reply. updateCategoryItems wraps each CategoryItem in an ItemListAdapter.ItemBean.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.ItemManageContract;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.ItemManageModel;
import com.honeywell.wholesale.ui.adapter.ItemListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemManagePresenter implements ItemManageContract.IItemManagePresenter{
    Context mContext;
    ItemManageContract.IItemManageView view;
    ItemManageContract.IItemManageModel model;

    public ItemManagePresenter(Context context, ItemManageContract.IItemManageView view){
        this.mContext = context;
        this.view = view;
        model = new ItemManageModel();
    }

    @Override
    public void getCategoryList() {
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(mContext));
        model.getCategoryList(shopIdItem, new BasePresenter.SimpleCallBack<List<CategoryItem>>(view) {
            @Override
            public void success(List<CategoryItem> data) {
                // The cache is written before it is read back on the next line, so the read
                // includes this reply.
                CommonCache.getInstance(mContext).saveCategoryItems(data);
                ArrayList<CategoryItem> categoryItems = CommonCache.getInstance(mContext).getCategoryItems(false);
                view.updateItemManage(updateCategoryItems(categoryItems));
            }

        });

    }

    private ArrayList<ItemListAdapter.ItemBean> updateCategoryItems(ArrayList<CategoryItem> categoryItems) {
        ArrayList<ItemListAdapter.ItemBean> items = new ArrayList<>();
        if (categoryItems.size() > 0){
            for (int i=0; i<categoryItems.size(); i++){
                CategoryItem categoryItem = categoryItems.get(i);
                // The category name is the row label and the second text is empty. The row also
                // carries the CategoryItem itself and its class.
                items.add(new ItemListAdapter.ItemBean(categoryItem.getCategoryName(), "", categoryItem, CategoryItem.class));
            }
        }
        // An empty category list gives an empty row list, never null.
        return items;
    }
}
