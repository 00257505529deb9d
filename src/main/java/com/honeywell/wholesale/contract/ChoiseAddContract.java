/*
 * Declares the contract for a page that adds batches, categories, SKU values and tag values, and
 * that edits or deletes categories. Presenter methods take no arguments. The view supplies
 * requests through getters whose return types match the model calls' parameters, except for
 * updateCategory, whose model call takes a CategoryListItem. All these results arrive at the view
 * through a single addValueSuccess(Object).
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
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

/**
 * 新增 批次/分类/SKU值/标签值 的contract
 */
public class ChoiseAddContract {

    public interface ChoiseAddPresenter {
        void addBatch();

        void addCategory();

        void updateCategory();

        void addSkuValue();

        void addTagValue();

        void deleteCategory();
    }

    public interface ChoiseAddView extends BaseViewInterface {
        BatchAddInfo getBatchAddInfo();

        SkuValueAddInfo getSkuAddInfo();

        TagValueAddInfo getTagValueAddInfo();

        /**
         * The model callbacks carry a BatchOriBean, CategoryAddResult, SkuValueResult,
         * TagValueAddResult or EmptyResult. An implementation handling this Object must therefore
         * tell them apart by type.
         */
        void addValueSuccess(Object result);

        CategoryAddInfo getCategoryAddInfo();

        /**
         * Returns a single CategoryItem, which is the type that the model's deleteCategory takes.
         */
        CategoryItem getEditCategoryItem();
    }

    public interface ChoiseAddModel {
        void addBatch(BatchAddInfo batchAddInfo, HttpResultCallBack<BatchOriBean> httpResultCallBack);

        void addCategory(CategoryAddInfo categoryAddInfo, HttpResultCallBack<CategoryAddResult> callBack);

        /**
         * Takes the CategoryListItem list type rather than the single CategoryItem that
         * deleteCategory uses.
         */
        void updateCategory(CategoryListItem info, HttpResultCallBack<EmptyResult> callBack);

        void addSkuValue(SkuValueAddInfo skuAddInfo, HttpResultCallBack<SkuValueResult> httpResultCallBack);

        void addTagValue(TagValueAddInfo tagValueAddInfo, HttpResultCallBack<TagValueAddResult> httpResultCallBack);

        void deleteCategory(CategoryItem categoryItem, HttpResultCallBack<EmptyResult> callBack);
    }
}
