/*
 * Keeps one shared in-memory store of company reference data for the app: tags, SKU and attribute
 * keys, goods, customer and supplier categories, warehouses, payment accounts, employees, shops,
 * batches, extra-cost accounts, permissions, printer templates and several feature switches. The
 * update methods send requests through the static GlobalItemModel, and each success callback
 * writes its result into a field through the matching save or set method. Most getters build a new
 * list of copied items, so callers can change what they get without touching the cache.
 * getInstance must run before any update method, because it creates the model those methods use.
 * Several save methods lock on the class object while they clear and refill a list.
 */
package com.honeywell.wholesale.entity_bean;

import android.content.Context;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GlobalItemContract;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.BatchList;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExtraCostResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity.PrintExtraResult;
import com.honeywell.wholesale.entity.PrintTemplateInfo;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity.PrinterSettingRequestInfo;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.SubunitSwitchInfo;
import com.honeywell.wholesale.entity.WareHouseListResult;
import com.honeywell.wholesale.entity.entity_profile.AccountInfo;
import com.honeywell.wholesale.entity.entity_profile.AccountListResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.model.GlobalItemModel;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.GlobalCache;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopKeyValueBean;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import uat.honeywell.com.sdk.HWUat;

/**
 * 公共缓存实体
 */
public class CommonCache {
    public static final String TAG = "CommonCache";
    /**
     * Currency symbol handed out by getMoneyTag; it is static, so it is shared across the process
     * and not tied to the instance.
     */
    private static String MONEY_TAG = "￥";
    /**
     * Always the application context, taken in the constructor, so the long-lived singleton holds
     * no Activity; it is used for string resources and preference reads and writes.
     */
    private Context mContext;
    /**
     * The single instance, created lazily in getInstance and returned unchanged by every later
     * call.
     */
    private static CommonCache mCommonCache;
    /**
     * Static and assigned only inside getInstance, together with the instance; every update and
     * send method calls through it, so none of them may run before getInstance has been called
     * once.
     */
    private static GlobalItemModel globalItemModel;

    // 销售单打印设置
    private PrinterSettingModelInfo printerSettingOfThermorlReceipts;//热敏小票
    /**
     * Each sale-order slot is filled by savePrinterSettingModelInfo with orderType 0 and stays
     * null until its request succeeds; the getter hands out a further copy, never this object.
     */
    private PrinterSettingModelInfo printerSettingOfCopyStandardTriplicate;//标准联输出
    private PrinterSettingModelInfo printerSettingOfCopyReceiptsTriplicate;//小票联输出
    private PrinterSettingModelInfo printerSettingOfA4Triplicate;//A4联输出

    // 收银打印模版
    private PrinterSettingModelInfo checkoutPrinterSettingOfThermorlReceipts;//热敏小票
    /**
     * Each checkout slot is filled with orderType 18, from a PrintTemplateInfo converted in
     * sendRequestOfPrinterSetting, and read back as a copy through getPrinterSettingModelInfo.
     */
    private PrinterSettingModelInfo checkoutPrinterSettingOfCopyStandardTriplicate;//标准联输出
    private PrinterSettingModelInfo checkoutPrinterSettingOfCopyReceiptsTriplicate;//小票联输出
    private PrinterSettingModelInfo checkoutPrinterSettingOfA4Triplicate;//A4联输出

    //自动生成单据标识
    private boolean isAutoCreate;

    // 扫单生成订单
    private boolean isScanOrder;
    //联网离线状态下，是否收款, true表示离线，需缓存收款金额
    private boolean isPayedOffline = false;

    //是否开启销售商品收款台
    private boolean isSalePayCashier = false;

    //是否开启销售退货商品收款台
    private boolean isGoodsreturnPayCashier = false;

    //是否开启报损商品收款台
    private boolean isLossPayCashier = false;

    //是否开启溢余商品收款台
    private boolean isFillPayCashier = false;

    //是否开启先进先出
    private boolean goodsFIFO = true;

    //是否开启虚拟库存
    private boolean isVirtualInventory = false;

    //单位换算是否开启
    private boolean isUnitConvert = false;

    //标签缓存
    private ArrayList<TagItem> tagItems = null;

    //商品属性缓存：如颜色、尺码
    private ArrayList<SkuKeyItem> skuKeyItems = null;

    //商品属性缓存：如颜色、尺码
    //这个类是key value属性成系的，主要是用来存key和他的默认值的，提供的方法主要是对集合的基本操作方法
    private ArrayList<AttrKeyInfo> attrKeyInfos = null;

    //商品类别管理缓存
    private ArrayList<CategoryItem> categoryItems = null;

    //客户类别管理缓存
    private ArrayList<CategoryItem> customerCategoryItems = null;

    //供应商类别管理缓存
    private ArrayList<CategoryItem> supplierCategoryItems = null;

    //商品类别管理跳转过来的选择缓存
    private PopSelectedKeyValueBean categoryategorySelectBean = null;

    //仓库管理缓存
    private ArrayList<WareHouse> wareHouses = null;

    //财务账户缓存（收款账户缓存）
    private ArrayList<PayItem> payItems = null;

    //扣减账户缓存（支出账户缓存）
    private ArrayList<PayItem> accountPayItems = null;

    //企业下用户
    private ArrayList<EmployeeItem> companyUserList = null;

    //企业下的批号缓存信息
    private ArrayList<BatchOriBean> companyBatchList = null;

    //企业下的费用缓存信息
    private ArrayList<ExtraCostResult> companyExtraCostList = null;

    //企业下的费用缓存信息(当前采用)
    private ArrayList<FinanceAccountSearchResult.AccountItem> companyFinanceExtraCostList = null;

    //企业下门店缓存
    private ArrayList<ShopItem> companyShopList = null;

    //排序规则缓存
    private ArrayList<PopKeyValueBean> mOrderingRuleList = null;

    //货架规则缓存
    private ArrayList<PopKeyValueBean> mShelveRuleList = null;

    //日期管理缓存
    private ArrayList<PopKeyValueBean> mDateUnitList = null;

    //成本算法缓存
    private ArrayList<PopKeyValueBean> mCostAlgorithmList = null;

    //销售退货单，退货开始时间截至规则
    private ArrayList<PopKeyValueBean> mSaleGoodsReturnOrderRuleList = null;

    //验货退货单，退货开始时间截至规则
    private ArrayList<PopKeyValueBean> mCheckInGoodsReturnOrderRuleList = null;

    //账款记录，对账开始时间截至规则
    private ArrayList<PopKeyValueBean> mDebtOrderRuleList = null;

    //退货开始时间截至规则缓存
    private ArrayList<PopKeyValueBean> mGoodsReturnTimeList = null;

    //公司权限缓存
    private ArrayList<PrivGetResult> mPriveGetList = null;

    //subunitSwitch = true表示有子单位，false表示没有子单位
    private boolean subunitSwitch;

    //打印小票附加信息
    private String printExtraMessage = "";

    //打印机
    private List<PrinterModelBean> mPrinterModelBeanList = new ArrayList<>();

    /**
     * First year offered in getGoodsReturnTimeList; the year range runs from here to END_YEAR,
     * both ends included.
     */
    public static final int START_YEAR = 2015;

    /**
     * Not final: getInstance raises it to the current system year when that year is later, so the
     * return-time list can reach the present year.
     */
    public static int END_YEAR = 2019;

    /**
     * Internal selectors that tell saveBackCategoryItems which of the three category lists to
     * refill; any other value makes it return without a change.
     */
    private static final int CATEGORY_TYPE_GOODS = 1;
    private static final int CATEGORY_TYPE_CUSTOMER = 2;
    private static final int CATEGORY_TYPE_SUPPLIER = 3;

    public static final String TYPE_CATEGORY_GOODS = "1001";
    public static final String TYPE_CATEGORY_CUSTOMER = "1002";
    public static final String TYPE_CATEGORY_SUPPLIER = "1003";
    public static final String TYPE_TAG = "1004";
    public static final String TYPE_SKU = "1005";
    public static final String TYPE_WAREHOUSE = "1006";
    public static final String TYPE_PAY_ITEM = "1007";
    public static final String TYPE_EXTRA_COST_ITEM = "1008";
    public static final String TYPE_BATCH = "1009";
    public static final String TYPE_SHOP = "1010";
    public static final String TYPE_EMPLOYEE = "1011";
    public static final String TYPE_PERMISSION = "1012";
    public static final String TYPE_CUSTOMER = "1013";
    public static final String TYPE_SUPPLIER = "1014";
    public static final String TYPE_ROLE = "1015";

    /**
     * Creates empty lists for the server-backed caches so the save and clear methods can call
     * clear and addAll on them; the rule lists and the ordering lists stay null until their
     * getters build them on first use.
     */
    private CommonCache(Context context) {
        mContext = context.getApplicationContext();
        tagItems = new ArrayList<TagItem>();
        skuKeyItems = new ArrayList<SkuKeyItem>();
        categoryItems = new ArrayList<CategoryItem>();
        wareHouses = new ArrayList<WareHouse>();
        payItems = new ArrayList<PayItem>();
        accountPayItems = new ArrayList<PayItem>();
        companyUserList = new ArrayList<EmployeeItem>();
        companyBatchList = new ArrayList<BatchOriBean>();
        companyExtraCostList = new ArrayList<ExtraCostResult>();
        companyFinanceExtraCostList = new ArrayList<FinanceAccountSearchResult.AccountItem>();
        companyShopList = new ArrayList<ShopItem>();
        mPriveGetList = new ArrayList<PrivGetResult>();
        customerCategoryItems = new ArrayList<CategoryItem>();
        supplierCategoryItems = new ArrayList<CategoryItem>();
        attrKeyInfos = new ArrayList<AttrKeyInfo>();
    }

