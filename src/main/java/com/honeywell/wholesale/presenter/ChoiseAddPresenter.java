/*
 * Handles the quick-add actions of a choice screen: adding a SKU value, a batch, a tag value or a
 * category, and editing or deleting a category. Each method reads its input from the view at call
 * time and sends it through a ChoiseAddModel. On success it reports through the single view
 * callback addValueSuccess, passing a different object type for each action. Apart from
 * addSkuValue, each success also writes the change into the shared CommonCache before the view is
 * told.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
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
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.ChoiseAddModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChoiseAddPresenter implements ChoiseAddContract.ChoiseAddPresenter {
    ChoiseAddContract.ChoiseAddView view;
    ChoiseAddContract.ChoiseAddModel model;

    public ChoiseAddPresenter(ChoiseAddContract.ChoiseAddView view) {
        this.view = view;
        this.model = new ChoiseAddModel();
    }

    /**
     * The server result is passed to the view as is, with no caching.
     */
    @Override
    public void addSkuValue() {

        final SkuValueAddInfo addInfo = view.getSkuAddInfo();
        model.addSkuValue(addInfo, new BasePresenter.SimpleCallBack<SkuValueResult>(view) {
            @Override
            public void success(SkuValueResult result) {

                view.addValueSuccess(result);
            }
        });
    }

    /**
     * Completes the server's BatchOriBean with the requested batch name and a local creation time
     * from TimeUtil.getTime(), then caches it. The view receives that same completed object.
     */
    @Override
    public void addBatch() {
        final BatchAddInfo batchAddInfo = view.getBatchAddInfo();
        model.addBatch(batchAddInfo, new BasePresenter.SimpleCallBack<BatchOriBean>(view) {
            @Override
            public void success(BatchOriBean result) {
                result.setBatchName(batchAddInfo.batchName);
                result.setCreateTime(TimeUtil.getTime());
                CommonCache.getInstance(null).saveCompanyBatch(result);
                view.addValueSuccess(result);
            }
        });
    }

    /**
     * Builds a TagItem that holds only the new value. The key id, key name and value name come
     * from the request; the value id comes from the server. The cache receives this one-value
     * item, and the view gets the same object.
     */
    @Override

    public void addTagValue() {


        final TagValueAddInfo tagValueAddInfo = view.getTagValueAddInfo();
        model.addTagValue(tagValueAddInfo, new BasePresenter.SimpleCallBack<TagValueAddResult>(view) {
            @Override
            public void success(TagValueAddResult result) {
                TagItem tagItems = new TagItem();
                tagItems.setTag_key_id(tagValueAddInfo.tagKeyId);
                tagItems.setTag_key_name(tagValueAddInfo.tagKeyName);

                TagItem.TagValueItem valueItem = new TagItem.TagValueItem();
                valueItem.setTag_value_id(result.tagValueId);
                valueItem.setTag_value_name(tagValueAddInfo.tagValueName);

                ArrayList<TagItem.TagValueItem> arrayList = new ArrayList<>();
                arrayList.add(valueItem);
                tagItems.setValueItems(arrayList);
                CommonCache.getInstance(null).saveCommonTagItem(tagItems);
                view.addValueSuccess(tagItems);
            }
        });
    }

    /**
     * Follows the goods branch of CategoryPresenter.addCategory. The new item is built from the
     * request plus the server's categoryId, then stored. It is announced with MainEvent(109)
     * before the view is told.
     */
    @Override
    public void addCategory() {


        final CategoryAddInfo addInfo = view.getCategoryAddInfo();
        model.addCategory(addInfo, new BasePresenter.SimpleCallBack<CategoryAddResult>(view) {
            @Override
            public void success(CategoryAddResult result) {

                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setCategoryName(addInfo.categoryName);
                categoryItem.setCategoryId(result.categoryId);
                categoryItem.categoryNumber = addInfo.categoryNumber;
                categoryItem.level = addInfo.level;
                CommonCache.getInstance(null).saveCategoryItems(categoryItem);
                EventBus.getDefault().post(new MainEvent(109));
                view.addValueSuccess(categoryItem);

            }
        });
    }

    /**
     * Wraps the edited item in a one-element list for the model. The cache is written only after
     * the server accepts the change, using the same object the view supplied.
     */
    @Override
    public void updateCategory() {
        final CategoryItem categoryItem = view.getEditCategoryItem();
        CategoryListItem item = new CategoryListItem();
        item.list = new ArrayList<>();
        item.list.add(categoryItem);

        model.updateCategory(item, new BasePresenter.SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                CommonCache.getInstance(null).saveCategoryItems(categoryItem);
                view.addValueSuccess(categoryItem);
            }
        });
    }

    /**
     * Removes the item from the cache only after the server confirms the delete. It still reports
     * through addValueSuccess, so the view receives the deleted item through the same callback as
     * an add.
     */
    @Override
    public void deleteCategory() {
        final CategoryItem categoryItem = view.getEditCategoryItem();

        model.deleteCategory(categoryItem, new BasePresenter.SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                CommonCache.getInstance(null).deleteCategoryItem(categoryItem);
                view.addValueSuccess(categoryItem);
            }
        });
    }

}
