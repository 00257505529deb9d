/*
 * Manages categories for three kinds, chosen by an int type: 1 is goods, 2 is customer and 3 is
 * supplier. Each public operation turns view-side ItemBean objects into request entities once. A
 * switch then routes the request to the per-type private method, which picks the matching
 * CategoryModel call and reports back to the view on success. Listing results are cached in the
 * shared CommonCache and converted back into adapter ItemBeans. Adding a goods category also
 * caches the new item and posts an EventBus event. Every callback overrides only success, so
 * failure handling is left to BasePresenter.SimpleCallBack.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.CategoryAddResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.CategoryModel;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类相关代码特征
 */

public class CategoryPresenter extends BasePresenter implements CategoryContract.ICategoryPresenter {
    /**
     * Receives every success report, and is also handed to each SimpleCallBack.
     */
    private CategoryContract.ICategoryView view;
    /**
     * Created in the constructor as a CategoryModel rather than passed in.
     */
    private CategoryContract.ICategoryModel model;

    public CategoryPresenter(CategoryContract.ICategoryView view) {
        this.view = view;
        model = new CategoryModel();
    }

    /**
     * A type other than 1, 2 or 3 falls through the switch, so no request is sent and the view is
     * never updated. pageInType is not part of the request; it is only passed back unchanged to
     * updateCategoryList with the result.
     */
    @Override
    public void getCategoryList(int type,final int pageInType) {

        // type: 1 goods, 2 customer, 3 supplier
        switch (type) {
            case 1:
                getGoodsCategory(pageInType);
                break;
            case 2:
                getCustomerCategory(pageInType);
                break;
            case 3:
                getSupplierCategory(pageInType);
                break;
        }

    }

    /**
     * Caches the raw server list before converting it. The view is still updated, with an empty
     * list, when the response or its list is null.
     */
    private void getGoodsCategory(final int pageInType){
        model.getGoodsCategoryQuery(new EmptyResult(), new SimpleCallBack<CategoryListItem>(view) {
            @Override
            public void success(CategoryListItem item) {
                if (item != null && item.list != null) {
                    CommonCache.getInstance(view.getCurContext()).saveCategoryItems(item.list);
                }
                view.updateCategoryList(transferCategoryItem(item),pageInType);
            }
        });
    }

    /**
     * Same flow as the goods branch, but the list is stored with the customer-specific cache
     * method.
     */
    private void getCustomerCategory(final int pageInType){
        model.getCustomerCategoryQuery(new EmptyResult(), new SimpleCallBack<CategoryListItem>(view) {
            @Override
            public void success(CategoryListItem item) {
                if (item != null && item.list != null) {
                    CommonCache.getInstance(view.getCurContext()).saveCustomerCategoryItems(item.list);
                }
                view.updateCategoryList(transferCategoryItem(item),pageInType);
            }
        });
    }

    /**
     * Same flow again, stored with the supplier-specific cache method.
     */
    private void getSupplierCategory(final int pageInType){
        model.getSupplierCategoryQuery(new EmptyResult(), new SimpleCallBack<CategoryListItem>(view) {
            @Override
            public void success(CategoryListItem item) {

                if (item != null && item.list != null) {
                    CommonCache.getInstance(view.getCurContext()).saveSupplierCategoryItems(item.list);
                }
                view.updateCategoryList(transferCategoryItem(item),pageInType);
            }
        });

    }

    /**
     * Converts each CategoryItem to an adapter ItemBean through transferToItemBean(0l) and keeps
     * the server order. Returns a new, non-null list that is empty when the response, its list or
     * the list contents are missing, so callers can pass it straight to the view.
     */
    private List<CategoryAdapter.ItemBean> transferCategoryItem(CategoryListItem item) {
        List<CategoryAdapter.ItemBean> list = new ArrayList<>();
        if (item == null || item.list == null || item.list.size() <= 0) return list;
        for (int i = 0; i < item.list.size(); i++) {
            CategoryAdapter.ItemBean itemBean = item.list.get(i).transferToItemBean(0l);
            list.add(itemBean);
        }
        return list;
    }


    /**
     * Copies the bean's number, key (as the category name), level and parentId into a
     * CategoryAddInfo, then routes by type the same way getCategoryList does. itemBean must be
     * non-null, or the field copy throws NullPointerException.
     */
    @Override
    public void addCategory(int type,CategoryAdapter.ItemBean itemBean) {
        CategoryAddInfo addInfo = new CategoryAddInfo();
        addInfo.categoryNumber = itemBean.number;
        addInfo.categoryName = itemBean.key;
        addInfo.level = itemBean.level;
        addInfo.parentCategoryId = itemBean.parentId;

        switch (type) {
            case 1:
                addGoodsCategory(addInfo);
                break;
            case 2:
                addCustomerCategory(addInfo);
                break;
            case 3:
                addSupplierCategory(addInfo);
                break;
        }
    }

    /**
     * Only the goods branch changes local state on success. It rebuilds a CategoryItem from the
     * request fields plus the server-assigned categoryId and adds it to the cache. It then posts
     * MainEvent(109) on the default EventBus and only after that tells the view. The customer and
     * supplier branches only report success.
     */
    private void addGoodsCategory(final CategoryAddInfo addInfo){
        model.addGoodsCategory(addInfo, new SimpleCallBack<CategoryAddResult>(view) {
            @Override
            public void success(CategoryAddResult result) {

                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setCategoryName(addInfo.categoryName);
                categoryItem.setCategoryId(result.categoryId);
                categoryItem.categoryNumber = addInfo.categoryNumber;
                categoryItem.level = addInfo.level;
                CommonCache.getInstance(null).saveCategoryItems(categoryItem);
                EventBus.getDefault().post(new MainEvent(109));
                view.addCategoryFeedback(true);
            }
        });
    }

