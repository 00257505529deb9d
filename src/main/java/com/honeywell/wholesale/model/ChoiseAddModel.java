/*
 * Adds SKU values, batches, tag values and goods categories, and can also update or delete
 * categories. Each method forwards its input to one API service endpoint and hands the request and
 * callback to the inherited subscribe helper. The category calls hit the same addCategory,
 * updateCategory and deleteCategory endpoints as CategoryModel's goods methods, so both classes
 * change the same category data.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.ChoiseAddContract;
import com.honeywell.wholesale.entity.BatchAddInfo;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.CategoryAddResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SkuValueAddInfo;
import com.honeywell.wholesale.entity.SkuValueResult;
import com.honeywell.wholesale.entity.TagValueAddInfo;
import com.honeywell.wholesale.entity.TagValueAddResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class ChoiseAddModel extends BaseModel implements ChoiseAddContract.ChoiseAddModel {
    @Override
    public void addSkuValue(SkuValueAddInfo input, HttpResultCallBack<SkuValueResult> callback) {
        // A new SKU value answers with a SkuValueResult.
        subscribe(getAPIService().addSkuValue(input), callback);
    }

    @Override
    public void addBatch(BatchAddInfo input, HttpResultCallBack<BatchOriBean> callback) {
        // The new batch comes back as a BatchOriBean, from the entity_bean package rather than an
        // entity result type.
        subscribe(getAPIService().addBatch(input), callback);
    }

    @Override
    public void addTagValue(TagValueAddInfo input, HttpResultCallBack<TagValueAddResult> callback) {
        // A new tag value answers with a TagValueAddResult.
        subscribe(getAPIService().addTagValue(input), callback);
    }

    @Override
    public void addCategory(CategoryAddInfo input, final HttpResultCallBack<CategoryAddResult> callback) {
        // Same endpoint and reply type as CategoryModel.addGoodsCategory.
        subscribe(getAPIService().addCategory(input), callback);
    }

    @Override
    public void updateCategory(CategoryListItem input, final HttpResultCallBack<EmptyResult> callback) {
        // Update and delete reply with EmptyResult, so only success or failure reaches the
        // callback.
        subscribe(getAPIService().updateCategory(input), callback);
    }

    @Override
    public void deleteCategory(CategoryItem input, final HttpResultCallBack<EmptyResult> callback) {
        // Takes a single CategoryItem, as CategoryModel.deleteGoodsCategory does.
        subscribe(getAPIService().deleteCategory(input), callback);
    }
}
