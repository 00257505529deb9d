/*
 * Declares the presenter, view and model interfaces for a category page that covers three kinds:
 * goods, customer and supplier. The presenter selects the kind with an int categoryType and works
 * on CategoryAdapter.ItemBean rows. The model instead has a separate query, add, delete and update
 * call per kind, each reporting through an HttpResultCallBack. The view gets the list back with
 * the categoryType it belongs to, and gets the add, delete and update outcomes as booleans.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.CategoryAddResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;

import java.util.List;

/**
 * 商品/客户/供应商分类页面的contract
 */
public class CategoryContract {

    public interface ICategoryPresenter {
        /**
         * Takes a page number, but the model's query calls take only an EmptyResult request, with
         * no page field in their signatures.
         */
        void getCategoryList(int categoryType, int pageNum);
        
        /**
         * Receives the list both before and after reordering rather than only the result. The
         * model interface has no sort call.
         */
        void sortCategory(int categoryType, List<CategoryAdapter.ItemBean> oldList, List<CategoryAdapter.ItemBean> newList);

        void addCategory(int categoryType, CategoryAdapter.ItemBean newCategoryItem);

        void deleteCategory(int categoryType, CategoryAdapter.ItemBean itemBean);

        void updateCategory(int categoryType, CategoryAdapter.ItemBean updateCategoryItem);
    }

    public interface ICategoryView extends BaseViewInterface {
        /**
         * The categoryType comes back with the list, so a view showing more than one kind can tell
         * which kind the rows belong to.
         */
        void updateCategoryList(List<CategoryAdapter.ItemBean> infoList, int categoryType);

        void addCategoryFeedback(boolean success);

        void deleteCategoryFeddback(boolean success);

        void updateCategoryFeedback(boolean success);
    }

    public interface ICategoryModel {
        /**
         * The query request is an EmptyResult, so the call carries no filter of its own.
         */
        void getGoodsCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> httpResultCallBack);

        void addGoodsCategory(CategoryAddInfo categoryAddInfo, HttpResultCallBack<CategoryAddResult> callBack);

        void deleteGoodsCategory(CategoryItem categoryItem, HttpResultCallBack<EmptyResult> callBack);

        /**
         * Updates take a CategoryListItem, while deletes take a single CategoryItem.
         */
        void updateGoodsCategory(CategoryListItem categoryListItem, HttpResultCallBack<EmptyResult> callBack);

        void getCustomerCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> httpResultCallBack);

        void addCustomerCategory(CategoryAddInfo categoryAddInfo, HttpResultCallBack<CategoryAddResult> callBack);

        void deleteCustomerCategory(CategoryItem categoryItem, HttpResultCallBack<EmptyResult> callBack);

        void updateCustomerCategory(CategoryListItem categoryListItem, HttpResultCallBack<EmptyResult> callBack);

        void getSupplierCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> customerCategoryQueryResultHttpResultCallBack);

        void addSupplierCategory(CategoryAddInfo categoryAddInfo, HttpResultCallBack<CategoryAddResult> callBack);

        void deleteSupplierCategory(CategoryItem categoryItem, HttpResultCallBack<EmptyResult> callBack);

        void updateSupplierCategory(CategoryListItem categoryListItem, HttpResultCallBack<EmptyResult> callBack);
    }
}
