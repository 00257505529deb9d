/*
 * Binds a category query view and creates its own CategoryQueryModel at construction; the view and
 * model fields are package-visible rather than private.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.contract.CategoryQueryContract;
import com.honeywell.wholesale.model.CategoryQueryModel;

/**
 * 商品分类查询特征
 */

public class CategoryQueryPresenter implements CategoryQueryContract.ICategoryQueryPresenter{
    CategoryQueryContract.ICategoryQueryView view;
    CategoryQueryContract.ICategoryQueryModel model;

    public CategoryQueryPresenter(CategoryQueryContract.ICategoryQueryView view){
        this.view = view;
        model = new CategoryQueryModel();
    }

    @Override
    public void getCategoryQuery() {

    }
}
