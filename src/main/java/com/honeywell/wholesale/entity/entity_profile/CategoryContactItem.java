/*
 * Flat form of a category used in contact data: level, ID, sequence, number and name, with no
 * child list. CategoryItem converts between lists of these and its own nested tree.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * 联系人分类对象
 */

public class CategoryContactItem {

  @SerializedName("level")
  public long level;
  @SerializedName("category_id")
  public long categoryId;
  @SerializedName("sequence")
  public long sequence;
  @SerializedName("category_number")
  public String categoryNumber;
  @SerializedName("category_name")
  public String categoryName;

  @Override
  public String toString() {
    return "CategoryContactItem{" +
        "level=" + level +
        ", categoryId=" + categoryId +
        ", sequence=" + sequence +
        ", categoryNumber='" + categoryNumber + '\'' +
        ", categoryName='" + categoryName + '\'' +
        '}';
  }
}