    private void addCustomerCategory(final CategoryAddInfo addInfo){
        model.addCustomerCategory(addInfo, new SimpleCallBack<CategoryAddResult>(view) {
            @Override
            public void success(CategoryAddResult result) {
                view.addCategoryFeedback(true);
            }
        });
    }

    private void addSupplierCategory(final CategoryAddInfo addInfo){
        model.addSupplierCategory(addInfo, new SimpleCallBack<CategoryAddResult>(view) {
            @Override
            public void success(CategoryAddResult result) {
                view.addCategoryFeedback(true);
            }
        });
    }

    /**
     * Builds a CategoryItem from the bean's id, key, number, level and sequence, then wraps it in
     * a one-element CategoryListItem because the update calls take a list. sortCategory uses the
     * same update calls with the whole reordered list.
     */
    @Override
    public void updateCategory(int type,CategoryAdapter.ItemBean itemBean) {
        CategoryItem categoryItem = new CategoryItem();
        categoryItem.categoryId = itemBean.id;
        categoryItem.categoryName = itemBean.key;
        categoryItem.categoryNumber = itemBean.number;
        categoryItem.level = itemBean.level;
        categoryItem.sequence = itemBean.sequence;
        CategoryListItem listItem = new CategoryListItem();
        listItem.list = new ArrayList<>();
        listItem.list.add(categoryItem);

        switch (type){
            case 1:
                updateGoodsCategory(listItem);
                break;
            case 2:
                updateCustomerCategory(listItem);
                break;
            case 3:
                updateSupplierCategory(listItem);
                break;
        }
    }

    /**
     * Success only notifies the view; the local category cache is not changed by an update.
     */
    private void updateGoodsCategory(CategoryListItem item){
        model.updateGoodsCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {

                view.updateCategoryFeedback(true);
            }
        });
    }

    private void updateCustomerCategory(CategoryListItem item){
        model.updateCustomerCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                view.updateCategoryFeedback(true);

            }
        });
    }

    private void updateSupplierCategory(CategoryListItem item){
        model.updateSupplierCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {

                view.updateCategoryFeedback(true);
            }
        });
    }

    /**
     * Copies the same fields as updateCategory but sends the single CategoryItem, not a list
     * wrapper. Success is reported through deleteCategoryFeddback.
     */
    @Override
    public void deleteCategory(int type,CategoryAdapter.ItemBean itemBean) {

        final CategoryItem item = new CategoryItem();
        item.categoryId = itemBean.id;
        item.categoryName = itemBean.key;
        item.categoryNumber = itemBean.number;
        item.level = itemBean.level;
        item.sequence = itemBean.sequence;

        switch (type){
            case 1:
                deleteGoodsCategory(item);
                break;
            case 2:
                deleteCustomerCategory(item);
                break;
            case 3:
                deleteSupplierCategory(item);
                break;
        }
    }

    private void deleteGoodsCategory(CategoryItem item){
        model.deleteGoodsCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {

                view.deleteCategoryFeddback(true);
            }
        });
    }

    private void deleteCustomerCategory(CategoryItem item){
        model.deleteCustomerCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {

                view.deleteCategoryFeddback(true);

            }
        });
    }

    private void deleteSupplierCategory(CategoryItem item){
        model.deleteSupplierCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                view.deleteCategoryFeddback(true);
            }
        });
    }

    /**
     * Null, empty or size-mismatched input is logged and no request is sent. The loop below pairs
     * the two lists by index, so both lists must have the same length.
     */
    @Override
    public void sortCategory(int type,List<CategoryAdapter.ItemBean> initialList, List<CategoryAdapter.ItemBean> finalList) {

        if (initialList == null || initialList.size() == 0) {
            LogUtil.e("sortCategory 初始数据为空");
            return;
        }
        if (finalList == null || finalList.size() == 0) {
            LogUtil.e("sortCategory 最终数据为空");
            return;
        }

        if (initialList.size() != finalList.size()) {
            LogUtil.e("sortCategory 初始数据与最终数据数量不相等");
            return;
        }

        final CategoryListItem listItem = new CategoryListItem();
        listItem.list = new ArrayList<>();

        // the new order keeps the original sequence values by position
        for (int i = 0; i < initialList.size(); i++) {
            // For example, initial [A seq 1, B seq 2, C seq 3] reordered to [C, A, B] gives C=1,
            // A=2, B=3. The set of sequence values stays the same and only their owners change.
            // setSequence writes into the caller's finalList beans, so the view's own list holds
            // the new values as well.
            finalList.get(i).setSequence(initialList.get(i).sequence);

            final CategoryItem item = new CategoryItem();
            item.categoryId = finalList.get(i).id;
            item.categoryName = finalList.get(i).key;
            item.categoryNumber = finalList.get(i).number;
            item.level = finalList.get(i).level;
            item.sequence = finalList.get(i).sequence;
            listItem.list.add(item);
        }


        switch (type){
            case 1:
                sortGoodsCategory(listItem);
                break;
            case 2:
                sortCustomerCategory(listItem);
                break;
            case 3:
                sortSupplierCategory(listItem);
                break;
        }

    }


    /**
     * Sorting goes through the same update calls as a single edit. Success therefore arrives as
     * updateCategoryFeedback rather than as a sort-specific callback.
     */
    private void sortGoodsCategory(CategoryListItem item){
        model.updateGoodsCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                view.updateCategoryFeedback(true);

            }
        });
    }

    private void sortCustomerCategory(CategoryListItem item){
        model.updateCustomerCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                view.updateCategoryFeedback(true);
            }
        });
    }

    private void sortSupplierCategory(CategoryListItem item){
        model.updateSupplierCategory(item, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                view.updateCategoryFeedback(true);
            }
        });
    }

}
