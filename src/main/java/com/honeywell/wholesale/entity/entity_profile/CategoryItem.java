/*
 * Models a category tree in which each node holds a child list, loaded by Gson from category_list.
 * The copy methods rebuild the tree recursively. One variant drops the first child at every level,
 * and the others put an extra "all" entry ahead of each non-leaf's children. The converter methods
 * walk the tree the same way to build dropdown beans or adapter item beans. Two static methods
 * convert between a flat CategoryContactItem list and a single-branch chain, and the flattening
 * direction writes into one static list shared by every call.
 */
package com.honeywell.wholesale.entity.entity_profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopKeyValueBean;

import java.util.ArrayList;

/**
 * 商品分类的对象模型
 */

public class CategoryItem {

  @SerializedName("category_id")
  public long categoryId;

  @SerializedName("category_name")
  public String categoryName;

  @SerializedName("category_number")
  public String categoryNumber;

  /**
   * Stays 0 for nodes made by the constructors; the chain builder sets it from list position
   * instead.
   */
  @SerializedName("level")
  public long level = 0;

  @SerializedName("sequence")
  public long sequence;

  /**
   * A null or empty list marks a leaf; every recursive method tests for this through checkFinished
   * before it descends.
   */
  @SerializedName("category_list")
  public ArrayList<CategoryItem> list;

  //这里存放的是经过拆分之后的列表（是一个离散的列表，不支持再进行链接）以供联系人调用
  private static ArrayList<CategoryContactItem> categoryContactItems = new ArrayList<>();

  public CategoryItem(){

  }
  public CategoryItem(long categoryId, String categoryName) {
    this.categoryId = categoryId;
    this.categoryName = categoryName;
  }

  /**
   * 检查自己是否已经是链表最后面的部分
   */
  public boolean checkFinished(){
    return list == null || list.size() == 0;
  }

  /**
   * 深度拷贝整个list的链表对象，whetherFirst为false时跳过每层的第一项
   */
  public CategoryItem copy(boolean whetherFirst){
    // Copies the five scalar fields and builds new child lists at every depth, so the copy shares
    // no list with the original; a leaf's copy keeps list null rather than empty.
    CategoryItem result = new CategoryItem();
    result.categoryId = this.categoryId;
    result.categoryName = this.categoryName;
    result.categoryNumber = this.categoryNumber;
    result.level = this.level;
    result.sequence = this.sequence;

    if(!checkFinished()){
      //这个时候再去拷贝list
      result.list = new ArrayList<>();
      // With whetherFirst false the loop starts at index 1 at every depth: children [A, B, C]
      // become [B', C'], and B' and C' also lose their own first child. A node with a single child
      // ends up with an empty, non-null list.
      for(int i = whetherFirst ? 0 : 1;i < list.size();i++){
        result.list.add(list.get(i).copy(whetherFirst));
      }
    }
    return result;
  }

  /**
   * 在这个对象的拷贝的基础上，对于每个单元都添加一个 “全部”选项
   * 如、某一个Item是“手机” 则会添加一个“全部手机”的项
   */
  public CategoryItem copyWithTotal(Context context){
    CategoryItem result = new CategoryItem();
    result.categoryId = this.categoryId;
    result.categoryName = this.categoryName;
    result.categoryNumber = this.categoryNumber;
    result.level = this.level;
    result.sequence = this.sequence;
    if(!checkFinished()){
      //这个时候再去拷贝list
      result.list = new ArrayList<>();
      // The added entry is a leaf one level deeper that carries this node's categoryId, with
      // categoryNumber null and sequence 0. For example, children [B, C] become [all-entry, B',
      // C'], three entries; a leaf gets no entry and keeps list null.
      CategoryItem totalItem = new CategoryItem();
      totalItem.categoryId = this.categoryId;
      totalItem.categoryName = context.getString(R.string.ws_all_category_all) + result.categoryName;
      totalItem.list = null;
      totalItem.level = this.level + 1;
      result.list.add(totalItem);
      for(int i = 0;i < list.size();i++){
        result.list.add(list.get(i).copyWithTotal(context));
      }
    }
    return result;
  }

