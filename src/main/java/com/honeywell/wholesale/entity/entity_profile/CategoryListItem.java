/*
 * Gson wrapper for the category_list key, holding the top-level CategoryItem nodes; the list stays
 * null when the key is absent.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 从后台获取到的商品分类。
 */

public class CategoryListItem {
  @SerializedName("category_list")
  public ArrayList<CategoryItem> list;

  @Override
  public String toString() {
    return "CategoryListItem{" +
        "list=" + list +

        '}';
  }
}
