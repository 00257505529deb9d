/*
 * Manages three parallel category trees, for goods, customers and suppliers, each with query, add,
 * update and delete calls. Every method forwards its input to one API service endpoint and passes
 * the request with the callback to the inherited subscribe helper, so results reach the caller
 * only through the callback. Goods categories use the unprefixed endpoints getCategoryQuery,
 * addCategory, updateCategory and deleteCategory. Customer and supplier categories use endpoints
 * carrying a Customer or Supplier prefix.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.CategoryAddResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class CategoryModel extends BaseModel implements CategoryContract.ICategoryModel {

    @Override
    public void getGoodsCategoryQuery(EmptyResult input, HttpResultCallBack<CategoryListItem> callback) {
        // Queries send an EmptyResult as their input and get a CategoryListItem back.
        subscribe(getAPIService().getCategoryQuery(input), callback);
    }

    @Override
    public void getCustomerCategoryQuery(EmptyResult input, HttpResultCallBack<CategoryListItem> callback) {
        // Customer categories, same shapes as the goods query.
        subscribe(getAPIService().getCustomerCategoryQuery(input), callback);
    }

    @Override
    public void getSupplierCategoryQuery(EmptyResult input, HttpResultCallBack<CategoryListItem> callback) {
        // Supplier categories, same shapes as the goods query.
        subscribe(getAPIService().getSupplierCategoryQuery(input), callback);
    }

    @Override
    public void addGoodsCategory(CategoryAddInfo input, final HttpResultCallBack<CategoryAddResult> callback) {
        // Adding answers with a CategoryAddResult, while update and delete answer with
        // EmptyResult.
        subscribe(getAPIService().addCategory(input), callback);
    }

    @Override
    public void addCustomerCategory(CategoryAddInfo input, final HttpResultCallBack<CategoryAddResult> callback) {
        subscribe(getAPIService().addCustomerCategory(input), callback);
    }

    @Override
    public void addSupplierCategory(CategoryAddInfo input, final HttpResultCallBack<CategoryAddResult> callback) {
        subscribe(getAPIService().addSupplierCategory(input), callback);
    }

    @Override
    public void updateGoodsCategory(CategoryListItem input, final HttpResultCallBack<EmptyResult> callback) {
        // Updates send a CategoryListItem, the same type the queries return.
        subscribe(getAPIService().updateCategory(input), callback);
    }

    @Override
    public void updateCustomerCategory(CategoryListItem input, final HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService().updateCustomerCategory(input), callback);
    }

    @Override
    public void updateSupplierCategory(CategoryListItem input, final HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService().updateSupplierCategory(input), callback);
    }

    @Override
    public void deleteGoodsCategory(CategoryItem input, final HttpResultCallBack<EmptyResult> callback) {
        // Deletes take a single CategoryItem rather than a list item.
        subscribe(getAPIService().deleteCategory(input), callback);
    }

    @Override
    public void deleteCustomerCategory(CategoryItem input, final HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService().deleteCustomerCategory(input), callback);
    }

    @Override
    public void deleteSupplierCategory(CategoryItem input, HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService().deleteSupplierCategory(input), callback);
    }

}
