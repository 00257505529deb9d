/*
 * Gson request body for creating a category. Unless changed, it targets parent category id 1 at
 * level 1.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 新建类别实体类
 */

@SuppressWarnings("WeakerAccess")
public class CategoryAddInfo {

    @SerializedName("parent_category_id")
    public long parentCategoryId = 1;
    @SerializedName("category_number")
    public String categoryNumber;
    @SerializedName("category_name")
    public String categoryName;
    // 对应Web端级数
    @SerializedName("level")
    public long level = 1;
}