    /**
     * The first call creates the model, the instance and the year bound; every later call returns
     * the same instance and ignores the context it is given. Both locks use the class object, so
     * the nested block adds no further exclusion.
     */
    public static CommonCache getInstance(Context mContext) {
        synchronized (CommonCache.class) {
            if (null == mCommonCache) {
                synchronized (CommonCache.class) {
                    globalItemModel = new GlobalItemModel();
                    mCommonCache = new CommonCache(mContext);
                    {
                        //截止年份取当前系统年份，最早为2019年
                        int nowYear = TimeUtil.getYearFromTimeStamp(TimeUtil.getNow().getTime());
                        // When the clock reports a year before 2019, END_YEAR stays 2019; when it
                        // reports a later year, that year becomes the upper bound of the
                        // return-time list.
                        END_YEAR = nowYear >= 2019 ? nowYear : 2019;
                    }
                }
            }
        }
        return mCommonCache;
    }

    /**
     * Returns a new list holding each attribute key's default key-value entry, in cache order;
     * with no cached keys the list is empty, never null.
     */
    public List<AttrKeyValueInfo> getAttrKeyValueInfos() {
        List<AttrKeyValueInfo> attrKeyValueInfoList = new ArrayList<>();
        if (null != attrKeyInfos) {
            int size = attrKeyInfos.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    attrKeyValueInfoList.add(attrKeyInfos.get(i).getKeyValueDefault());
                }
            }
        }
        return attrKeyValueInfoList;
    }

    /**
     * Replaces the cache with copies of the given keys, so later edits to the server objects do
     * not reach it; null or empty input leaves the cache empty, and a null cache is recreated
     * first.
     */
    public void updateAttrKeyInfos(List<AttrKeyInfo> attrKeyList) {
        if (null == attrKeyInfos) {
            attrKeyInfos = new ArrayList<AttrKeyInfo>();
        }
        if (null == attrKeyList || attrKeyList.size() == 0) { //为空的直接清空
            attrKeyInfos.clear();
        } else {
            attrKeyInfos.clear();
            int len = attrKeyList.size();
            for (int i = 0; i < len; i++) {
                attrKeyInfos.add(attrKeyList.get(i).copy());
            }
        }
    }

    /**
     * 获取默认仓库的ID
     *
     * @return
     */
    public long getDefaultWareHouseID() {
        // Reads the stored default warehouse, or -1 when nothing has been saved yet;
        // updateWarehouseItems writes this same key after each successful warehouse query.
        return PreferenceUtil.getLong(mContext, "GLOBAL_DEFAULT_WARE_HOUSE_ID", -1L);
    }

    /**
     * 设置默认仓库ID
     *
     * @param wareHouseID
     */
    public void setDefaultWarehouseId(long wareHouseID) {
        PreferenceUtil.commitLong(mContext, "GLOBAL_DEFAULT_WARE_HOUSE_ID", wareHouseID);
    }

    /**
     * 获取默认仓库名
     *
     * @return
     */
    public String getDefaultWarehouseName() {
        // Scans the cached warehouses for the stored default ID and returns the first match's
        // name; it returns "" when the list is empty or no entry matches, for example before the
        // warehouse query has returned.
        for (WareHouse wareHouse : wareHouses) {
            if (wareHouse.getWareHouseId() == getDefaultWareHouseID()) {
                return wareHouse.getWareHouseName();
            }
        }

        return "";
    }

    /**
     * 根据仓库名获取仓库ID
     *
     * @param wareHouseName
     * @return
     */
    public long getWarehouseIdByName(String wareHouseName) {
        // Name match ignores case, and the first match wins; -1 means no cached warehouse carries
        // that name.
        for (WareHouse wareHouse : wareHouses) {
            if (wareHouse.getWareHouseName().equalsIgnoreCase(wareHouseName)) {
                return wareHouse.getWareHouseId();
            }
        }
        return -1;
    }

    // orderType：0 销售单，18 收银单；invoiceType：0 热敏小票，1 标准联，2 小票联，3 A4联
    public void savePrinterSettingModelInfo(int orderType, int invoiceType, PrinterSettingModelInfo modelInfo) {
        // Stores a copy, so the caller can keep editing modelInfo without changing the cache;
        // unknown orderType or invoiceType values are ignored. modelInfo must not be null, since
        // copy() is called on it.
        if (orderType == 0) {
            switch (invoiceType) {
                case 0:
                    printerSettingOfThermorlReceipts = modelInfo.copy();
                    break;
                case 3:
                    printerSettingOfA4Triplicate = modelInfo.copy();
                    break;
                case 1:
                    printerSettingOfCopyStandardTriplicate = modelInfo.copy();
                    break;
                case 2:
                    printerSettingOfCopyReceiptsTriplicate = modelInfo.copy();
                    break;
            }
        } else if (orderType == 18) {
            switch (invoiceType) {
                case 0:
                    checkoutPrinterSettingOfThermorlReceipts = modelInfo.copy();
                    break;
                case 3:
                    checkoutPrinterSettingOfA4Triplicate = modelInfo.copy();
                    break;
                case 1:
                    checkoutPrinterSettingOfCopyStandardTriplicate = modelInfo.copy();
                    break;
                case 2:
                    checkoutPrinterSettingOfCopyReceiptsTriplicate = modelInfo.copy();
                    break;
            }
        }
    }

    /**
     * Returns a copy of the matching slot, or null when that slot has not been loaded yet or the
     * pair of types is not one of the eight handled here.
     */
    public PrinterSettingModelInfo getPrinterSettingModelInfo(int orderType, int invoiceType) {
        if (orderType == 0) {
            switch (invoiceType) {
                case 0:
                    return printerSettingOfThermorlReceipts == null ? null : printerSettingOfThermorlReceipts.copy();
                case 3:
                    return printerSettingOfA4Triplicate == null ? null : printerSettingOfA4Triplicate.copy();
                case 1:
                    return printerSettingOfCopyStandardTriplicate == null ? null : printerSettingOfCopyStandardTriplicate.copy();
                case 2:
                    return printerSettingOfCopyReceiptsTriplicate == null ? null : printerSettingOfCopyReceiptsTriplicate.copy();
            }
        } else if (orderType == 18) {
            switch (invoiceType) {
                case 0:
                    return checkoutPrinterSettingOfThermorlReceipts == null ? null : checkoutPrinterSettingOfThermorlReceipts.copy();
                case 3:
                    return checkoutPrinterSettingOfA4Triplicate == null ? null : checkoutPrinterSettingOfA4Triplicate.copy();
                case 1:
                    return checkoutPrinterSettingOfCopyStandardTriplicate == null ? null : checkoutPrinterSettingOfCopyStandardTriplicate.copy();
                case 2:
                    return checkoutPrinterSettingOfCopyReceiptsTriplicate == null ? null : checkoutPrinterSettingOfCopyReceiptsTriplicate.copy();
            }
        }

        return null;
    }

    public boolean isAutoCreate() {
        return isAutoCreate;
    }

    public void setAutoCreate(boolean isAutoCreate) {
        this.isAutoCreate = isAutoCreate;
    }

    public boolean isPayedOffline() {
        return isPayedOffline;
    }

    /**
     * Snapshots five flags into a new object; FIFO and unit conversion are left out even though
     * setCashierStatus reads them.
     */
    public CashierStatusInfo getCashierStatusInfo() {
        CashierStatusInfo info = new CashierStatusInfo();
        info.fillFlag = isFillPayCashier;
        info.lossFlag = isLossPayCashier;
        info.refundFlag = isGoodsreturnPayCashier;
        info.saleFlag = isSalePayCashier;
        info.virtualInventoryFlag = isVirtualInventory;
        return info;
    }

    /**
     * Overwrites all seven flags from the server status, including FIFO and unit conversion, which
     * have their own setters too.
     */
    public void setCashierStatus(CashierStatusInfo cashierStatusInfo) {
        isFillPayCashier = cashierStatusInfo.fillFlag;
        isLossPayCashier = cashierStatusInfo.lossFlag;
        isGoodsreturnPayCashier = cashierStatusInfo.refundFlag;
        isSalePayCashier = cashierStatusInfo.saleFlag;
        goodsFIFO = cashierStatusInfo.fifoFlag;
        isVirtualInventory = cashierStatusInfo.virtualInventoryFlag;
        isUnitConvert = cashierStatusInfo.unitConvertFlag;
    }

    /**
     * Updates one flag, chosen by refundFlag: 0 sale, 1 sales return, 2 fill, 3 loss. For example
     * refundFlag 2 with the switch true turns the fill flag on; values outside 0 to 3 change
     * nothing.
     */
    public void setCashierStatus(CashierCollectionInfo cashierCollectionInfo) {
        switch (cashierCollectionInfo.refundFlag) {
            case 0:
                isSalePayCashier = cashierCollectionInfo.cashierCollectionSwitch;
                break;
            case 1:
                isGoodsreturnPayCashier = cashierCollectionInfo.cashierCollectionSwitch;
                break;
            case 2:
                isFillPayCashier = cashierCollectionInfo.cashierCollectionSwitch;
                break;
            case 3:
                isLossPayCashier = cashierCollectionInfo.cashierCollectionSwitch;
                break;
        }
    }

    public boolean isVirtualInventory() {
        return isVirtualInventory;
    }

    public void setVirtualInventory(boolean isVirtualInventory) {
        this.isVirtualInventory = isVirtualInventory;
    }

    public boolean isUnitConvert() {
        return isUnitConvert;
    }

    public void setUnitConvert(boolean unitConvert) {
        isUnitConvert = unitConvert;
    }

    /**
     * 是否开启先进先出
     *
     * @return
     */
    public boolean isGoodsFIFO() {
        return goodsFIFO;
    }

    /**
     * 设置是否开启先进先出
     *
     * @param goodsFIFO
     */
    public void setGoodsFIFO(boolean goodsFIFO) {
        this.goodsFIFO = goodsFIFO;
    }

    public void setPayedOffline(boolean payedOffline) {
        isPayedOffline = payedOffline;
    }

    /**
     * Looks the key name up in the SKU cache ignoring case and returns its key ID from the first
     * match; 0 means no match.
     */
    public long getSkuKeyID(String type) {
        ArrayList<SkuKeyItem> skuKeyItems = CommonCache.getInstance(mContext).getSkuKeyItems();
        int len = skuKeyItems.size();
        SkuKeyItem skuKeyItem = null;
        for (int i = 0; i < len; i++) {
            skuKeyItem = skuKeyItems.get(i);
            if (skuKeyItem.getKey_name().equalsIgnoreCase(type)) {
                return skuKeyItem.getKey_id();
            }
        }

        return 0L;
    }

    public String getPrintExtraMessage() {
        return printExtraMessage;
    }

    public void setPrintExtraMessage(String printExtraMessage) {
        this.printExtraMessage = printExtraMessage;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the cache itself.
     */
    public ArrayList<TagItem> getCommonTagItems() {
        return tagItems;
    }

    /**
     * Replaces the whole SKU key list under the class lock; o must not be null, which
     * updateSkuKeyItems checks before it calls this.
     */
    public void saveCommonSkuKeyItems(List<SkuKeyItem> o) {
        synchronized (CommonCache.class) {
            skuKeyItems.clear();
            skuKeyItems.addAll(o);
        }
    }

    /**
     * Merges one key into the cache. Every cached key whose name equals o's name, ignoring case,
     * has o's values appended to its own, with no removal of duplicates. For example a cached
     * "Color" with [Red] and an incoming "color" with [Blue] ends as "Color" with [Red, Blue]; a
     * key with no match is appended as is.
     */
    public void saveCommonSkuKeyItem(SkuKeyItem o) {
        synchronized (CommonCache.class) {
            if (null != skuKeyItems && skuKeyItems.size() > 0) {
                boolean isCommonKey = false;
                SkuKeyItem temp;
                int len = skuKeyItems.size();
                for (int i = 0; i < len; i++) {
                    temp = skuKeyItems.get(i);
                    if (o.getKey_name().equalsIgnoreCase(temp.getKey_name())) {
                        // The cast needs the stored value list to be an ArrayList at runtime; a
                        // null list is replaced by a new one before the incoming values are added.
                        ArrayList<SkuKeyItem.SkuValueItem> skuValueItems = (ArrayList<SkuKeyItem.SkuValueItem>) temp.getSku_value_list();
                        if (null == skuValueItems) {
                            skuValueItems = new ArrayList<SkuKeyItem.SkuValueItem>();
                        }
                        skuValueItems.addAll(o.getSku_value_list());
                        temp.setSku_value_list(skuValueItems);
                        isCommonKey = true;
                    }
                }
                if (!isCommonKey) {
                    skuKeyItems.add(o);
                }
            } else {
                // With an empty or null cache, the cache becomes a new list that holds only o.
                skuKeyItems = new ArrayList<SkuKeyItem>();
                skuKeyItems.add(o);
            }
        }
    }

    public ArrayList<SkuKeyItem> getSkuKeyItems() {
        return skuKeyItems;
    }

    /**
     * Replaces the whole tag list under the class lock; o must not be null.
     */
    public void saveCommonTagItem(List<TagItem> o) {
        synchronized (CommonCache.class) {
            tagItems.clear();
            tagItems.addAll(o);
        }
    }

    /**
     * Merges one tag by tag_key_id: the incoming values are placed first and the cached values
     * after them. For example a cached [a, b] with an incoming [c] becomes [c, a, b]; a tag with
     * no matching ID is appended.
     */
    public void saveCommonTagItem(TagItem o) {
        synchronized (CommonCache.class) {
            if (null != tagItems && tagItems.size() > 0) {
                boolean isCommonKey = false;
                int len = tagItems.size();
                for (int i = 0; i < len; i++) {
                    if (tagItems.get(i).getTag_key_id() == o.getTag_key_id()) {
                        ArrayList valueItems = new ArrayList<>();
                        for (int k = 0; k < o.getValueItems().size(); k++) {
                            valueItems.add(o.getValueItems().get(k));
                        }
                        for (int k = 0; k < tagItems.get(i).getValueItems().size(); k++) {
                            valueItems.add(tagItems.get(i).getValueItems().get(k));
                        }
                        tagItems.get(i).setValueItems(valueItems);
                        isCommonKey = true;
                    }
                }
                if (!isCommonKey) {
                    tagItems.add(o);
                }
            } else {
                tagItems = new ArrayList<TagItem>();
                tagItems.add(o);
            }
        }
    }

    /**
     * Returns a new list of copies, empty when no permissions are cached, so screens can read them
     * without changing the cache.
     */
    public ArrayList<PrivGetResult> getmPriveGetList() {
        ArrayList<PrivGetResult> privGetResults = new ArrayList<>();
        if (null != mPriveGetList) {
            int size = mPriveGetList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    privGetResults.add(mPriveGetList.get(i).copy());
                }
            }
        }
        return privGetResults;
    }

    /**
     * Null or empty input leaves the earlier permissions in place, which differs from
     * updateAttrKeyInfos, where empty input clears the cache; non-empty input replaces them with
     * copies.
     */
    public void setmPriveGetList(ArrayList<PrivGetResult> mPriveGetList) {
        if (null == this.mPriveGetList) {
            this.mPriveGetList = new ArrayList<PrivGetResult>();
        }
        if (null != mPriveGetList) {
            int size = mPriveGetList.size();
            if (size > 0) {
                this.mPriveGetList.clear();
                for (PrivGetResult temp : mPriveGetList) {
                    this.mPriveGetList.add(temp.copy());
                }
            }
        }
    }

    /**
     * 获取默认的“全部类别”选择项，每次返回新的实例
     *
     * @return
     */
    public PopSelectedKeyValueBean getCategoryategorySelectBean() {
        //保证一个实例进行操作
        return new PopSelectedKeyValueBean(DEFAULT_CATEGORY_ID + "", mContext.getString(R.string.ws_all_category));
    }

    /**
     * The flag is passed on as isFront: true keeps the synthetic "all categories" entry at the
     * head of the result, and false drops it.
     */
    public ArrayList<CategoryItem> getCategoryItems(boolean isContainCategory) {
        return getBackCategoryItems(categoryItems, isContainCategory);
    }

    public ArrayList<CategoryItem> getCustomerCategoryItems(boolean isFront) {
        return getBackCategoryItems(customerCategoryItems, isFront);
    }

    public ArrayList<CategoryItem> getSupplierCategoryItems(boolean isFront) {
        return getBackCategoryItems(supplierCategoryItems, isFront);
    }

    /**
     * The synthetic entry that saveBackCategoryItems puts at index 0 decides the start index. For
     * example a cache of [All, Food, Drink] gives copies of [Food, Drink] when isFront is false
     * and all three when it is true.
     */
    private ArrayList<CategoryItem> getBackCategoryItems(ArrayList<CategoryItem> tempCategoryItems, boolean isFront) {
        //保证一个实例进行操作
        ArrayList<CategoryItem> categoryItemsTemp = new ArrayList<CategoryItem>();
        if (null != tempCategoryItems && tempCategoryItems.size() > 0) {

            int len = tempCategoryItems.size();
            for (int i = isFront ? 0 : 1; i < len; i++) {
                categoryItemsTemp.add(tempCategoryItems.get(i).copy(isFront));
            }
        }

        return categoryItemsTemp;
    }

    public void saveCategoryItems(List<CategoryItem> categoryItem) {
        saveBackCategoryItems(CATEGORY_TYPE_GOODS, categoryItem);
    }

    public void saveCustomerCategoryItems(List<CategoryItem> customerCategoryItem) {
        saveBackCategoryItems(CATEGORY_TYPE_CUSTOMER, customerCategoryItem);
    }

    public void saveSupplierCategoryItems(List<CategoryItem> supplierCategoryItem) {
        saveBackCategoryItems(CATEGORY_TYPE_SUPPLIER, supplierCategoryItem);
    }

    /**
     * Each refill clears the chosen list, inserts a synthetic "all categories" entry with
     * DEFAULT_CATEGORY_ID and level 1 at index 0, and then adds copyWithTotal copies of the server
     * items. The index-0 skip in the getters depends on this order. categoryItem must not be null.
     */
    private void saveBackCategoryItems(int type, List<CategoryItem> categoryItem) {
        ArrayList<CategoryItem> targetCategoryItems = null;
        switch (type) {
            case CATEGORY_TYPE_GOODS:
                targetCategoryItems = categoryItems;
                break;
            case CATEGORY_TYPE_CUSTOMER:
                targetCategoryItems = customerCategoryItems;
                break;
            case CATEGORY_TYPE_SUPPLIER:
                targetCategoryItems = supplierCategoryItems;
                break;
        }

        if (null == targetCategoryItems) {
            return;
        }
        synchronized (CommonCache.class) {
            targetCategoryItems.clear();
            CategoryItem categoryTemp = new CategoryItem();
            categoryTemp.setCategoryId(DEFAULT_CATEGORY_ID);
            categoryTemp.level = 1;
            categoryTemp.setCategoryName(mContext.getString(R.string.ws_all_category));
            targetCategoryItems.add(categoryTemp);
            int len = categoryItem.size();
            for (int i = 0; i < len; i++) {
                targetCategoryItems.add(categoryItem.get(i).copyWithTotal(mContext));
            }
        }
    }

    /**
     * Builds the category list for the sale screen: a "recent" entry with ID -3 first, then copies
     * of every cached goods category, the synthetic head included, and an "other" entry with ID -2
     * last; with an empty cache only the two extra entries are returned.
     */
    public List<CategoryItem> getSaleImproveGoodsCategoryItems() {
        List<CategoryItem> listCategory = new ArrayList();

        CategoryItem c = new CategoryItem();
        c.categoryId = -3;
        c.level = 0;
        c.categoryNumber = "";
        c.categoryName = "最近";
        c.list = new ArrayList<CategoryItem>();
        listCategory.add(c);

        if (null != categoryItems && categoryItems.size() > 0) {
            int len = categoryItems.size();
            for (int i = 0; i < len; i++) {
                listCategory.add(categoryItems.get(i).copyWithTotal(mContext, true));
            }
        }

        c = new CategoryItem();
        c.categoryId = -2;
        c.level = 0;
        c.categoryNumber = "";
        c.categoryName = "其他";
        c.list = new ArrayList<CategoryItem>();
        listCategory.add(c);

        return listCategory;
    }

    public ArrayList<PopKeyValueBean> getGoodsCategoryBeans() {
        return getFrontCategoryBean(categoryItems, true);
    }

    public ArrayList<PopKeyValueBean> getCustomerCategoryBeans() {
        return getFrontCategoryBean(customerCategoryItems, true);
    }

    public ArrayList<PopKeyValueBean> getSupplierCategoryBeans() {
        return getFrontCategoryBean(supplierCategoryItems, true);
    }


    /**
     * Each of the three callers in this class passes true, so index 0, the synthetic head, is
     * kept; an empty or null list gives a new empty list.
     */
    private ArrayList<PopKeyValueBean> getFrontCategoryBean(ArrayList<CategoryItem> tempCategoryItems, boolean isFront) {

        if (null == tempCategoryItems || tempCategoryItems.size() == 0) {
            return new ArrayList<PopKeyValueBean>();
        }
        ArrayList<PopKeyValueBean> categoryBeanList = new ArrayList<PopKeyValueBean>();
        int len = tempCategoryItems.size();
        for (int i = isFront ? 0 : 1; i < len; i++) {
            categoryBeanList.add(tempCategoryItems.get(i).transferToBean(mContext, isFront));
        }
        return categoryBeanList;
    }

    public int getGoodsCategoryLevelNum() {
        return getFrontLevel(categoryItems);
    }

    public int getCustomerCategoryLevelNum() {
        return getFrontLevel(customerCategoryItems);
    }

    public int getSupplierCategoryLevelNum() {
        return getFrontLevel(supplierCategoryItems);
    }

    /**
     * Returns the deepest getLastLevel found over all entries, or 0 when the list is empty. For
     * example entries reporting 1, 3 and 2 give 3.
     */
    private int getFrontLevel(ArrayList<CategoryItem> tempCategoryItems) {
        if (null == tempCategoryItems || tempCategoryItems.size() == 0) {
            return 0;
        }

        int level = 0;
        int len = tempCategoryItems.size();
        for (int i = 0; i < len; i++) {
            int l = tempCategoryItems.get(i).getLastLevel();
            if (l > level) {
                level = l;
            }
        }
        return level;
    }

    /**
     * Appends the given object itself, after the synthetic head and any earlier entries; it makes
     * no copy, takes no lock and does not check for a duplicate ID.
     */
    public void saveCategoryItems(CategoryItem o) {
        if (null == categoryItems) {
            categoryItems = new ArrayList<CategoryItem>();
        }
        categoryItems.add(o);
    }

    /**
     * Removes only the first entry whose ID matches and stops there; when none matches it logs an
     * error, and a null argument is ignored.
     */
    public void deleteCategoryItem(CategoryItem o) {
        if (null == o) {
            return;
        }

        if (null != categoryItems && categoryItems.size() > 0) {
            boolean isContainCategory = false;
            int len = categoryItems.size();
            for (int i = 0; i < len; i++) {
                if (categoryItems.get(i).getCategoryId() == o.getCategoryId()) {
                    categoryItems.remove(categoryItems.get(i));
                    isContainCategory = true;
                    break;
                }
            }

            if (!isContainCategory) {
                LogUtil.e("删除类别，居然没找到");
            }
        }
    }

    /**
     * Returns a copy of the first warehouse with that ID, or null when no cached warehouse has it.
     */
    public WareHouse getWarehouseById(long id) {
        if (null != wareHouses && wareHouses.size() > 0) {
            int len = wareHouses.size();
            for (int i = 0; i < len; i++) {
                if (wareHouses.get(i).getWareHouseId() == id) {
                    return wareHouses.get(i).copy();
                }
            }
        }
        return null;
    }

    //全局仓名ID，默认值为0
    public static int DEFAULT_WAREHOUSE_ID;

    /**
     * Takes entries with ID 0 out of the cached list itself before copying it, so the cache never
     * keeps a synthetic "all" entry that earlier code may have placed there.
     */
    public ArrayList<WareHouse> getWareHouses(boolean isFront) {
        //保证一个实例进行操作
        ArrayList<WareHouse> wareHousesTemp = new ArrayList<WareHouse>();
        int len = 0;

        if (null != wareHouses && wareHouses.size() > 0) {
            for (int i = 0; i < wareHouses.size(); i++) {
                WareHouse warehouse = wareHouses.get(i);
                if (warehouse.getWareHouseId() == 0) {
                    wareHouses.remove(warehouse);
                }
            }
        }

        // With isFront, an id-0 "all warehouses" entry is placed at index 0 of the returned copy
        // only, not of the cached list. The loop above drops any id-0 entry already cached, so
        // the copy holds a single one at the head.
        if (null != wareHouses && wareHouses.size() > 0) {
            if (isFront) {

                WareHouse warehouse = new WareHouse();
                warehouse.setWareHouseId(0L);
                warehouse.setWareHouseName(mContext.getString(R.string.ws_all_warehouse));
                wareHousesTemp.add(warehouse);
            }
            len = wareHouses.size();
            for (int i = 0; i < len; i++) {
                wareHousesTemp.add(wareHouses.get(i).copy());
            }
        }

        if (wareHousesTemp.size() == 0) {
            // When nothing was copied, a placeholder with ID -1 and an empty name is added, so
            // every caller gets a non-empty list.
            wareHousesTemp.add(new WareHouse(-1, ""));

        }

        return wareHousesTemp;
    }

    /**
     * Builds dropdown beans whose keys are the warehouse IDs as text. For example ID 5 named
     * "Main" becomes ("5", "Main"); with isHasAllItems an "all warehouses" option keyed by
     * DEFAULT_WAREHOUSE_ID comes first.
     */
    public ArrayList<PopKeyValueBean> getWarehouseBeans(boolean isHasAllItems) {
        ArrayList<PopKeyValueBean> wareHousesTemp = new ArrayList<PopKeyValueBean>();
        int len = 0;

        if (isHasAllItems) {
            wareHousesTemp.add(new PopKeyValueBean(DEFAULT_WAREHOUSE_ID + "", mContext.getString(R.string.ws_all_warehouse)));
        }

        if (null != wareHouses && wareHouses.size() > 0) {
            len = wareHouses.size();
            for (int i = 0; i < len; i++) {
                wareHousesTemp.add(new PopKeyValueBean(wareHouses.get(i).wareHouseId + "", wareHouses.get(i).wareHouseName));
            }
        }
        return wareHousesTemp;
    }

    /**
     * Replaces the cached warehouses with the given objects under the class lock, storing
     * references and not copies; null input leaves the list empty.
     */
    public void saveWareHouseItem(List<WareHouse> o) {
        synchronized (CommonCache.class) {
            wareHouses.clear();
            if (null != o) {
                int size = o.size();
                for (int i = 0; i < size; i++) {
                    wareHouses.add(o.get(i));
                }
            }
        }
    }

    /**
     * Replaces every cached entry that has o's ID with o, or appends o when none has it, so an
     * edit made on one screen shows up without a new query.
     */
    public void saveWareHouseItem(WareHouse o) {
        synchronized (CommonCache.class) {
            if (null != wareHouses) {
                boolean isContainWareHouse = false;
                for (int i = 0; i < wareHouses.size(); i++) {
                    if (o.getWareHouseId() == wareHouses.get(i).getWareHouseId()) {
                        wareHouses.set(i, o);
                        isContainWareHouse = true;
                    }
                }
                if (!isContainWareHouse) {
                    wareHouses.add(o);
                }
            } else {
                wareHouses = new ArrayList<WareHouse>();
                wareHouses.add(o);
            }
        }
    }


    /**
     * Returns copies of the cached employees in their cached order, or an empty list when none are
     * cached.
     */
    public List<EmployeeItem> getCompanyEmployeeQuery() {
        List<EmployeeItem> employeeItems = new ArrayList<EmployeeItem>();
        if (null != companyUserList && companyUserList.size() > 0) {
            int len = companyUserList.size();
            for (int i = 0; i < len; i++) {
                employeeItems.add(companyUserList.get(i).copy());
            }
        }
        return employeeItems;
    }

    /**
     * Replaces the employee cache under the class lock; null or empty input leaves it empty.
     */
    public void saveCompanyEmployeeQuery(List<EmployeeItem> o) {
        synchronized (CommonCache.class) {
            companyUserList.clear();
            if (null != o && o.size() > 0) {
                for (EmployeeItem temp : o) {
                    companyUserList.add(temp);
                }
            }
        }
    }

    /**
     * Returns copies of the cached shops; getCompanyShop searches this copy.
     */
    public ArrayList<ShopItem> getCompanyShopList() {
        ArrayList<ShopItem> shopItems = new ArrayList<ShopItem>();
        if (null != companyShopList && companyShopList.size() > 0) {
            int size = companyShopList.size();
            for (int i = 0; i < size; i++) {
                shopItems.add(companyShopList.get(i).copy());
            }
        }
        return shopItems;
    }


    /**
     * Because it searches the copied list, the shop it returns is a copy, and changing it does not
     * touch the cache; it returns null when no shop has the ID.
     */
    public ShopItem getCompanyShop(long shopID) {
        ArrayList<ShopItem> shopItems = getCompanyShopList();
        for (ShopItem shopItem : shopItems) {
            if (shopItem.getShopId() == shopID) {
                return shopItem;
            }
        }

        return null;
    }


    /**
     * Replaces the shop cache under the class lock with the given objects; null or empty input
     * leaves it empty.
     */
    public void saveCompanyShopList(List<ShopItem> o) {
        synchronized (CommonCache.class) {
            companyShopList.clear();
            if (null != o && o.size() > 0) {
                for (ShopItem temp : o) {
                    companyShopList.add(temp);
                }
            }
        }
    }

    /**
     * Replaces the first shop with the same ID; a shop with a new ID goes to index 0 and not to
     * the end, while an empty cache becomes a list that holds only this shop.
     */
    public void saveCompanyShop(ShopItem shop) {
        synchronized (CommonCache.class) {
            if (null != companyShopList && companyShopList.size() > 0) {

                boolean isContainShopItem = false;
                int len = companyShopList.size();
                for (int i = 0; i < len; i++) {
                    if (companyShopList.get(i).getShopId() == shop.getShopId()) {
                        companyShopList.set(i, shop);
                        isContainShopItem = true;
                        break;
                    }
                }
                if (!isContainShopItem) {
                    companyShopList.add(0, shop);
                }


            } else {
                companyShopList = new ArrayList<ShopItem>();
                companyShopList.add(shop);
            }
        }
    }

    /**
     * Returns copies of the flattened batch list; companyBatchList is created in the constructor
     * and never reassigned, so it is not null here.
     */
    public ArrayList<BatchOriBean> getCompanyBactBean() {
        ArrayList<BatchOriBean> batchOriBeanList = new ArrayList<BatchOriBean>();
        if (companyBatchList.size() > 0) {
            for (BatchOriBean bean : companyBatchList) {
                batchOriBeanList.add(bean.copy());
            }
        }
        return batchOriBeanList;
    }

    /**
     * Flattens the batch groups into one list in group order after clearing the old entries; o
     * must not be null, and each group's batchBeenList must not be null for addAll.
     */
    public void saveCompanyBatchList(BatchList o) {
        ArrayList<BatchList.BatchItem> batchItems = o.batchItems;
        if (companyBatchList.size() > 0) {
            companyBatchList.clear();
        }
        if (null != batchItems && batchItems.size() > 0) {
            int len = batchItems.size();
            for (int i = 0; i < len; i++) {
                ArrayList<BatchOriBean> batchBeenList = batchItems.get(i).batchBeenList;
                companyBatchList.addAll(batchBeenList);

            }
        }
    }

    /**
     * Puts a new batch at the head, so the most recently added batch is listed first.
     */
    public void saveCompanyBatch(BatchOriBean o) {
        companyBatchList.add(0, o);
    }


    /**
     * Returns copies of the extra-cost entries filled by saveExtraCostList;
     * updateCompanyExtraCostItems fills the finance list instead, not this one.
     */
    public ArrayList<ExtraCostResult> getCompanyExtraCostList() {
        ArrayList<ExtraCostResult> extraCostResults = new ArrayList<ExtraCostResult>();
        int size = companyExtraCostList.size();
        for (int i = 0; i < size; i++) {
            extraCostResults.add(companyExtraCostList.get(i).copy());
        }

        return extraCostResults;
    }

    /**
     * Returns copies of the finance extra-cost accounts, which updateCompanyExtraCostItems
     * refreshes.
     */
    public ArrayList<FinanceAccountSearchResult.AccountItem> getCompanyFinanceExtraCostList() {
        ArrayList<FinanceAccountSearchResult.AccountItem> companyFinanceExtraCostList = new ArrayList<>();
        int size = this.companyFinanceExtraCostList.size();
        for (int i = 0; i < size; i++) {
            companyFinanceExtraCostList.add(this.companyFinanceExtraCostList.get(i).copy());
        }
        return companyFinanceExtraCostList;
    }


    /**
     * Replaces the finance extra-cost cache with copies; null or empty input clears it, so an
     * empty server response also empties the cache.
     */
    public void saveCompanyFinanceExtraCostList(ArrayList<FinanceAccountSearchResult.AccountItem> o) {
        if (null != o && o.size() > 0) {
            companyFinanceExtraCostList.clear();
            int len = o.size();
            for (int i = 0; i < len; i++) {
                companyFinanceExtraCostList.add(o.get(i).copy());
            }
        } else {
            companyFinanceExtraCostList.clear();
        }
    }

    /**
     * Same replacement rule as the finance list: copies for non-empty input, and a cleared list
     * for null or empty input.
     */
    public void saveExtraCostList(ArrayList<ExtraCostResult> o) {
        if (null != o && o.size() > 0) {
            companyExtraCostList.clear();
            int len = o.size();
            for (int i = 0; i < len; i++) {
                companyExtraCostList.add(o.get(i).copy());
            }
        } else {
            companyExtraCostList.clear();
        }
    }

    /**
     * Skips an account when any of these holds: it is named 赊账 and isPurchase is set (&& binds
     * before ||), its payment type is the third-party constant, its type is 6 and changeDebtStatus
     * is false, or its type is 8 and isCheckIn is false. For example isPurchase true,
     * changeDebtStatus false and isCheckIn true drops 赊账, the third-party accounts and the type-6
     * accounts.
     */
    public ArrayList<PayItem> getPayItems(boolean isPurchase, boolean changeDebtStatus, boolean isCheckIn) {
        ArrayList<PayItem> payItemList = new ArrayList<PayItem>();

        if (null != payItems && payItems.size() > 0) {

            for (PayItem item : payItems) {
                if (isPurchase && item.getAccountName().equalsIgnoreCase("赊账") || (item
                        .getPaymentType() == Constants.PAYMENT_TYPE_THIRD_PARTY) || (!changeDebtStatus && item
                        .getPaymentType() == 6) || (!isCheckIn && item
                        .getPaymentType() == 8)) {
                    continue;
                }
                payItemList.add(item.copy());
            }
        }
        return payItemList;
    }


    /**
     * Applies only the type-6 and type-8 rules of the three-argument form, so 赊账 and third-party
     * accounts are kept.
     */
    public ArrayList<PayItem> getPayItems(boolean changeDebtStatus, boolean isCheckIn) {
        ArrayList<PayItem> payItemList = new ArrayList<PayItem>();
        if (null != payItems && payItems.size() > 0) {
            for (PayItem item : payItems) {
                if ((!changeDebtStatus && item.getPaymentType() == 6) || (!isCheckIn && item
                        .getPaymentType() == 8)) {
                    continue;
                }
                payItemList.add(item.copy());
            }
        }
        return payItemList;
    }

    /**
     * Returns a copy of the first account named 赊账, ignoring case; updateAccountPayItems adds one
     * with ID 0 to each successful load, so null means no load has succeeded yet.
     */
    public PayItem getDebtPayItem() {
        if (null != payItems && payItems.size() > 0) {
            for (PayItem item : payItems) {
                if (item.getAccountName().equalsIgnoreCase("赊账")) {
                    return item.copy();
                }
            }
        }
        return null;
    }

    /**
     * Null or empty input keeps the old accounts; otherwise the given objects replace them as
     * references, not copies.
     */
    public void setPayItems(List<PayItem> o) {
        synchronized ("payItems") {
            if (null != o && o.size() > 0) {
                payItems.clear();
                payItems.addAll(o);
            }
        }
    }

    /**
     * Filters the expense accounts: isCheckIn decides whether type-6 accounts are included, and
     * isGive decides whether type-8 accounts are included.
     */
    public ArrayList<PayItem> getAccountPayItems(boolean isCheckIn, boolean isGive) {
        ArrayList<PayItem> payItemList = new ArrayList<PayItem>();
        if (null != accountPayItems && accountPayItems.size() > 0) {
            for (PayItem item : accountPayItems) {
                if ((!isCheckIn && item.getPaymentType() == 6) || (!isGive && item
                        .getPaymentType() == 8)) {
                    continue;
                }
                payItemList.add(item.copy());
            }
        }
        return payItemList;
    }

    /**
     * Null or empty input keeps the previous expense accounts; otherwise the given objects replace
     * them as references.
     */
    public void setAccountPayItems(ArrayList<PayItem> o) {
        if (null != o && o.size() > 0) {
            accountPayItems.clear();
            accountPayItems.addAll(o);
        }
    }


    public void setSubunitSwitch(boolean subunitSwitch) {
        this.subunitSwitch = subunitSwitch;
    }

    public boolean isSubunitSwitch() {
        return this.subunitSwitch;
    }

    /**
     * 公司权限信息更新
     */
    public void updatePrivInfo(final GlobalItemContract.IGlobalItemView view) {
        // Requests the permissions for the role saved in the stored user info, stores them through
        // setmPriveGetList, and then asks the view, when one is given, to redraw.
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
        PrivGetInfo info = new PrivGetInfo();
        info.roleId = basicUserInfoBean.getPkRole();
        globalItemModel.getPrivList(info, new BasePresenter.SimpleCallBack<ArrayList<PrivGetResult>>(view) {
            @Override
            public void success(ArrayList<PrivGetResult> o) {
                CommonCache.this.setmPriveGetList(o);
                if (null != view) {
                    view.updateView();
                }
            }
        });
    }

    /**
     * 全局数据更新
     */
    public void updateGlobalData(final GlobalItemContract.IGlobalItemView view) {
        // The permission callback alone re-initialises GlobalCache, posts the event and calls
        // view.toMain. None of the later requests is chained to it, so moving to the main screen
        // is tied only to the permission result, not to the other caches.
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
        PrivGetInfo info = new PrivGetInfo();
        info.roleId = basicUserInfoBean.getPkRole();
        globalItemModel.getPrivList(info, new BasePresenter.SimpleCallBack<ArrayList<PrivGetResult>>(view) {
            @Override
            public void success(ArrayList<PrivGetResult> o) {
                CommonCache.this.setmPriveGetList(o);
                GlobalCache.getInstance().init(mContext);
                //GlobalCache初始化完成后再发送通知
                EventBus.getDefault().post(new MainEvent(108));
                if (null != view) {
                    view.toMain();
                }
            }
        });

        // A null result turns automatic numbering off instead of keeping the old value.
        globalItemModel.getAutoNo(new EmptyResult(), new BasePresenter.SimpleCallBack<CreateNumberGuideResult>(null) {
            @Override
            public void success(CreateNumberGuideResult o) {
                if (null == o) {
                    CommonCache.this.setAutoCreate(false);
                } else {
                    CommonCache.this.setAutoCreate(o.enabled);
                }
            }
        });

        // The result must not be null, since its switch is read without a check.
        globalItemModel.getSubunitSwitch(new EmptyResult(), new BasePresenter.SimpleCallBack<SubunitSwitchInfo>(null) {
            @Override
            public void success(SubunitSwitchInfo o) {
                CommonCache.this.setSubunitSwitch(o.isSubunitSwitch());
            }
        });

        globalItemModel.getScanOrder(new EmptyResult(), new BasePresenter.SimpleCallBack<SettingScanOrderInfo>(null) {
            @Override
            public void success(SettingScanOrderInfo o) {
                CommonCache.this.setScanOrder(o.enabled);
            }
        });

        //更新商品属性列表
        updateAttrList();

        updateTagItems();

        updateSkuKeyItems();

        updateGoodsCategoryItems();

        updateCustomerCategoryItems();

        updateSupplierCategoryItems();

        updateWarehouseItems();

        updateAccountPayItems();

        updateEmployeeItems();

        updateShopItems();

        updateCompanyBatchItems();

        updateCompanyExtraCostItems();

        updatePrintExtraMsg();

        updateOrderCasherStatus();

        // Eight requests, one for each of the four invoice types under both order types; each
        // callback writes only its own slot, so they can finish in any order.
        sendRequestOfPrinterSetting(0, 0);
        sendRequestOfPrinterSetting(0, 3);
        sendRequestOfPrinterSetting(0, 2);
        sendRequestOfPrinterSetting(0, 1);

        sendRequestOfPrinterSetting(18, 0);
        sendRequestOfPrinterSetting(18, 3);
        sendRequestOfPrinterSetting(18, 2);
        sendRequestOfPrinterSetting(18, 1);
    }

    /**
     * Runs the permission step of updateGlobalData with no view: it stores the permissions,
     * re-initialises GlobalCache and then posts the same event.
     */
    public void updatePrivList() {
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
        PrivGetInfo info = new PrivGetInfo();
        info.roleId = basicUserInfoBean.getPkRole();
        globalItemModel.getPrivList(info, new BasePresenter.SimpleCallBack<ArrayList<PrivGetResult>>(null) {
            @Override
            public void success(ArrayList<PrivGetResult> o) {
                CommonCache.this.setmPriveGetList(o);
                GlobalCache.getInstance().init(mContext);
                //GlobalCache初始化完成后再发送通知
                EventBus.getDefault().post(new MainEvent(108));
            }
        });
    }

    /**
     * Refreshes only what order screens read: the subunit switch, the cashier flags and all eight
     * printer templates.
     */
    public void updateOrderPart() {
        globalItemModel.getSubunitSwitch(new EmptyResult(), new BasePresenter.SimpleCallBack<SubunitSwitchInfo>(null) {
            @Override
            public void success(SubunitSwitchInfo o) {
                CommonCache.this.setSubunitSwitch(o.isSubunitSwitch());
            }
        });

        globalItemModel.getCahsierStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CashierStatusInfo>(null) {
            @Override
            public void success(CashierStatusInfo o) {
                setCashierStatus(o);
            }
        });

        sendRequestOfPrinterSetting(0, 0);
        sendRequestOfPrinterSetting(0, 3);
        sendRequestOfPrinterSetting(0, 2);
        sendRequestOfPrinterSetting(0, 1);

        sendRequestOfPrinterSetting(18, 0);
        sendRequestOfPrinterSetting(18, 3);
        sendRequestOfPrinterSetting(18, 2);
        sendRequestOfPrinterSetting(18, 1);
    }


    /**
     * Asks the contact presenter to refresh contacts of request type 1 for the login shop, with an
     * empty search string, a page length of 2000 and the last request time it has stored for that
     * type.
     */
    public void updateContactList() {

        ContactPresenter contactPresenter = new ContactPresenter(mContext, null);
        ContactInfoBean contactInfoBean = new ContactInfoBean();
        contactInfoBean.setRequestType(1);
        contactInfoBean.setLastRequestTime(contactPresenter.getContactListLastRequestTime(1));
        contactInfoBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
        contactInfoBean.setSearchString("");
        contactInfoBean.setPageLength(2000);
        contactPresenter.updateContactList(contactInfoBean, false);
    }

    public void updateTagItems() {
        globalItemModel.getTagQuery(new BasePresenter.SimpleCallBack<List<TagItem>>(null) {
            @Override
            public void success(List<TagItem> o) {
                // A null result keeps the previous tags.
                if (null != o) {
                    saveCommonTagItem(o);
                }
            }
        });
    }

    /**
     * 更新商品属性列表
     */
    public void updateAttrList() {
        // Unlike the tag and SKU updates, a null result here clears the attribute keys, because
        // updateAttrKeyInfos treats null as empty.
        globalItemModel.getAttrKeyList(new BasePresenter.SimpleCallBack<ArrayList<AttrKeyInfo>>(null) {
            @Override
            public void success(ArrayList<AttrKeyInfo> o) {
                updateAttrKeyInfos(o);
            }
        });
    }

    public void updateSkuKeyItems() {
        globalItemModel.getSkuQuery(new BasePresenter.SimpleCallBack<List<SkuKeyItem>>(null) {
            @Override
            public void success(List<SkuKeyItem> o) {
                if (null != o) {
                    saveCommonSkuKeyItems(o);
                }
            }
        });
    }

    public void updateGoodsCategoryItems() {
        globalItemModel.getCategoryQuery(new EmptyResult(), new BasePresenter.SimpleCallBack<CategoryListItem>(null) {
            @Override
            public void success(CategoryListItem o) {
                // Goes through saveCategoryItems, so the refilled list again starts with the
                // synthetic "all categories" entry; a null result or null list keeps the old
                // cache.
                if (null != o && o.list != null) {
                    saveCategoryItems(o.list);
                }
            }
        });
    }

    public void updateCustomerCategoryItems() {
        globalItemModel.getCustomerCategoryQuery(new EmptyResult(),
                new BasePresenter.SimpleCallBack<CategoryListItem>(null) {
                    @Override
                    public void success(CategoryListItem o) {
                        if (null != o && o.list != null) {
                            saveBackCategoryItems(CATEGORY_TYPE_CUSTOMER, o.list);
                        }

                    }
                });
    }

    public void updateSupplierCategoryItems() {
        globalItemModel.getSupplierCategoryQuery(new EmptyResult(),
                new BasePresenter.SimpleCallBack<CategoryListItem>(null) {
                    @Override
                    public void success(CategoryListItem o) {
                        if (null != o && o.list != null) {
                            saveBackCategoryItems(CATEGORY_TYPE_SUPPLIER, o.list);
                        }

                    }
                });
    }

    public void updateWarehouseItems() {
        // The default warehouse ID and name are written to preferences before the list is
        // replaced, so getDefaultWarehouseName can match the new default against the new list.
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(mContext));
        globalItemModel.getWareHouseQuery(shopIdItem, new BasePresenter.SimpleCallBack<WareHouseListResult>(null) {
            @Override
            public void success(WareHouseListResult o) {
                if (null != o) {
                    PreferenceUtil.commitLong(mContext, "GLOBAL_DEFAULT_WARE_HOUSE_ID", o.getDefaultWareHouseId());
                    PreferenceUtil.commitString(mContext, "GLOBAL_DEFAULT_WARE_HOUSE_NAME", o
                            .getDefaultWareHouseName());
                    ArrayList<WareHouse> wareHouseList = o.getWareHouses();
                    saveWareHouseItem(wareHouseList);
                }
            }
        });
    }

    public void updateAccountPayItems() {
        globalItemModel.getAccountPayList(new AccountInfo(), new BasePresenter.SimpleCallBack<AccountListResult>(null) {
            @Override
            public void success(AccountListResult o) {
                // Appends a local 赊账 account with ID 0 and payment type 2 to the server's finance
                // list before storing it, which is the entry getDebtPayItem finds;
                // financeAccountList must not be null.
                if (null != o) {
                    ArrayList<PayItem> financeAccountList = o.financeAccountList;
                    PayItem payItem = new PayItem();
                    payItem.setAccountId(0);
                    payItem.setAccountName("赊账");
                    payItem.setPaymentType(2);
                    financeAccountList.add(payItem);
                    setPayItems(financeAccountList);

                    // The expense accounts come from a separate field of the same response; a null
                    // or empty list keeps the previous ones.
                    ArrayList<PayItem> paymentAccountList = o.paymentAccountList;
                    setAccountPayItems(paymentAccountList);
                }
            }
        });
    }

    public void updateEmployeeItems() {
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
        ShopListInfo shopListInfo = new ShopListInfo();
        shopListInfo.companyAccount = basicUserInfoBean.getCompanyCode();
        globalItemModel.getCompanyEmployeeQuery(shopListInfo,
                new BasePresenter.SimpleCallBack<EmployeeListResult>(null) {
                    @Override
                    public void success(EmployeeListResult o) {
                        // A null response or a null employee list keeps the employees already
                        // cached.
                        if (null != o) {
                            if (o.employeeItems != null) {
                                saveCompanyEmployeeQuery(o.employeeItems);
                            }

                        }
                    }
                });
    }

    public void updateShopItems() {
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
        ShopListInfo shopListInfo = new ShopListInfo();
        shopListInfo.companyAccount = basicUserInfoBean.getCompanyCode();
        globalItemModel.getShopList(shopListInfo, new BasePresenter.SimpleCallBack<ArrayList<ShopItem>>(null) {
            @Override
            public void success(ArrayList<ShopItem> o) {
                // An empty shop list in the response keeps the shops already cached instead of
                // clearing them.
                if (null != o && o.size() > 0) {
                    saveCompanyShopList(o);
                }
            }
        });
    }

    public void updateCompanyBatchItems() {
        globalItemModel.getCompanyBatchList(new EmptyResult(), new BasePresenter.SimpleCallBack<BatchList>(null) {
            @Override
            public void success(BatchList o) {
                // The whole batch result is flattened by saveCompanyBatchList; a null result keeps
                // the old batches.
                if (null != o) {
                    saveCompanyBatchList(o);
                }
            }
        });
    }

    /**
     * Loads the finance extra-cost accounts with a blank search request; a null result or null
     * account list keeps the cache.
     */
    public void updateCompanyExtraCostItems() {
        globalItemModel.getCompanyFinanceExtraCostList(new FinanceAccountSearchInfo(),
                new BasePresenter.SimpleCallBack<FinanceAccountSearchResult>(null) {
                    @Override
                    public void success(FinanceAccountSearchResult o) {
                        if (null != o && o.accountItems != null) {
                            saveCompanyFinanceExtraCostList(o.accountItems);
                        }
                    }
                });
    }

    public void updatePrintExtraMsg() {
        ShopIdItem item = new ShopIdItem(PreferenceUtil.getLoginShopId(mContext));
        globalItemModel.getPrintExtraMessage(item, new BasePresenter.SimpleCallBack<PrintExtraResult>(null) {
            @Override
            public void success(PrintExtraResult o) {
                // The response must not be null, since its field is read without a check; the text
                // is stored as it arrives.
                setPrintExtraMessage(o.printAttachedInformation);
            }
        });
    }

    public void updateOrderCasherStatus() {
        globalItemModel.getCahsierStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CashierStatusInfo>(null) {
            @Override
            public void success(CashierStatusInfo o) {
                // Applies all seven flags from the response, so FIFO and unit conversion are
                // refreshed along with the cashier switches.
                setCashierStatus(o);
            }
        });
    }

    /**
     * Builds one request for the login shop; the callbacks capture orderType and invoiceType,
     * which are effectively final, to choose the slot. Checkout templates arrive as
     * PrintTemplateInfo and are converted before saving, and any other orderType sends nothing.
     */
    private void sendRequestOfPrinterSetting(int orderType, int invoiceType) {
        PrinterSettingRequestInfo requestInfo = new PrinterSettingRequestInfo();
        requestInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        requestInfo.orderType = orderType;
        requestInfo.invoiceType = invoiceType;
        if (orderType == 0) {
            globalItemModel.getPrinterSettingInfo(requestInfo, new BasePresenter.SimpleCallBack<PrinterSettingModelInfo>(null) {
                @Override
                public void success(PrinterSettingModelInfo o) {
                    CommonCache.this.savePrinterSettingModelInfo(orderType, invoiceType, o);
                }
            });
        } else if (orderType == 18) {
            globalItemModel.getCheckoutPrinterSettingInfo(requestInfo, new BasePresenter.SimpleCallBack<PrintTemplateInfo>(null) {
                @Override
                public void success(PrintTemplateInfo o) {
                    CommonCache.this.savePrinterSettingModelInfo(orderType, invoiceType, o.transferToPrintSettingModelInfo());
                }
            });
        }
    }

    /**
     * 清理全局缓存数据
     */
    public void clearGlobalData() {
        // Empties these lists in place, so references that callers already hold become empty too;
        // attribute keys, expense accounts, the extra-cost lists, printer templates and flags keep
        // their values.
        tagItems.clear();
        skuKeyItems.clear();
        categoryItems.clear();
        customerCategoryItems.clear();
        supplierCategoryItems.clear();
        wareHouses.clear();
        payItems.clear();
        companyUserList.clear();
        companyBatchList.clear();
        companyExtraCostList.clear();
        companyShopList.clear();
        mPriveGetList.clear();
    }

    public static String getMoneyTag() {
        return MONEY_TAG;
    }

    /**
     * Reads MULTI_WAREHOUSE_TAG, which is declared further down in the class.
     */
    public static String getMultiWarehouseTag() {
        return CommonCache.MULTI_WAREHOUSE_TAG;
    }

    /**
     * 判断当前用户是否是老板，老板的角色值为0
     *
     * @return
     */
    public boolean isBoss() {
        return PreferenceUtil.getUserBasicInfo(mContext).getRole() == 0;
    }


    private static String MULTI_WAREHOUSE_TAG = "多库";

    /**
     * Built once, the first time it is asked for: it pairs ORDERING_RULE_ID[i] with the string
     * resource ORDERING_RULE_NAME[i] up to the shorter array's length. For example 3 IDs and 2
     * names give 2 entries. The cached list itself is returned, so edits by callers persist.
     */
    public List<PopKeyValueBean> getOrderingRuleList() {
        if (null == mOrderingRuleList) {
            mOrderingRuleList = new ArrayList<PopKeyValueBean>();
        }
        if (mOrderingRuleList.isEmpty()) {
            int idNum = BusinessConstants.ORDERING_RULE_ID.length;
            int nameNum = BusinessConstants.ORDERING_RULE_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mOrderingRuleList.add(new PopKeyValueBean(BusinessConstants.ORDERING_RULE_ID[i], mContext.getString
                            (BusinessConstants.ORDERING_RULE_NAME[i]), null));
                }
            }
        }
        return mOrderingRuleList;
    }

    /**
     * Same lazy pattern as getOrderingRuleList, over the shelf rule IDs and name resources; the
     * live list is returned.
     */
    public List<PopKeyValueBean> getShelveRuleList() {
        if (null == mShelveRuleList) {
            mShelveRuleList = new ArrayList<PopKeyValueBean>();
        }
        if (mShelveRuleList.isEmpty()) {
            int idNum = BusinessConstants.SHELVE_RULE_ID.length;
            int nameNum = BusinessConstants.SHELVE_RULE_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mShelveRuleList.add(new PopKeyValueBean(BusinessConstants.SHELVE_RULE_ID[i], mContext.getString
                            (BusinessConstants.SHELVE_RULE_NAME[i]), null));
                }
            }
        }
        return mShelveRuleList;
    }

    /**
     * Same lazy pattern over the date unit arrays; getShelfLifeUnit reads the first two entries of
     * these arrays directly.
     */
    public List<PopKeyValueBean> getDateUnitList() {
        if (null == mDateUnitList) {
            mDateUnitList = new ArrayList<PopKeyValueBean>();
        }

        if (mDateUnitList.isEmpty()) {
            int idNum = BusinessConstants.DATE_UNIT_ID.length;
            int nameNum = BusinessConstants.DATE_UNIT_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mDateUnitList.add(new PopKeyValueBean(BusinessConstants.DATE_UNIT_ID[i], mContext.getString
                            (BusinessConstants.DATE_UNIT_NAME[i]), null));
                }
            }
        }

        return mDateUnitList;
    }

    /**
     * Same lazy pattern over the cost algorithm arrays, truncated to the shorter array.
     */
    public List<PopKeyValueBean> getCostAlgorithmList() {
        if (null == mCostAlgorithmList) {
            mCostAlgorithmList = new ArrayList<PopKeyValueBean>();
        }

        if (mCostAlgorithmList.isEmpty()) {
            int idNum = BusinessConstants.COST_ALGORITHM_ID.length;
            int nameNum = BusinessConstants.COST_ALGORITHM_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mCostAlgorithmList.add(new PopKeyValueBean(BusinessConstants.COST_ALGORITHM_ID[i], mContext
                            .getString
                                    (BusinessConstants.COST_ALGORITHM_NAME[i]), null));
                }
            }
        }
        return mCostAlgorithmList;
    }

    /**
     * Same lazy pattern over the sales-return ordering arrays; getBillingGoodsReturnOrderRuleList
     * returns this same list object.
     */
    public List<PopKeyValueBean> getSaleGoodsReturnOrderRuleList() {
        if (null == mSaleGoodsReturnOrderRuleList) {
            mSaleGoodsReturnOrderRuleList = new ArrayList<PopKeyValueBean>();
        }
        if (mSaleGoodsReturnOrderRuleList.isEmpty()) {
            int idNum = BusinessConstants.SALE_GOODS_RETURN_ORDERING_RULE_ID.length;
            int nameNum = BusinessConstants.SALE_GOODS_RETURN_ORDERING_RULE_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mSaleGoodsReturnOrderRuleList.add(new PopKeyValueBean(BusinessConstants
                            .SALE_GOODS_RETURN_ORDERING_RULE_ID[i], mContext.getString
                            (BusinessConstants.SALE_GOODS_RETURN_ORDERING_RULE_NAME[i]), null));
                }
            }
        }
        return mSaleGoodsReturnOrderRuleList;
    }

    //开单退货单（旧版销售退货）排序规则，与销售退货单相同
    public List<PopKeyValueBean> getBillingGoodsReturnOrderRuleList() {
        return getSaleGoodsReturnOrderRuleList();
    }

    /**
     * Same lazy pattern over the check-in return ordering arrays.
     */
    public List<PopKeyValueBean> getCheckInGoodsReturnOrderRuleList() {
        if (null == mCheckInGoodsReturnOrderRuleList) {
            mCheckInGoodsReturnOrderRuleList = new ArrayList<PopKeyValueBean>();
        }
        if (mCheckInGoodsReturnOrderRuleList.isEmpty()) {
            int idNum = BusinessConstants.CHECK_IN_GOODS_RETURN_ORDERING_RULE_ID.length;
            int nameNum = BusinessConstants.CHECK_IN_GOODS_RETURN_ORDERING_RULE_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mCheckInGoodsReturnOrderRuleList.add(new PopKeyValueBean(BusinessConstants
                            .CHECK_IN_GOODS_RETURN_ORDERING_RULE_ID[i], mContext.getString
                            (BusinessConstants.CHECK_IN_GOODS_RETURN_ORDERING_RULE_NAME[i]), null));
                }
            }
        }
        return mCheckInGoodsReturnOrderRuleList;
    }

    /**
     * Same lazy pattern over the debt ordering arrays.
     */
    public List<PopKeyValueBean> getDebtOrderRuleList() {
        if (null == mDebtOrderRuleList) {
            mDebtOrderRuleList = new ArrayList<PopKeyValueBean>();
        }
        if (mDebtOrderRuleList.isEmpty()) {
            int idNum = BusinessConstants.DEBT_ORDERING_RULE_ID.length;
            int nameNum = BusinessConstants.DEBT_ORDERING_RULE_NAME.length;
            int min = Math.min(idNum, nameNum);
            for (int i = 0; i < min; i++) {
                if (null != mContext) {
                    mDebtOrderRuleList.add(new PopKeyValueBean(BusinessConstants.DEBT_ORDERING_RULE_ID[i], mContext
                            .getString
                                    (BusinessConstants.DEBT_ORDERING_RULE_NAME[i]), null));
                }
            }
        }
        return mDebtOrderRuleList;
    }

    /**
     * Built once: a "no limit" entry first, then one entry for each year from START_YEAR to
     * END_YEAR, each with 13 children, the whole year followed by months 1 to 12. With END_YEAR
     * 2019 that gives 1 + 5 top entries. Later changes to END_YEAR do not reach a list that is
     * already built.
     */
    public List<PopKeyValueBean> getGoodsReturnTimeList() {
        String yearStr = mContext.getString(R.string.ws_key_value_year);
        String monthStr = mContext.getString(R.string.ws_key_value_month);

        if (null == mGoodsReturnTimeList) {
            mGoodsReturnTimeList = new ArrayList<PopKeyValueBean>();
        }
        if (mGoodsReturnTimeList.isEmpty()) {
            // 在这里添加么有不限制时间选项
            mGoodsReturnTimeList.add(new PopKeyValueBean(mContext.getString(R.string.ws_key_value_no_limmit),
                    mContext.getString(R.string.ws_key_value_time_no_limmit), null));

            StringBuilder item = new StringBuilder();

            for (int m = START_YEAR; m <= END_YEAR; m++) {
                PopKeyValueBean yearItem = new PopKeyValueBean(m + "", m + yearStr);
                List<PopKeyValueBean> monthItem = new ArrayList<PopKeyValueBean>();

                //先在这里添加*年所有选项
                monthItem.add(new PopKeyValueBean(m + mContext.getString(R.string.ws_key_value_all_year),
                        mContext.getString(R.string.ws_key_value_all_year), m + yearStr, null));

                for (int n = 1; n <= 12; n++) {
                    // The shared builder is emptied before each month, so each key holds only the
                    // year, the year label, the month number and the month label, for example year
                    // 2016 and month 3.
                    item.delete(0, item.length());
                    item.append(m).append(yearStr).append(n).append(monthStr);
                    monthItem.add(new PopKeyValueBean(item.toString(), n + monthStr, item.toString(), null));
                }

                yearItem.setPopKeyValueBeanList(monthItem);
                mGoodsReturnTimeList.add(yearItem);
            }
        }

        return mGoodsReturnTimeList;
    }

    //开单退货单（旧版销售退货）时间筛选，与退货时间规则相同
    public List<PopKeyValueBean> getBillingGoodsReturnTimeList() {
        return getGoodsReturnTimeList();
    }

    public boolean isScanOrder() {
        return isScanOrder;
    }

    public void setScanOrder(boolean scanOrder) {
        isScanOrder = scanOrder;
    }

    /**
     * 是否使用扫描时显示编辑框
     *
     * @param context
     * @return
     */
    public boolean isScanShowEditDialog(Context context) {
        // Ignores the context and returns the scan-order flag, so it changes whenever setScanOrder
        // or the global update changes that flag.
        return isScanOrder;
    }

    /**
     * 获取保质期单位标识
     *
     * @param context
     * @param shelfLife
     * @return
     */
    public static String getShelfLifeUnit(Context context, int shelfLife) {
        // Compares the decimal text of shelfLife with the first two date unit IDs and picks the
        // matching name resource; any other value, or a null context, gives "".
        int unitId;
        if (("" + shelfLife).equalsIgnoreCase(BusinessConstants.DATE_UNIT_ID[0])) {
            unitId = BusinessConstants.DATE_UNIT_NAME[0];
        } else if (("" + shelfLife).equalsIgnoreCase(BusinessConstants.DATE_UNIT_ID[1])) {
            unitId = BusinessConstants.DATE_UNIT_NAME[1];
        } else {
            unitId = -1;
        }
        return (unitId == -1 || null == context) ? "" : context.getString(unitId);
    }

    /**
     * ID of the synthetic "all categories" entry that saveBackCategoryItems puts first, and the
     * key of the bean from getCategoryategorySelectBean, so the two match.
     */
    public static long DEFAULT_CATEGORY_ID = -1;

    /**
     * Built once with four fixed printer models, each holding a type constant, a flag, a display
     * name, an image, a setup-guide string, a code string and a width value; the live list is
     * returned.
     */
    public List<PrinterModelBean> getPrinterModelBeanList() {
        if (null == mPrinterModelBeanList) {
            mPrinterModelBeanList = new ArrayList<>();
        }
        if (mPrinterModelBeanList.isEmpty()) {
            //EPSON
            mPrinterModelBeanList.add(new PrinterModelBean(BusinessConstants.PRINT_TYPE_EPSON, 1, "EPSON TM-U288D",
                    R.mipmap.ws_pic_epson, R.string
                    .ws_printer_prepare_common, "1234", 76));
            //芯烨
            mPrinterModelBeanList.add(new PrinterModelBean(BusinessConstants.PRINT_TYPE_XINYE, 0,
                    "芯烨系列", R.mipmap.ws_pic_xinye, R.string.ws_printer_prepare_common,
                    "0000", 80));
            //汉印HM-z3
            mPrinterModelBeanList.add(new PrinterModelBean(BusinessConstants.PRINT_TYPE_HANYINA300, 0,
                    "汉印 HM-Z3", R.mipmap.ws_pic_hy_hm_23, R.string
                    .ws_printer_prepare_hanyin_hm_23, "", 80));
            //汉印TP80A
            mPrinterModelBeanList.add(new PrinterModelBean(BusinessConstants.PRINT_TYPE_HANYIN, 0,
                    "汉印 TP80AB", R.mipmap.ws_pic_hy_tp80a, R.string
                    .ws_printer_prepare_hanyin_tp80a, "1234", 80));
        }
        return mPrinterModelBeanList;
    }

    /**
     * Linear search by getId over the fixed list; it returns the shared entry, not a copy, or null
     * when no model has that ID.
     */
    public PrinterModelBean getPrinterModel(int modelType) {
        List<PrinterModelBean> list = getPrinterModelBeanList();
        if (null != list && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getId() == modelType) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Passes the event name to the SDK's shared recorder only when Constants.IsStartUAT() returns
     * true; otherwise it does nothing.
     */
    public static void recordUAT(String eventName) {
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().recordEvent(eventName);
        }
    }
}
