/*
 * Gson model of the create-category reply, carrying the new category's id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 新建类别结果实体类
 */

@SuppressWarnings("WeakerAccess")
public class CategoryAddResult {

    @SerializedName("category_id")
    public long categoryId;
}