  public CategoryItem copyWithTotal(Context context, boolean areAllLeafNodesEmpty) {
    CategoryItem result = new CategoryItem();
    result.categoryId = this.categoryId;
    result.categoryName = this.categoryName;
    result.categoryNumber = this.categoryNumber;
    result.level = this.level;
    result.sequence = this.sequence;
    // When the flag is true the copy stops here with an empty, non-null child list, whatever the
    // children are. Otherwise the flag is false for the rest of the recursion, so deeper calls act
    // like the two-argument form.
    if(areAllLeafNodesEmpty){
      result.list = new ArrayList<>();
      return result;
    }
    if(!checkFinished()){
      //这个时候再去拷贝list
      result.list = new ArrayList<>();
      CategoryItem totalItem = new CategoryItem();
      totalItem.categoryId = this.categoryId;
      totalItem.categoryName = context.getString(R.string.ws_all_category_all) + result.categoryName;
      totalItem.list = null;
      totalItem.level = this.level + 1;
      result.list.add(totalItem);
      for(int i = 0;i < list.size();i++){
        result.list.add(list.get(i).copyWithTotal(context, areAllLeafNodesEmpty));
      }
    }
    return result;
  }

  public PopKeyValueBean transferToBean(Context context, boolean whetherFirst){
    // The bean starts from the ID as text plus the name. Only a non-null name that begins with the
    // all prefix, on a node whose ID differs from CommonCache.DEFAULT_CATEGORY_ID, is split
    // further.
    PopKeyValueBean result = new PopKeyValueBean(this.categoryId+"",this.categoryName);
    if(this.categoryName != null && this.categoryName.startsWith(context.getString(R.string.ws_all_category_all))){
      //对于这里的值来说，他的真实值就应该是这里categoryName从【全部】开始的前面部分截取出来才对
      //但是他的展示值就应该显示【全部】+ 真实的名称
      //例如，【全部苹果】则真实名称就应该是【苹果】，而展示名称就应该是【全部】+【苹果】
      //其中【全部】不能使用=来判别，因为有可能是【全部苹果】这种的
      if(this.categoryId != CommonCache.DEFAULT_CATEGORY_ID){
        // replaceFirst treats the prefix as a regular expression and removes its first match. For
        // a prefix P and the name P+Apples, the value becomes P and the show text becomes Apples.
        String realCategoryName = this.categoryName.replaceFirst(context.getString(R.string.ws_all_category_all),"");
        result.setValue(context.getString(R.string.ws_all_category_all));
        result.setShowText(realCategoryName);
      }
    }
    if(!checkFinished()){
      //这个时候再去拷贝list
      result.setPopKeyValueBeanList(new ArrayList<>());
      // Skips children as copy does: with whetherFirst false, the first child at each level is
      // left out of the bean tree.
      for(int i = whetherFirst ? 0 : 1;i < list.size();i++){
        result.getPopKeyValueBeanList().add(list.get(i).transferToBean(context, whetherFirst));
      }
    }
    return result;
  }

  public CategoryAdapter.ItemBean transferToItemBean(long parentId){
    // Every node becomes an unselected bean, and its own ID is passed down the tree. Each child's
    // parent ID is therefore this node's categoryId, while the root's parent ID comes from the
    // caller.
    CategoryAdapter.ItemBean result = new CategoryAdapter.ItemBean(1001);
    result.setId(this.categoryId);
    result.setParentId(parentId); //这个的parentId是父层的categoryId
    result.setKey(this.categoryName);
    result.setNumber(this.categoryNumber);
    result.setLevel(this.level);
    result.setSequence(this.sequence);
    result.setSelected(false);
    if(!checkFinished()){
      //这个时候再去拷贝list
      result.setList(new ArrayList<>());
      for(int i = 0;i < list.size();i++){
        result.getList().add(list.get(i).transferToItemBean(this.categoryId));
      }
    }
    return result;
  }

