/*
 * Holds the editable state of one goods record: identity and price strings, pictures, tags,
 * categories, units, warehouses, SKU keys, and two parallel SKU-combination lists, one of
 * SkuCombineItem objects and one of nested GoodsSkuCombineItemBean objects. Several values are
 * derived from that state on request rather than kept in sync: stock totals are summed from
 * warehouses or combinations, and the assistant-unit name and price range come from the
 * combinations' assist units. The multi-warehouse answer switches between the two combination
 * lists on the isSkuCombine flag. Category data is converted in both directions between
 * CategoryItem and CategoryAdapter.ItemBean. Most setters and all constructors store list
 * references as given; setAttrKeyValueInfos instead copies elements into its own list.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemBean {
    /**
     * costKeep and the four shelf-life fields below get their defaults here (2, 1, 1, 1, 1), so
     * the no-argument and seventeen-argument constructors start with these values; among the
     * constructors only the copy constructor overwrites them.
     */
    private int costKeep = 2;
    private int guaranteePeriodType = 1; //天 月
    private int guaranteePeriod = 1; //保质期
    private int adventType = 1; //提前预警时间类型
    private int advent = 1; //提前预警时间
    private long goodsId;
    private String goodsCode;
    private String goodsNumber;
    private String goodsName;
    private String goodsDescription;
    private String goodsSalePrice;
    private String goodsStockPrice;
    private ArrayList<String> goodPicSrcList; //商品主图
    private ArrayList<TagItem> goodsTagList; //商品标签list
    private ArrayList<CategoryItem> goodsCategoryItems; // 商品分类list
    private Unit goodMasterUnit; //商品的主单位
    /**
     * Overwritten by every getGoodsTotalQuantity call, so a value given to the constructor or
     * setter survives only until the next call to that getter.
     */
    private double goodsTotalQuantity; //商品总库存（保留）
    private boolean isOnShelves; //true：上架 false：下架

    private ArrayList<Unit> goodsUnitList; //商品辅助单位list
    private ArrayList<WareHouse> goodsWareHouseList; // 商品库存list
    private List<SkuKeyItem> goodsSkuKeyList; // 商品的sku属性list
    /**
     * Read by isMultiWareHouse when isSkuCombine is true; getGoodsTotalQuantity and the
     * assistant-unit methods never read it.
     */
    private List<GoodsSkuCombineItemBean> goodsSkuCombineItemBeen; // 商品的sku关联list
    /**
     * Neither the no-argument nor the seventeen-argument constructor sets this, so it stays false
     * until setSkuCombine or the copy constructor sets it.
     */
    private boolean isSkuCombine;
    /**
     * Source for the stock total, the assistant-unit methods and isNoSKu; it stays null until
     * setGoodsSkuCombines or the copy constructor sets it.
     */
    private List<SkuCombineItem> goodsSkuCombines;
    /**
     * Null until setAttrKeyValueInfos first runs; after that the setter keeps reusing the same
     * list instance.
     */
    private List<AttrKeyValueInfo> attrKeyValueInfos;

    public GoodsItemBean() {
    }

    /**
     * Examines only the first combination and its first assist unit; later combinations are not
     * consulted. Each check short-circuits, so a missing link returns false instead of throwing.
     */
    public boolean hasAssistantUnit() {
        return (this.goodsSkuCombines != null
                && this.goodsSkuCombines.size() > 0
                && this.goodsSkuCombines.get(0) != null
                && this.goodsSkuCombines.get(0).getAssistUnitList() != null
                && this.goodsSkuCombines.get(0).getAssistUnitList().size() > 0
                && this.goodsSkuCombines.get(0).getAssistUnitList().get(0) != null);
    }

    public String getAssistantUnitName() {
        // Falls back to an empty string when hasAssistantUnit() is false.
        return hasAssistantUnit() ? this.goodsSkuCombines.get(0).getAssistUnitList().get(0).getUnitName() : "";
    }

    /**
     * Reads the first combination's first assist unit without any guard, so callers must check
     * hasAssistantUnit() first; otherwise a null or empty list throws here.
     */
    public String getAssistantUnitPriceRange() {
        double[] priceRang = { 0.0, 0.0 }; // min && max
        // Both bounds start from a real price instead of 0.0, so a minimum over all-positive
        // prices is not stuck at zero.
        priceRang[0] = this.goodsSkuCombines.get(0).getAssistUnitList().get(0).getUnitPrice();
        priceRang[1] = this.goodsSkuCombines.get(0).getAssistUnitList().get(0).getUnitPrice();
        // The first combination is visited again, which leaves the bounds unchanged; null
        // combinations and those with no usable first assist unit are skipped.
        for (int wStart = 0, wEnd = this.goodsSkuCombines.size(); wStart < wEnd; wStart++) {
            SkuCombineItem skuCombineItem = this.goodsSkuCombines.get(wStart);
            if (skuCombineItem == null) {
                continue;
            }
            List<Unit> assistUnitList = skuCombineItem.getAssistUnitList();
            if (assistUnitList == null || assistUnitList.size() <= 0 || assistUnitList.get(0) == null) {
                continue;
            }
            Unit unit = assistUnitList.get(0);
            if (priceRang[0] > unit.getUnitPrice()) {
                priceRang[0] = unit.getUnitPrice();
            }
            if (priceRang[1] < unit.getUnitPrice()) {
                priceRang[1] = unit.getUnitPrice();
            }
        }
        // Equal bounds print one number, otherwise "min ~ max". With assist prices 3.0, 5.0, 3.0
        // the result is "3.0 ~ 5.0"; with all prices 3.0 it is "3.0", because double concatenation
        // prints one decimal digit rather than two.
        return ((priceRang[0] == priceRang[1]) ?
                (priceRang[0] + "") :
                (priceRang[0] + " ~ " + priceRang[1]));
    }

    /**
     * Stores every argument by reference; isSkuCombine stays false, goodsSkuCombines and
     * attrKeyValueInfos stay null, and the shelf-life and costKeep fields keep their declared
     * defaults.
     */
    public GoodsItemBean(long goodsId, String goodsCode, String goodsNumber, String goodsName, String goodsDescription,
                         String goodsSalePrice, String goodsStockPrice, ArrayList<String> goodsPicSrcList,
                         ArrayList<TagItem> goodsTagList, ArrayList<CategoryItem> goodsCategoryItems, Unit goodMasterUnit,
                         double goodsTotalQuantity, boolean isOnShelves, ArrayList<Unit> goodsUnitList,
                         ArrayList<WareHouse> goodsWareHouseList, ArrayList<SkuKeyItem> goodsSkuKeyList,
                         ArrayList<GoodsSkuCombineItemBean> goodsSkuCombineItemBeen) {
        this.goodsId = goodsId;
        this.goodsCode = goodsCode;
        this.goodsNumber = goodsNumber;
        this.goodsName = goodsName;
        this.goodsDescription = goodsDescription;
        this.goodsSalePrice = goodsSalePrice;
        this.goodsStockPrice = goodsStockPrice;
        this.goodPicSrcList = goodsPicSrcList;
        this.goodsTagList = goodsTagList;
        this.goodsCategoryItems = goodsCategoryItems;
        this.goodMasterUnit = goodMasterUnit;
        this.goodsTotalQuantity = goodsTotalQuantity;
        this.isOnShelves = isOnShelves;
        this.goodsUnitList = goodsUnitList;
        this.goodsWareHouseList = goodsWareHouseList;
        this.goodsSkuKeyList = goodsSkuKeyList;
        this.goodsSkuCombineItemBeen = goodsSkuCombineItemBeen;
    }

    /**
     * Shallow copy: every list and the master Unit are shared with src, so changing a list through
     * either bean changes it for both.
     */
    public GoodsItemBean(GoodsItemBean src) {
        this.costKeep = src.getCostKeep();
        this.guaranteePeriodType = src.getGuaranteePeriodType();
        this.guaranteePeriod = src.getGuaranteePeriod();
        this.adventType = src.adventType;
        this.advent = src.advent;
        this.goodsId = src.goodsId;
        this.goodsCode = src.goodsCode;
        this.goodsNumber = src.goodsNumber;
        this.goodsName = src.goodsName;
        this.goodsDescription = src.goodsDescription;
        this.goodsSalePrice = src.goodsSalePrice;
        this.goodsStockPrice = src.goodsStockPrice;
        this.goodPicSrcList = src.goodPicSrcList;
        this.goodsTagList = src.goodsTagList;
        this.goodsCategoryItems = src.goodsCategoryItems;
        this.goodMasterUnit = src.goodMasterUnit;
        // Copies the stored field rather than calling getGoodsTotalQuantity, so the copy holds the
        // last cached or set value, not a fresh sum.
        this.goodsTotalQuantity = src.goodsTotalQuantity;
        this.isOnShelves = src.isOnShelves;
        this.isSkuCombine = src.isSkuCombine();
        this.goodsUnitList = src.goodsUnitList;
        this.goodsWareHouseList = src.goodsWareHouseList;
        this.goodsSkuKeyList = src.goodsSkuKeyList;
        this.goodsSkuCombineItemBeen = src.goodsSkuCombineItemBeen;
        this.goodsSkuCombines = src.getGoodsSkuCombines();
        // Assigned directly instead of through setAttrKeyValueInfos, so the elements are not
        // copied here and the list object itself is shared.
        this.attrKeyValueInfos = src.getAttrKeyValueInfos();
    }

    /**
     * Builds a new bean filled with fixed sample data and returns it, leaving this instance
     * untouched. It indexes directly into CommonCache lists, so the cache must hold at least two
     * tags, two SKU keys each with at least one value, one category and two warehouses, or an
     * IndexOutOfBoundsException is thrown.
     */
    public GoodsItemBean getDefaultItemBean() {
        GoodsItemBean goodsItemBean = new GoodsItemBean();
        goodsItemBean.setAdvent(1);
        goodsItemBean.setAdventType(1);
        goodsItemBean.setGuaranteePeriod(1);
        goodsItemBean.setGuaranteePeriodType(1);
        goodsItemBean.setCostKeep(2);
        goodsItemBean.setGoodsCode("1233324427123");
        goodsItemBean.setGoodsNumber("222222212212");
        goodsItemBean.setGoodsName("1111111重构版设计带sku002");
        goodsItemBean.setGoodsDescription("重构版测试数据，不要删除啊");
        goodsItemBean.setGoodsSalePrice("12.00");
        goodsItemBean.setGoodsStockPrice("12.00");
        ArrayList<String> goodsPicSrcList = new ArrayList<>();
        goodsItemBean.setGoodPicSrcList(goodsPicSrcList);
        ArrayList<AttrKeyValueInfo> attrKeyValueInfoListStr = new ArrayList<>();
        // An empty argument still leaves the new bean with a non-null, empty attribute list.
        goodsItemBean.setAttrKeyValueInfos(attrKeyValueInfoListStr);

        // The first two cached tags are placed into a new list; the TagItem objects themselves are
        // the ones the cache returned.
        ArrayList<TagItem> commonTagItems = CommonCache.getInstance(null).getCommonTagItems();
        ArrayList<TagItem> goodsTagList = new ArrayList<>();
        goodsTagList.add(commonTagItems.get(0));
        goodsTagList.add(commonTagItems.get(1));
        goodsItemBean.setGoodsTagList(goodsTagList);

        ArrayList<SkuKeyItem> skuKeyItems = CommonCache.getInstance(null).getSkuKeyItems();
        ArrayList<SkuKeyItem> goodsSkuKeyList = new ArrayList<>();
        // Takes the first two SKU keys and gives each a new value list holding only its first
        // value. The replacement is done with setSku_value_list on the SkuKeyItem returned by the
        // cache, and that same object goes into goodsSkuKeyList.
        for (int i = 0; i < 2; ++i) {
            SkuKeyItem skuKeyItem = skuKeyItems.get(i);
            // The raw cast requires getSku_value_list to return an ArrayList; any other List type
            // would throw ClassCastException.
            ArrayList skuValueItems = (ArrayList) skuKeyItem.getSku_value_list();
            ArrayList goodsSkuValueItems = new ArrayList<>();
            goodsSkuValueItems.add(skuValueItems.get(0));
            skuKeyItem.setSku_value_list(goodsSkuValueItems);
            goodsSkuKeyList.add(skuKeyItem);
        }
        goodsItemBean.setGoodsSkuKeyList(goodsSkuKeyList);

        ArrayList<CategoryItem> categoryItems = CommonCache.getInstance(null).getCategoryItems(true);
        ArrayList<CategoryItem> goodsCategoryList = new ArrayList<>();
        goodsCategoryList.add(categoryItems.get(0));
        goodsItemBean.setGoodsCategoryItems(goodsCategoryList);

        Unit unit = new Unit();
        unit.setUnitName("箱");
        unit.setUnitPrice(12.00);
        goodsItemBean.setGoodMasterUnit(unit);
        // This value does not last: the bean has no goodsSkuCombines, so getGoodsTotalQuantity
        // will replace it with the sum of the two warehouses' stockQuantity.
        goodsItemBean.setGoodsTotalQuantity(30000);
        goodsItemBean.setOnShelves(true);

        ArrayList<Unit> goodsUnitList = new ArrayList<>();
        // Three goods-level units with suffixed names, e.g. the second is named with suffix 1,
        // each priced 3.00.
        for (int i = 0; i < 3; ++i) {
            Unit unit1 = new Unit();
            unit1.setUnitName("个" + i);
            unit1.setUnitPrice(3.00);
            goodsUnitList.add(unit1);
        }
        goodsItemBean.setGoodsUnitList(goodsUnitList);

        ArrayList<WareHouse> wareHouses = CommonCache.getInstance(null).getWareHouses(false);
        ArrayList<WareHouse> goodsWareHouseList = new ArrayList<>();
        for (int i = 0; i < 2; ++i) {
            goodsWareHouseList.add(wareHouses.get(i));
        }
        goodsItemBean.setGoodsWareHouseList(goodsWareHouseList);

        // All three combination beans share goodsSkuKeyList, the master unit and
        // goodsWareHouseList, so a change to any of these objects shows in every bean.
        ArrayList<GoodsSkuCombineItemBean> goodsSkuCombineItemBeen = new ArrayList<>();
        for (int i = 0; i < 3; ++i) {
            GoodsSkuCombineItemBean goodsSkuCombineItemBean = new GoodsSkuCombineItemBean();
            goodsSkuCombineItemBean.setId(0);
            goodsSkuCombineItemBean.setName("sku combine" + i);
            goodsSkuCombineItemBean.setBarCode("00000000003" + i);
            goodsSkuCombineItemBean.setNumber("111111111114" + i);
            goodsSkuCombineItemBean.setSalePrice(12.30);
            goodsSkuCombineItemBean.setStockPrice(14.00);
            goodsSkuCombineItemBean.setTotalQuantity(1000);
            ArrayList<String> goodsSkuPicSrcList = new ArrayList<>();
            goodsSkuPicSrcList.add("http://www.baidu.com");
            goodsSkuPicSrcList.add("http://www.baidu.com");
            goodsSkuCombineItemBean.setPicSrcList(goodsSkuPicSrcList);
            // The same list instance backs both picture fields, so adding to one also adds to the
            // other.
            goodsSkuCombineItemBean.setPicHDSrcList(goodsSkuPicSrcList);
            goodsSkuCombineItemBean.setSkuKeyItems(goodsSkuKeyList);
            goodsSkuCombineItemBean.setMasterUnit(unit);
            ArrayList<Unit> goodsSkuUnitList = new ArrayList<>();
            for (int j = 0; j < 3; ++j) {
                Unit unit1 = new Unit();
                unit1.setUnitName("只" + j);
                unit1.setUnitPrice(3.00);
                goodsSkuUnitList.add(unit1);
            }
            goodsSkuCombineItemBean.setUnitList(goodsSkuUnitList);
            // Built with the no-argument constructor, so the quantity is adjusted only here:
            // setWareHouseList raises 1000 to the warehouse sum if that is larger, e.g. stocks 600
            // and 700 give 1300.
            goodsSkuCombineItemBean.setWareHouseList(goodsWareHouseList);
            goodsSkuCombineItemBeen.add(goodsSkuCombineItemBean);
        }
        // isSkuCombine stays false on the sample, so isMultiWareHouse answers from
        // goodsWareHouseList, which holds two entries and yields true.
        goodsItemBean.setGoodsSkuCombineItemBeen(goodsSkuCombineItemBeen);

        return goodsItemBean;
    }

    /**
     * Overloaded with the ArrayList version further down; a call whose argument has static type
     * ArrayList picks that overload, but both simply store the reference.
     */
    public void setGoodsSkuKeyList(List<SkuKeyItem> goodsSkuKeyList) {
        this.goodsSkuKeyList = goodsSkuKeyList;
    }

    /**
     * Same overload pairing as setGoodsSkuKeyList; both versions store the reference unchanged.
     */
    public void setGoodsSkuCombineItemBeen(List<GoodsSkuCombineItemBean> goodsSkuCombineItemBeen) {
        this.goodsSkuCombineItemBeen = goodsSkuCombineItemBeen;
    }

    public List<AttrKeyValueInfo> getAttrKeyValueInfos() {
        return attrKeyValueInfos;
    }

    /**
     * Replaces the contents rather than the list object, adding the result of each source
     * element's copy(). A null or empty argument leaves an empty, non-null list.
     */
    public void setAttrKeyValueInfos(List<AttrKeyValueInfo> entityAttrKeyValueInfos) {
        if (null == this.attrKeyValueInfos) {
            this.attrKeyValueInfos = new ArrayList<>();
        } else {
            // Clearing in place means a list obtained earlier from getAttrKeyValueInfos reflects
            // the new contents.
            this.attrKeyValueInfos.clear();
        }
        if (null != entityAttrKeyValueInfos && entityAttrKeyValueInfos.size() > 0) {
            for (int i = 0; i < entityAttrKeyValueInfos.size(); ++i) {
                this.attrKeyValueInfos.add(entityAttrKeyValueInfos.get(i).copy());
            }
        }
    }

    public boolean isSkuCombine() {
        return isSkuCombine;
    }

    public void setSkuCombine(boolean skuCombine) {
        isSkuCombine = skuCombine;
    }

    /**
     * Converts the stored categories into adapter items and puts a root entry at the front. For
     * categories A and B the result is [root, A, B], one longer than the stored list.
     */
    public List<CategoryAdapter.ItemBean> transferCategoryToUIItem() {
        List<CategoryAdapter.ItemBean> categoryUIItems = new ArrayList<>();
        // With no categories the result is an empty list, without the root entry.
        if (null == goodsCategoryItems
                || goodsCategoryItems.size() == 0) {
            return categoryUIItems;
        }
        for (int i = 0; i < goodsCategoryItems.size(); ++i) {
            CategoryItem categoryItem = goodsCategoryItems.get(i);
            // Each item gets the constant 1001 and the category id and name; the final flag is
            // true only for the last category, e.g. three categories give false, false, true.
            CategoryAdapter.ItemBean itemBean = new CategoryAdapter.ItemBean(
                    1001,
                    categoryItem.categoryId,
                    categoryItem.categoryName,
                    false,
                    (i == goodsCategoryItems.size() - 1));
            itemBean.level = categoryItem.level;
            itemBean.setNumber(categoryItem.categoryNumber);
            itemBean.setSequence(categoryItem.sequence);
            categoryUIItems.add(itemBean);
        }

        // The root entry uses id 0. The list always holds at least one category item by this
        // point, so its final flag evaluates to false.
        CategoryAdapter.ItemBean homeItemBean = new CategoryAdapter.ItemBean(
                1001,
                0L,
                "全部",
                false,
                (categoryUIItems.size() == 0));
        categoryUIItems.add(0, homeItemBean);
        return categoryUIItems;
    }

    /**
     * Keeps only the last element of the given list and stores it as a single CategoryItem.
     * Passing back the output of transferCategoryToUIItem for categories A and B therefore stores
     * just B.
     */
    public void setCategoryItems(List<CategoryAdapter.ItemBean> categoryItems) {
        if (null == this.goodsCategoryItems) {
            // Ensures getGoodsCategoryItems returns a non-null list after this call, even when the
            // input is null or empty.
            this.goodsCategoryItems = new ArrayList<>();
        }
        if (null == categoryItems
                || categoryItems.size() == 0) {
            this.goodsCategoryItems.clear();
            return;
        }
        this.goodsCategoryItems.clear();
        CategoryAdapter.ItemBean categoryItemBean = categoryItems.get(categoryItems.size() - 1);
        // Only id, key, level, sequence and number are carried over to the new CategoryItem.
        CategoryItem categoryItem = new CategoryItem(categoryItemBean.id, categoryItemBean.key);
        categoryItem.level = categoryItemBean.level;
        categoryItem.sequence = categoryItemBean.sequence;
        categoryItem.categoryNumber = categoryItemBean.number;
        goodsCategoryItems.add(categoryItem);
    }

    /**
     * For SKU-combined goods the answer comes from the combine beans, where more than one
     * warehouse is required. Otherwise more than one goods-level warehouse is required.
     */
    public boolean isMultiWareHouse() {
        // In SKU mode the goods-level warehouse list is ignored: a null or empty bean list returns
        // false even when goodsWareHouseList holds several warehouses.
        if (isSkuCombine()) {
            if (this.goodsSkuCombineItemBeen == null || this.goodsSkuCombineItemBeen.size() == 0) {
                return false;
            }
            for (int i = 0; i < this.goodsSkuCombineItemBeen.size(); ++i) {
                if (this.goodsSkuCombineItemBeen.get(i).isMultiWareHouse()) {
                    return true;
                }
            }
            return false;
        }
        return (this.goodsWareHouseList != null && this.goodsWareHouseList.size() > 1);
    }

    public List<SkuCombineItem> getGoodsSkuCombines() {
        return goodsSkuCombines;
    }

    public void setGoodsSkuCombines(List<SkuCombineItem> goodsSkuCombines) {
        this.goodsSkuCombines = goodsSkuCombines;
    }

    public boolean isOnShelves() {
        return isOnShelves;
    }

    public void setOnShelves(boolean onShelves) {
        isOnShelves = onShelves;
    }

    public Unit getGoodMasterUnit() {
        return goodMasterUnit;
    }

    public void setGoodMasterUnit(Unit goodMasterUnit) {
        this.goodMasterUnit = goodMasterUnit;
    }

    /**
     * Recomputes the total on every call and caches it in the field. With no combinations,
     * warehouses holding 5 and 7 give 12, and no warehouses give 0; with combinations, their
     * getTotalStockQuantity values are summed instead.
     */
    public double getGoodsTotalQuantity() {
        double totalQuantity = 0;
        if (goodsSkuCombines == null || goodsSkuCombines.size() == 0) {
            if (goodsWareHouseList != null && goodsWareHouseList.size() > 0) {
                for (int i = 0; i < goodsWareHouseList.size(); ++i) {
                    totalQuantity += goodsWareHouseList.get(i).stockQuantity;
                }
            }
            // Storing the sum keeps toString and the copy constructor, which read the field, in
            // line with the last computed total.
            this.goodsTotalQuantity = totalQuantity;
        } else {
            // The combination branch ignores goodsWareHouseList entirely, even when it is
            // non-empty.
            for (int i = 0; i < goodsSkuCombines.size(); ++i) {
                totalQuantity += goodsSkuCombines.get(i).getTotalStockQuantity();
            }
            this.goodsTotalQuantity = totalQuantity;
        }
        return goodsTotalQuantity;
    }

    public void setGoodsTotalQuantity(double goodsTotalQuantity) {
        // The next getGoodsTotalQuantity call overwrites whatever is set here.
        this.goodsTotalQuantity = goodsTotalQuantity;
    }

    public int getCostKeep() {
        return costKeep;
    }

    public void setCostKeep(int costKeep) {
        this.costKeep = costKeep;
    }

    public int getGuaranteePeriodType() {
        return guaranteePeriodType;
    }

    public void setGuaranteePeriodType(int guaranteePeriodType) {
        this.guaranteePeriodType = guaranteePeriodType;
    }

    public int getGuaranteePeriod() {
        return guaranteePeriod;
    }

    public void setGuaranteePeriod(int guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }

    public int getAdventType() {
        return adventType;
    }

    public void setAdventType(int adventType) {
        this.adventType = adventType;
    }

    public int getAdvent() {
        return advent;
    }

    public void setAdvent(int advent) {
        this.advent = advent;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long id) {
        this.goodsId = id;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(String goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsStockPrice() {
        return goodsStockPrice;
    }

    public void setGoodsStockPrice(String goodsStockPrice) {
        this.goodsStockPrice = goodsStockPrice;
    }

    public ArrayList<String> getGoodPicSrcList() {
        return goodPicSrcList;
    }

    public void setGoodPicSrcList(ArrayList<String> goodsPicSrcList) {
        this.goodPicSrcList = goodsPicSrcList;
    }

    public ArrayList<TagItem> getGoodsTagList() {
        return goodsTagList;
    }

    public void setGoodsTagList(ArrayList<TagItem> goodsTagList) {
        this.goodsTagList = goodsTagList;
    }

    public ArrayList<CategoryItem> getGoodsCategoryItems() {
        return goodsCategoryItems;
    }

    public void setGoodsCategoryItems(ArrayList<CategoryItem> categoryItems) {
        this.goodsCategoryItems = categoryItems;
    }

    public ArrayList<Unit> getGoodsUnitList() {
        return goodsUnitList;
    }

    public void setGoodsUnitList(ArrayList<Unit> goodsUnitList) {
        this.goodsUnitList = goodsUnitList;
    }

    public ArrayList<WareHouse> getGoodsWareHouseList() {
        return goodsWareHouseList;
    }

    public void setGoodsWareHouseList(ArrayList<WareHouse> goodsWareHouseList) {
        this.goodsWareHouseList = goodsWareHouseList;
    }

    public List<SkuKeyItem> getGoodsSkuKeyList() {
        return goodsSkuKeyList;
    }

    public void setGoodsSkuKeyList(ArrayList<SkuKeyItem> goodsSkuKeyList) {
        this.goodsSkuKeyList = goodsSkuKeyList;
    }

    public List<GoodsSkuCombineItemBean> getGoodsSkuCombineItemBeen() {
        return goodsSkuCombineItemBeen;
    }

    public void setGoodsSkuCombineItemBeen(ArrayList<GoodsSkuCombineItemBean> goodsSkuCombineItemBeen) {
        this.goodsSkuCombineItemBeen = goodsSkuCombineItemBeen;
    }

    @Override
    public String toString() {
        // Reads goodsTotalQuantity directly, so it shows the last cached or set value;
        // isSkuCombine, goodsSkuCombines, attrKeyValueInfos and the shelf-life fields are left
        // out.
        return "GoodsItemBean{" +
                "goodsId=" + goodsId +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsNumber='" + goodsNumber + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsDescription='" + goodsDescription + '\'' +
                ", goodsSalePrice='" + goodsSalePrice + '\'' +
                ", goodsStockPrice='" + goodsStockPrice + '\'' +
                ", goodPicSrcList=" + goodPicSrcList +
                ", goodsTagList=" + goodsTagList +
                ", goodsCategoryItems=" + goodsCategoryItems +
                ", goodMasterUnit='" + goodMasterUnit + '\'' +
                ", goodsTotalQuantity=" + goodsTotalQuantity +
                ", isOnShelves=" + isOnShelves +
                ", goodsUnitList=" + goodsUnitList +
                ", goodsWareHouseList=" + goodsWareHouseList +
                ", goodsSkuKeyList=" + goodsSkuKeyList +
                ", goodsSkuCombineItemBeen=" + goodsSkuCombineItemBeen +
                '}';
    }

    /**
     * True only when isSkuCombine is false and goodsSkuCombines has a non-null first entry; for
     * example, a false flag with one combination gives true, and a true flag always gives false.
     */
    public boolean isNoSKu() {
        return (!isSkuCombine
                && this.goodsSkuCombines != null
                && this.goodsSkuCombines.size() > 0
                && this.goodsSkuCombines.get(0) != null);
    }

    /**
     * Holds one SKU combination's codes, prices, pictures, units and warehouses; being static, it
     * can be created without an outer GoodsItemBean.
     */
    public static class GoodsSkuCombineItemBean {
        private long id;
        private String name;
        private String barCode;
        private String number;
        private double salePrice;
        private double stockPrice;
        /**
         * May be raised above the given value by the constructor or setWareHouseList, based on the
         * warehouses' stock.
         */
        private double totalQuantity;
        private ArrayList<String> picSrcList;
        private ArrayList<String> picHDSrcList;
        private ArrayList<SkuKeyItem> skuKeyItems;
        private boolean isSelected;
        private boolean isStocked;
        private Unit masterUnit;
        private ArrayList<Unit> unitList;
        private ArrayList<WareHouse> wareHouseList;

        public GoodsSkuCombineItemBean() {
        }

        /**
         * Stores every argument by reference, then may raise totalQuantity from the warehouse
         * stock as shown below.
         */
        public GoodsSkuCombineItemBean(long id, String name, String barCode, String number, double salePrice, double stockPrice,
                                       double totalQuantity, ArrayList<String> picSrcList, ArrayList<String> picHDSrcList,
                                       ArrayList<SkuKeyItem> skuKeyItems, boolean isSelected, boolean isStock,
                                       Unit masterUnit, ArrayList<Unit> unitList, ArrayList<WareHouse> wareHouses) {
            this.id = id;
            this.name = name;
            this.barCode = barCode;
            this.number = number;
            this.salePrice = salePrice;
            this.stockPrice = stockPrice;
            this.totalQuantity = totalQuantity;
            this.picSrcList = picSrcList;
            this.picHDSrcList = picHDSrcList;
            this.skuKeyItems = skuKeyItems;
            this.isSelected = isSelected;
            this.isStocked = isStock;
            this.masterUnit = masterUnit;
            this.unitList = unitList;
            this.wareHouseList = wareHouses;
            // The constructor adjusts only with more than one warehouse, while setWareHouseList
            // adjusts with one or more; a single warehouse holding 15 leaves a given 10 unchanged
            // here but raises it to 15 through the setter.
            if (this.wareHouseList != null && this.wareHouseList.size() > 1) {
                double tempQuantity = 0;
                for (int i = 0; i < this.wareHouseList.size(); ++i) {
                    tempQuantity += this.wareHouseList.get(i).getStockQuantity();
                }
                // Takes the larger of the sum and the given total, so it never lowers it: given 10
                // with warehouses 4 and 8 gives 12, while given 20 stays 20.
                this.totalQuantity = (tempQuantity > totalQuantity) ? tempQuantity : totalQuantity;
            }
        }

        public SkuCombineItem transferToSkuCombineItem() {
            SkuCombineItem skuCombineItem = new SkuCombineItem();
            return skuCombineItem;
        }

        /**
         * More than one warehouse is required here, as in the goods-level check.
         */
        public boolean isMultiWareHouse() {
            return (wareHouseList != null && wareHouseList.size() > 1);
        }

        @Override
        public String toString() {
            // Leaves out stockPrice, totalQuantity and masterUnit.
            return "GoodsSkuCombineItemBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", barCode='" + barCode + '\'' +
                    ", number='" + number + '\'' +
                    ", salePrice=" + salePrice +
                    ", picSrcList=" + picSrcList +
                    ", picHDSrcList=" + picHDSrcList +
                    ", skuKeyItems=" + skuKeyItems +
                    ", isSelected=" + isSelected +
                    ", isOnShelves=" + isStocked +
                    ", unitList=" + unitList +
                    ", wareHouseList=" + wareHouseList +
                    '}';
        }

        public double getStockPrice() {
            return stockPrice;
        }

        public void setStockPrice(double stockPrice) {
            this.stockPrice = stockPrice;
        }

        public Unit getMasterUnit() {
            return masterUnit;
        }

        public void setMasterUnit(Unit masterUnit) {
            this.masterUnit = masterUnit;
        }

        public double getTotalQuantity() {
            // Returns the stored value without recomputing; it reflects any adjustment made at
            // construction or in setWareHouseList.
            return totalQuantity;
        }

        public void setTotalQuantity(double totalQuantity) {
            // Order matters: a value set after setWareHouseList is kept as is, while one set
            // before it may be raised by the setter's warehouse sum.
            this.totalQuantity = totalQuantity;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public ArrayList<String> getPicSrcList() {
            return picSrcList;
        }

        public void setPicSrcList(ArrayList<String> picSrcList) {
            this.picSrcList = picSrcList;
        }

        public ArrayList<String> getPicHDSrcList() {
            return picHDSrcList;
        }

        public void setPicHDSrcList(ArrayList<String> picHDSrcList) {
            this.picHDSrcList = picHDSrcList;
        }

        public ArrayList<SkuKeyItem> getSkuKeyItems() {
            return skuKeyItems;
        }

        public void setSkuKeyItems(ArrayList<SkuKeyItem> skuKeyItems) {
            this.skuKeyItems = skuKeyItems;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isStocked() {
            return isStocked;
        }

        public void setStocked(boolean stock) {
            isStocked = stock;
        }

        public ArrayList<Unit> getUnitList() {
            return unitList;
        }

        public void setUnitList(ArrayList<Unit> unitList) {
            this.unitList = unitList;
        }

        public ArrayList<WareHouse> getWareHouseList() {
            return wareHouseList;
        }

        public void setWareHouseList(ArrayList<WareHouse> wareHouseList) {
            // Stores the reference, then raises totalQuantity to the warehouses' stock sum if that
            // is larger; a null or empty list leaves totalQuantity unchanged.
            this.wareHouseList = wareHouseList;
            if (this.wareHouseList != null && this.wareHouseList.size() > 0) {
                double tempQuantity = 0;
                for (int i = 0; i < this.wareHouseList.size(); ++i) {
                    tempQuantity += this.wareHouseList.get(i).getStockQuantity();
                }
                this.totalQuantity = (tempQuantity > totalQuantity) ? tempQuantity : totalQuantity;
            }
        }
    }
}