  /**
   * 获取结构中最后的level
   */
  public int getLastLevel(){
    // Returns the greatest level anywhere in the subtree, narrowed from long to int. For example,
    // a root at 1 with descendants at 2 and 3 returns 3, and a leaf returns its own level.
    int level = (int) this.level;
    if(!checkFinished()){
      for(int i = 0;i < list.size();i++){
        int currentSize = list.get(i).getLastLevel();
        if(level <= currentSize){
          level = currentSize;
        }
      }
    }
    return level;
  }

  /**
   * 这个方法将categoryList中的连续的对象类型，改成了单链表的结构，使得类似于
   * categoryId:2138,categoryName:A, categoryId:2139,categoryName:B, categoryId:2140,categoryName:C
   * 这样的列表变成：
   * categoryId:2138,categoryName:A,list:[categoryId:2139,categoryName:B,list:[categoryId:2140,categoryName:C]]
   */
  public static CategoryItem tranferCategoryListToItem(ArrayList<CategoryContactItem> items){
    // Null or empty input gives a blank node with ID 0, a null name, level 0 and no children.
    CategoryItem result = new CategoryItem();
    if(items == null || items.size() == 0) return result;
    if(items.size() > 0){
      CategoryItem lastItem = transferCategoryItem(1, items.get(0));
      CategoryItem firstItem = lastItem;
      result = firstItem.copy(true);
      for(int i = 1;i < items.size();i++){
        int currentCount = i + 1;
        CategoryItem currentItem = transferCategoryItem(currentCount, items.get(i));
        // Each new item becomes the only child of the previous tail, and the result is deep-copied
        // again from the head on each pass, so the last copy holds the whole chain. For example,
        // [A, B, C] gives A(1) -> [B(2) -> [C(3)]].
        lastItem.list = new ArrayList<>();
        lastItem.list.add(currentItem);
        result = firstItem.copy(true);
        lastItem = currentItem;
      }
    }
    return result;
  }

  /**
   * Builds a leaf from a flat item, taking its level from i rather than from item.level.
   */
  public static CategoryItem transferCategoryItem(int i, CategoryContactItem item) {
    CategoryItem result = new CategoryItem();
    result.sequence = item.sequence;
    result.categoryNumber = item.categoryNumber;
    result.categoryName = item.categoryName;
    result.categoryId = item.categoryId;
    result.level = i;
    result.list = null;
    return result;
  }


  public static ArrayList<CategoryContactItem> transferCategoryItemToList(CategoryItem categoryItem){
    // Clears the shared static list first, so a list returned by an earlier call is emptied and
    // refilled here; a caller that must keep a result has to copy it. Null input returns that same
    // list, empty.
    categoryContactItems.clear();
    if(categoryItem == null) return categoryContactItems;
    transferItem(categoryItem);
    return categoryContactItems;
  }

  /**
   * Appends this node and then its children depth first to the shared list without clearing it, so
   * a direct call adds to whatever is already there. For example, A with children B (which has
   * child D) and C flattens to A, B, D, C, each keeping its tree level.
   */
  public static void transferItem(CategoryItem categoryItem){
    CategoryContactItem contactItem = new CategoryContactItem();
    contactItem.categoryId = categoryItem.categoryId;
    contactItem.categoryName = categoryItem.categoryName;
    contactItem.categoryNumber = categoryItem.categoryNumber;
    contactItem.level = categoryItem.level;
    contactItem.sequence = categoryItem.sequence;
    categoryContactItems.add(contactItem);
    if(categoryItem.checkFinished()) return;
    for(int i = 0;i < categoryItem.list.size();i++){
      transferItem(categoryItem.list.get(i));
    }
  }



  public long getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(long categoryId) {
    this.categoryId = categoryId;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public String getCategoryNumber() {
    return categoryNumber;
  }

  public void setCategoryNumber(String categoryNumber) {
    this.categoryNumber = categoryNumber;
  }

  @Override
  public String toString() {
    return "CategoryItem{" +
        "categoryId=" + categoryId +
        ", categoryName='" + categoryName + '\'' +
        ", categoryNumber='" + categoryNumber + '\'' +
        ", level=" + level +
        ", sequence=" + sequence +
        ", list=" + list +
        '}';
  }
}
