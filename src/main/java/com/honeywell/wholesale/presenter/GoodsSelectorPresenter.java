/*
 * Fetches inventory, search-key and draft-order data through the model and turns the replies into
 * beans the goods selector view can show. Each public method builds a request, then hands the
 * reply to a SimpleCallBack whose success method converts it and pushes the result to the view
 * with a "refresh" or "load_more" tag. The field info is shared: getGoods and loadMoreGoods
 * overwrite it from the view, and their callbacks read it when the reply arrives. Two private
 * converters do the heavy work, one for a single-product detail reply and one for a paged product
 * list. Both build, per SKU, a list of warehouses with unit and price rows, and the rules for that
 * list depend on the order type.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsSelectorContract;
import com.honeywell.wholesale.entity.ExtraCostResult;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.model.GoodsSelectorModel;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the goods selector screen; it keeps no state of its own beyond the model, the view
 * and the last query read from the view.
 */
public class GoodsSelectorPresenter extends BasePresenter implements GoodsSelectorContract.IGoodsSelectorPresenter{

    GoodsSelectorContract.IGoodsSelectorModel model;
    GoodsSelectorContract.IGoodsSelectorView view;
    /**
     * Last query taken from the view by getGoods or loadMoreGoods; the success callbacks read this
     * field when they run, so they see whatever query was stored last.
     */
    OrderGoodListInfo info;

    /**
     * The model is created here rather than passed in, so each presenter talks to its own
     * GoodsSelectorModel instance.
     */
    public GoodsSelectorPresenter(GoodsSelectorContract.IGoodsSelectorView view) {
        this.view = view;
        this.model = new GoodsSelectorModel();
    }

    /**
     * Asks the model for search suggestions; there is no onFailed override, so failures take
     * SimpleCallBack's own handling and only a successful reply reaches updateSearchList.
     */
    @Override
    public void getSearchKey(OrderGoodListInfo info) {
        model.getSearchKey(info, new SimpleCallBack<ArrayList<SearchKeyItem>>(view) {
            @Override
            public void success(ArrayList<SearchKeyItem> items) {
                updateSearchList(items);
            }
        });
    }

    /**
     * Maps each SearchKeyItem to an adapter row of product id and product name, keeping the server
     * order; a null or empty reply still calls the view, just with an empty list.
     */
    private void updateSearchList(ArrayList<SearchKeyItem> items) {
        List<SearchkeyAdatper.ItemBean> list = new ArrayList<>();
        if (items!=null&&items.size()>0) {
            for (int i = 0; i < items.size(); i++) {
                list.add(new SearchkeyAdatper.ItemBean(items.get(i).productId, items.get(i).productName));
            }
        }
        view.updateSearchList(list);
    }

    /**
     * Reads the current query from the view, stores it in the shared field, and asks the view to
     * replace its list with the converted products, using the query's orderTypeForUI to pick the
     * conversion rules.
     */
    @Override
    public void getGoods() {
        info = view.getOrderGoodsListInfo();
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult result) {
                view.updateGoodsList("refresh",
                        transferToGoodsSelectorItemBean(info,result, info.orderTypeForUI));
            }
        });
    }

    /**
     * Same request and conversion as getGoods, but it uses the query passed in (final so the
     * callback can capture it) and leaves the shared info field untouched.
     */
    @Override
    public void getGoodsbyName(final OrderGoodListInfo info) {
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult result) {
                view.updateGoodsList("refresh",
                        transferToGoodsSelectorItemBean(info,result, info.orderTypeForUI));
            }
        });
    }

    /**
     * Re-reads the query from the view, so any paging values must already be set there, and tags
     * the result "load_more" so the view can tell it apart from a full refresh.
     */
    @Override
    public void loadMoreGoods() {
        info = view.getOrderGoodsListInfo();
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult result) {
                view.updateGoodsList("load_more",
                        transferToGoodsSelectorItemBean(info,result,info.orderTypeForUI));
            }
        });
    }

    /**
     * Looks up one product by id in the given warehouse and reports it as a scan result; a null
     * reply produces no view call at all.
     */
    @Override
    public void getGoodsById(long goodsId, final int orderType, long currentWarehouseId) {
        InventoryIdInfo idInfo = new InventoryIdInfo();
        idInfo.setProduct_id(goodsId);
        idInfo.warehouseId = currentWarehouseId;
        model.getGoodsById(idInfo, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult result) {
                if(null!=result) {
                    ArrayList<GoodsSelectorItemBean> list = new ArrayList<>();
                    // The -1 warehouse id passed to the converter is only read when it has to add
                    // a fill-in warehouse for order type 6.
                    GoodsSelectorItemBean goodsSelectorItemBean = transforToGoodsSelectorItemBean(result, orderType, -1);
                    if(null!= goodsSelectorItemBean)
                        list.add(goodsSelectorItemBean);
                    view.scanGoodsSuccess("refresh",list);
                }
            }
        });
    }

    /**
     * Looks up one product by barcode, passing the hide-zero flag and the current warehouse to the
     * model, and reports it through the same scan path as getGoodsById.
     */
    @Override
    public void getGoodsByBarCode(String barCode, final int orderType, boolean hideZero,long currentWarehouseId) {
        InventoryIdInfo idInfo = new InventoryIdInfo();
        idInfo.setProduct_code(barCode);
        idInfo.setHideZeroFlag(hideZero);
        idInfo.warehouseId = currentWarehouseId;
        model.getGoodsById(idInfo, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult result) {
                if(null!=result) {
                    ArrayList<GoodsSelectorItemBean> list = new ArrayList<>();
                    GoodsSelectorItemBean goodsSelectorItemBean = transforToGoodsSelectorItemBean(result, orderType, -1);
                    if(null!= goodsSelectorItemBean)
                        list.add(goodsSelectorItemBean);
                    view.scanGoodsSuccess("refresh",list);
                }
            }

            @Override
            public void onFailed(String message, int error) {
                // Only error code 4319 is turned into the not-found message; every other code
                // falls through to the base callback's handling.
                if(error == 4319){
                    //找不到商品
                    view.scanNofoundGoods();
                }else{
                    super.onFailed(message, error);
                }
            }
        });
    }
    /**
     * Barcode lookup for transfers: it sends both the check-out and the check-in warehouse to the
     * model's allocation endpoint.
     */
    @Override
    public void getGoodsByBarCodeForAllocation(String barCode, final long checkoutWarehouseId, final long checkinWarehouseId) {
        InventoryIdInfo idInfo = new InventoryIdInfo();
        idInfo.setProduct_code(barCode);
        idInfo.setCheckinWarehouseid(checkinWarehouseId);
        idInfo.setCheckoutWarehouseId(checkoutWarehouseId);
        model.getGoodsByIdForAllocation(idInfo, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult result) {
                if(null!=result) {
                    ArrayList<GoodsSelectorItemBean> list = new ArrayList<>();
                    // Order type is fixed to 6 here, and the check-in warehouse id is passed so a
                    // missing check-in warehouse can be added with zero stock.
                    GoodsSelectorItemBean goodsSelectorItemBean = transforToGoodsSelectorItemBean(result, 6, checkinWarehouseId);
                    if(null!= goodsSelectorItemBean)
                        list.add(goodsSelectorItemBean);
                    view.scanGoodsSuccess("refresh",list);
                }
            }

            @Override
            public void onFailed(String message, int error) {
                if(error == 4319){
                    //找不到商品
                    view.scanNofoundGoods();
                }else{
                    super.onFailed(message, error);
                }
            }
        });
    }
    /**
     * Loads a saved draft by sale id for the shop stored in preferences, converts it with
     * DocumentsDealingModel.transferBillingDetail and passes the resulting OrderBean to the view.
     */
    @Override
    public void getOrderDraftDetail(final Context context, long saleId) {
        SaleOrderDetailInfo info = new SaleOrderDetailInfo();
        info.saleId = saleId;
        info.shopId = PreferenceUtil.getLoginShopId(context);
        model.getOrderDraftDetail(info, new SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult result) {
                OrderBean orderBean = DocumentsDealingModel.transferBillingDetail(context, 0,result);
                view.updateOrderDraft(orderBean);
            }
        });
    }

    /**
     * Builds one selector item from a single-product detail reply and returns it in every case,
     * never null. Price ranges and picture path are set to empty strings. Only shelved SKUs are
     * considered, and a shelved SKU is dropped when it ends up with no usable warehouse. When no
     * SKU survives, the item is marked not stocked and no SKU list is attached, but it is still
     * returned.
     */
    private GoodsSelectorItemBean transforToGoodsSelectorItemBean(InventoryItemResult result, final int orderType, long currentWarehouseId) {
        GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
        goodsSelectorItemBean.setId(result.getProductId());

        goodsSelectorItemBean.setBarcode(result.getProductCode());
        goodsSelectorItemBean.setGoodsNumber(result.getProductNumber());
        goodsSelectorItemBean.setName(result.getProductName());
        goodsSelectorItemBean.setSalePriceRange("");
        goodsSelectorItemBean.setStockPriceRange("");
        goodsSelectorItemBean.setPicturePath("");
        goodsSelectorItemBean.setMasterUnit(result.getMasterUnit());
        goodsSelectorItemBean.setStockQuantity(result.getTotalQuantity());
        goodsSelectorItemBean.setContainSku(result.getIsSkuCombine());
        goodsSelectorItemBean.setStocked(result.getIsEnable());

        ArrayList<InventoryItemResult.ItemSkuCombine> itemSkuCombines = (ArrayList<InventoryItemResult.ItemSkuCombine>) result.getSkuCombines();
        ArrayList<SkuBean> skuBeanArrayList = new ArrayList<>();
        if (itemSkuCombines != null && itemSkuCombines.size() > 0) {
            for (int i = 0; i < itemSkuCombines.size(); i++) {
                SkuBean skuBean = new SkuBean();
                InventoryItemResult.ItemSkuCombine itemSkuCombine = itemSkuCombines.get(i);
                skuBean.setId(itemSkuCombine.getInventoryId());
                skuBean.setName(itemSkuCombine.getSkuName());
                skuBean.setEnable(itemSkuCombine.isShelved());
                skuBean.setBarcode(itemSkuCombine.barcode);
                skuBean.setGoodsNumber(itemSkuCombine.goodsNumber);

                //没有可用仓库的sku不会添加进skuBean的list中去,界面上也就不会显示
                boolean showSku = true;

                // Unshelved SKUs skip all of the steps below and are never added to the list.
                if (itemSkuCombine.isShelved()) {
                    skuBean.setEnable(itemSkuCombine.isShelved());
                    ArrayList<WareHouse> wareHouses = (ArrayList<WareHouse>) itemSkuCombine.getWareHouseList();
                    ArrayList<Unit> units = (ArrayList<Unit>) itemSkuCombine.getAssistUnit();
                    ArrayList<WarehouseBean> warehouseBeanArrayList = new ArrayList<>();
                    boolean masterUnitIsDefaultSaleUnit = itemSkuCombine.isMasterUnitIsDefaultSaleUnit();
                    // Three cases: check-in orders (per OrderUtil.isCheckIn) get extra costs plus
                    // every cached warehouse; types 3 and 5 get only the default warehouse; any
                    // other type uses the warehouses in the reply, filtered.
                    if (!OrderUtil.isCheckIn(orderType)) {
                        if (orderType == 3||orderType == 5) {
                            //只使用默认仓库
                            WarehouseBean warehouseBean = new WarehouseBean();
                            warehouseBean.setId(CommonCache.getInstance(null).getDefaultWareHouseID());
                            warehouseBean.setName(CommonCache.getInstance(null).getDefaultWarehouseName());
                            ArrayList<UnitBean> unitBeans = new ArrayList<>();
                            // A null price string becomes -1, and Double.parseDouble throws on
                            // text that is not a number. In this branch the second price slot
                            // takes the stock price, and stock quantity is 0 because no
                            // per-warehouse stock is read.
                            UnitBean master = new UnitBean(0,
                                    itemSkuCombine.getMasterUnit(),
                                    itemSkuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getStandardPrice()),
                                    itemSkuCombine.getStockPrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getStockPrice()),
                                    0,
                                    true, masterUnitIsDefaultSaleUnit);
                            unitBeans.add(master);
                            // Assist units are appended after the master unit, so the master row
                            // is always at index 0 of the unit list.
                            for (int k = 0; k < units.size(); k++) {
                                Unit unit = units.get(k);
                                UnitBean unitBean = new UnitBean(unit);
                                unitBeans.add(unitBean);
                            }
                            warehouseBean.setUnitList(unitBeans);
                            warehouseBeanArrayList.add(warehouseBean);
                            skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                        } else {
                            if (wareHouses.size() > 0) {
                                // -1 means no warehouse restriction. Types 3 and 5 were handled
                                // above, so here the restriction takes effect for types 0 and 4,
                                // which keep only the cached default warehouse.
                                long currentWarehouseId1 = -1;
                                if (orderType == 3 || orderType == 5
                                        ||orderType == 0 || orderType == 4) {
                                    currentWarehouseId1 = CommonCache.getInstance(null).getDefaultWareHouseID();
                                }
                                for (int k = 0; k < wareHouses.size(); k++) {
                                    WareHouse wareHouse = wareHouses.get(k);
                                    // For types 4 and 0, a warehouse counts as empty at 0.0001 or
                                    // less, which allows for floating-point residue: stock 0.00005
                                    // is skipped, 0.001 is kept.
                                    if ((orderType == 4 || orderType == 0) && wareHouse.getStockQuantity() <= 0.0001) {
                                        continue;
                                    }

                                    // A warehouse is kept when there is no restriction or when its
                                    // id equals the default warehouse id.
                                    if (currentWarehouseId1 == -1 || wareHouse.wareHouseId == currentWarehouseId1) {
                                        WarehouseBean warehouseBean = new WarehouseBean();
                                        warehouseBean.setId(wareHouse.wareHouseId);
                                        warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                        warehouseBean.setName(wareHouse.getWareHouseName());
                                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                        // The master row carries the standard and purchase prices
                                        // plus this warehouse's stock, and the stock price goes in
                                        // separately as the cost price; each missing price becomes
                                        // -1.
                                        UnitBean master = new UnitBean(0,
                                                itemSkuCombine.getMasterUnit(),
                                                itemSkuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getStandardPrice()),
                                                itemSkuCombine.getPurchasePrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getPurchasePrice()),
                                                wareHouse.stockQuantity,
                                                true, masterUnitIsDefaultSaleUnit);
                                        master.setCostPrice(itemSkuCombine.getStockPrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getStockPrice()));
                                        unitBeans.add(master);
                                        for (int l = 0; l < units.size(); l++) {
                                            Unit unit = units.get(l);
                                            UnitBean unitBean = new UnitBean(unit);
                                            unitBeans.add(unitBean);
                                        }
                                        warehouseBean.setUnitList(unitBeans);
                                        //调拨单：出库仓库放在前面，入库仓库放在后面
                                        if (orderType == 6) {
                                            // For type 6 the check-out warehouse must come first
                                            // and the check-in one second. A check-in entry (in id
                                            // > 0, out id < 0) is appended while the list holds 0
                                            // or 1 entries; a check-out entry is put at index 0
                                            // when one entry already exists. Example: a reply
                                            // ordered [in, out] gives [in], then [out, in]. A
                                            // third entry is only logged and dropped.
                                            if (wareHouse.inWarehouseId > 0 && wareHouse.outWarehouseId < 0) {
                                                warehouseBean.setCheckoutWarehouse(false);
                                                if (warehouseBeanArrayList.size() == 1 || warehouseBeanArrayList.size() == 0) {
                                                    warehouseBeanArrayList.add(warehouseBean);
                                                } else {
                                                    LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                                }
                                            } else if (wareHouse.inWarehouseId < 0 && wareHouse.outWarehouseId > 0) {
                                                warehouseBean.setCheckoutWarehouse(true);
                                                if (warehouseBeanArrayList.size() == 0) {
                                                    warehouseBeanArrayList.add(warehouseBean);
                                                } else if (warehouseBeanArrayList.size() == 1) {
                                                    warehouseBeanArrayList.add(0, warehouseBean);
                                                } else {
                                                    LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                                }
                                            } else {
                                                // An entry matching neither the check-in nor the
                                                // check-out pattern is logged and not added.
                                                LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                                            }
                                        } else {
                                            warehouseBeanArrayList.add(warehouseBean);
                                        }
                                    }
                                }
                                // If filtering leaves no warehouse, the SKU is hidden and no
                                // warehouse list is set on it.
                                if (warehouseBeanArrayList.size() == 0) {
                                    showSku = false;
                                } else {
                                    //调拨单只返回一个仓库时，补一个库存为0的入库仓库
                                    if (orderType == 6 && warehouseBeanArrayList.size() == 1) {
                                        WareHouse wareHouse = CommonCache.getInstance(view.getCurContext()).getWarehouseById(currentWarehouseId);
                                        WarehouseBean warehouseBean = new WarehouseBean();
                                        warehouseBean.setId(currentWarehouseId);
                                        warehouseBean.setInventoryId(-1);
                                        warehouseBean.setName(wareHouse == null ? "" : wareHouse.getWareHouseName());
                                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                        String otherUnit = warehouseBeanArrayList.get(0).getMasterUnitName();
                                        UnitBean master = new UnitBean(0,
                                                otherUnit,
                                                0,
                                                0,
                                                0,
                                                true, false);
                                        master.setCostPrice(0);
                                        unitBeans.add(master);
                                        warehouseBean.setUnitList(unitBeans);
                                        warehouseBeanArrayList.add(warehouseBean);
                                    }

                                    skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                                }

                            } else {
                                //没有仓库选项的时候,此sku不能被选择
                                showSku = false;
                            }
                        }
                    } else {
                        //入库：附加费用和所有仓库
                        ArrayList<ExtraCostResult> extraCostResults = CommonCache.getInstance(null).getCompanyExtraCostList();
                        // One ExtraCostBean with a zero amount is built per cached company extra
                        // cost; when none are cached, a single placeholder with id -1 and empty
                        // text is used, so this list is never empty.
                        ArrayList<ExtraCostBean> extraCostBeans = new ArrayList<>();
                        if (extraCostResults != null && extraCostResults.size() != 0) {
                            for (int k = 0; k < extraCostResults.size(); k++) {
                                ExtraCostResult extraCostResult = extraCostResults.get(k);
                                extraCostBeans.add(new ExtraCostBean(extraCostResult.flowTypeId, extraCostResult.remark, 0.0, ""));
                            }
                        } else {
                            extraCostBeans.add(new ExtraCostBean(-1L, "", 0.0, ""));
                        }
                        skuBean.setExtraCostBeanList(extraCostBeans);
                        // Every cached warehouse is offered, whatever the reply holds. The
                        // warehouse list is set even when it is empty, and showSku stays true, so
                        // a shelved SKU on a check-in order is always shown.
                        ArrayList<WareHouse> allWareHouses = CommonCache.getInstance(null).getWareHouses(false);
                        if (allWareHouses != null && allWareHouses.size() != 0) {
                            for (int k = 0; k < allWareHouses.size(); k++) {
                                WareHouse wareHouse = allWareHouses.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(wareHouse.wareHouseId);
                                warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                warehouseBean.setName(wareHouse.getWareHouseName());
                                ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                // Prices come from the reply, and the stock is the cached
                                // warehouse's stockQuantity, not a per-SKU figure from the reply.
                                UnitBean master = new UnitBean(0,
                                        itemSkuCombine.getMasterUnit(),
                                        itemSkuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getStandardPrice()),
                                        itemSkuCombine.getPurchasePrice() == null ? -1 : Double.parseDouble(itemSkuCombine.getPurchasePrice()),
                                        wareHouse.stockQuantity,
                                        true, masterUnitIsDefaultSaleUnit);
                                unitBeans.add(master);
                                for (int l = 0; l < units.size(); l++) {
                                    Unit unit = units.get(l);
                                    UnitBean unitBean = new UnitBean(unit);
                                    unitBeans.add(unitBean);
                                }
                                warehouseBean.setUnitList(unitBeans);
                                warehouseBeanArrayList.add(warehouseBean);
                            }
                        }
                        skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                    }
                    if (showSku)
                        skuBeanArrayList.add(skuBean);
                }
            }
        }

        // With no SKU left, the product is flagged not stocked so the view can refuse it;
        // otherwise the surviving SKUs are attached in reply order.
        if(skuBeanArrayList.size()==0){
            goodsSelectorItemBean.setStocked(false);
        }else{
            goodsSelectorItemBean.setSkuBeanList(skuBeanArrayList);
        }
        return goodsSelectorItemBean;

    }

    /**
     * Converts a paged list reply into selector items in server order; a null reply or a null or
     * empty product list gives an empty list. A product whose inventory entries are all filtered
     * out is left out entirely, while a product with no inventory entries at all is kept as is.
     * This is unlike the detail converter, which keeps such items and marks them not stocked.
     */
    private ArrayList<GoodsSelectorItemBean> transferToGoodsSelectorItemBean(OrderGoodListInfo orderGoodListInfo, InventoryListResult result, final int orderType) {
        ArrayList<GoodsSelectorItemBean> list = new ArrayList<>();

        if (result != null && result.getProductList() != null && result.getProductList().size() > 0) {
            for (int i = 0; i < result.getProductList().size(); i++) {
                InventoryListResult.ProductListBean bean = result.getProductList().get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setId(bean.getProductId());
                goodsSelectorItemBean.setBarcode(bean.getProductCode());
                goodsSelectorItemBean.setGoodsNumber(bean.getProductNumber());
                goodsSelectorItemBean.setName(bean.getName());
                goodsSelectorItemBean.setSalePriceRange(bean.getStandardPriceRange());
                goodsSelectorItemBean.setStockPriceRange(bean.getPurchasePriceRange());
                goodsSelectorItemBean.setPicturePath(bean.getPicSrc());
                goodsSelectorItemBean.setMasterUnit(bean.getMasterUnit());
                goodsSelectorItemBean.setStockQuantity(bean.getQuantity());
                goodsSelectorItemBean.setStocked(bean.isStocked());
                goodsSelectorItemBean.setContainSku(bean.getIsSkuCombine());

                // Each inventory entry is one SKU; its shelved flag is copied but, unlike the
                // detail converter, does not decide whether the SKU is kept.
                ArrayList<InventoryListResult.InventoryListbean> inventoryListbeans = bean.getInventoryListbeans();
                ArrayList<SkuBean> skuBeanArrayList = new ArrayList<>();
                if (inventoryListbeans != null && inventoryListbeans.size() > 0) {
                    for (int j = 0; j < inventoryListbeans.size(); j++) {
                        SkuBean skuBean = new SkuBean();
                        InventoryListResult.InventoryListbean inventoryListbean = inventoryListbeans.get(j);
                        skuBean.setId((inventoryListbean.inventoryId));
                        skuBean.setName(inventoryListbean.skuName);
                        skuBean.setEnable(inventoryListbean.isShelved);
                        skuBean.setBarcode(inventoryListbean.barcode)  ;
                        skuBean.setGoodsNumber(inventoryListbean.goodsNumber);

                        //没有可用仓库的sku不会添加进skuBean的list中去,界面上也就不会显示
                        boolean showSku = true;

                        ArrayList<WareHouse> wareHouses = inventoryListbean.wareHouses;
                        ArrayList<Unit> units = inventoryListbean.assistUnit;
                        ArrayList<WarehouseBean> warehouseBeanArrayList = new ArrayList<>();
                        boolean masterUnitIsDefaultSaleUnit = inventoryListbean.isMasterUnitIsDefaultSaleUnit();
                        if (!OrderUtil.isCheckIn(orderType)) {
                            // Types 3 and 5 get only the default warehouse. Here the second price
                            // slot takes stockPrice as a number, with no null check, and the
                            // master unit name comes from the product rather than the SKU.
                            if (orderType == 3||orderType == 5) {
                                //只使用默认仓库
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(CommonCache.getInstance(null).getDefaultWareHouseID());
                                warehouseBean.setName(CommonCache.getInstance(null).getDefaultWarehouseName());
                                ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                UnitBean master = new UnitBean(0,
                                        bean.getMasterUnit().unitName,
                                        inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice),
                                        inventoryListbean.stockPrice,
                                        0,
                                        true, masterUnitIsDefaultSaleUnit);
                                unitBeans.add(master);
                                // Assist units follow the master row; the same unit list is
                                // rebuilt for every warehouse.
                                for (int k = 0; k < units.size(); k++) {
                                    Unit unit = units.get(k);
                                    UnitBean unitBean = new UnitBean(unit);
                                    unitBeans.add(unitBean);
                                }
                                warehouseBean.setUnitList(unitBeans);
                                warehouseBeanArrayList.add(warehouseBean);
                                skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                            } else {
                                // This converter does not narrow to the default warehouse, so
                                // types 0 and 4 see every warehouse in the reply that has stock.
                                if (wareHouses.size() > 0) {
                                    for (int k = 0; k < wareHouses.size(); k++) {
                                        WareHouse wareHouse = wareHouses.get(k);
                                        // Same empty-stock rule as the detail converter: stock at
                                        // or below 0.0001 skips the warehouse for types 4 and 0.
                                        if ((orderType == 4 ||orderType == 0) && wareHouse.getStockQuantity() <= 0.0001){
                                            continue;
                                        }
                                        WarehouseBean warehouseBean = new WarehouseBean();
                                        warehouseBean.setId(wareHouse.wareHouseId);
                                        warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                        warehouseBean.setName(wareHouse.getWareHouseName());
                                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                        // Missing sale or purchase price strings become -1, and
                                        // the numeric stockPrice is set as the cost price.
                                        UnitBean master = new UnitBean(0,
                                                bean.getMasterUnit().unitName,
                                                inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice),
                                                inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice),
                                                wareHouse.stockQuantity,
                                                true, masterUnitIsDefaultSaleUnit);
                                        master.setCostPrice(inventoryListbean.stockPrice);
                                        unitBeans.add(master);
                                        for (int l = 0; l < units.size(); l++) {
                                            Unit unit = units.get(l);
                                            UnitBean unitBean = new UnitBean(unit);
                                            unitBeans.add(unitBean);
                                        }
                                        warehouseBean.setUnitList(unitBeans);
                                        //调拨单：出库仓库放在前面，入库仓库放在后面
                                        if (orderType == 6) {
                                            if (wareHouse.inWarehouseId > 0 && wareHouse.outWarehouseId < 0) {
                                                warehouseBean.setCheckoutWarehouse(false);
                                                if (warehouseBeanArrayList.size() == 1 || warehouseBeanArrayList.size() == 0) {
                                                    warehouseBeanArrayList.add(warehouseBean);
                                                } else {
                                                    LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                                }
                                            } else if (wareHouse.inWarehouseId < 0 && wareHouse.outWarehouseId > 0) {
                                                warehouseBean.setCheckoutWarehouse(true);
                                                if (warehouseBeanArrayList.size() == 0) {
                                                    warehouseBeanArrayList.add(warehouseBean);
                                                } else if (warehouseBeanArrayList.size() == 1) {
                                                    warehouseBeanArrayList.add(0, warehouseBean);
                                                } else {
                                                    LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                                }
                                            } else {
                                                LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                                            }
                                        } else {
                                            warehouseBeanArrayList.add(warehouseBean);
                                        }
                                    }
                                    // An SKU with no remaining warehouse is hidden; if every SKU
                                    // of a product is hidden, the product is dropped below.
                                    if (warehouseBeanArrayList.size() == 0) {
                                        showSku = false;
                                    } else {
                                        //调拨单只返回一个仓库时，补一个库存为0的入库仓库
                                        if (orderType == 6 && warehouseBeanArrayList.size() == 1) {
                                            WareHouse wareHouse = CommonCache.getInstance(view.getCurContext()).getWarehouseById(orderGoodListInfo.inWarehouseId);
                                            WarehouseBean warehouseBean = new WarehouseBean();
                                            warehouseBean.setId(orderGoodListInfo.inWarehouseId);
                                            warehouseBean.setInventoryId(-1);
                                            warehouseBean.setName(wareHouse == null ? "" : wareHouse.getWareHouseName());
                                            ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                            String otherUnit = warehouseBeanArrayList.get(0).getMasterUnitName();
                                            UnitBean master = new UnitBean(0,
                                                    otherUnit,
                                                    0,
                                                    0,
                                                    0,
                                                    true, false);
                                            master.setCostPrice(0);
                                            unitBeans.add(master);
                                            warehouseBean.setUnitList(unitBeans);
                                            warehouseBeanArrayList.add(warehouseBean);
                                        }
                                        skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                                    }
                                } else {
                                    //没有仓库选项的时候,此sku不能被选择
                                    showSku = false;
                                }
                            }
                        } else {
                            //入库：附加费用和所有仓库
                            ArrayList<ExtraCostResult> extraCostResults = CommonCache.getInstance(null).getCompanyExtraCostList();
                            // Check-in orders: each SKU gets its own copy of the extra-cost list,
                            // or the single placeholder with id -1 when the company has none
                            // cached.
                            ArrayList<ExtraCostBean> extraCostBeans = new ArrayList<>();
                            if (extraCostResults != null && extraCostResults.size() != 0) {
                                for (int k = 0; k < extraCostResults.size(); k++) {
                                    ExtraCostResult extraCostResult = extraCostResults.get(k);
                                    extraCostBeans.add(new ExtraCostBean(extraCostResult.flowTypeId, extraCostResult.remark, 0.0, ""));
                                }
                            } else {
                                extraCostBeans.add(new ExtraCostBean(-1L, "", 0.0, ""));
                            }
                            skuBean.setExtraCostBeanList(extraCostBeans);
                            // Every cached warehouse is listed with this SKU's prices and the
                            // warehouse's stock; unlike the detail converter, the cost price is
                            // set here too.
                            ArrayList<WareHouse> allWareHouses = CommonCache.getInstance(null).getWareHouses(false);
                            if (allWareHouses != null && allWareHouses.size() != 0) {
                                for (int k = 0; k < allWareHouses.size(); k++) {
                                    WareHouse wareHouse = allWareHouses.get(k);
                                    WarehouseBean warehouseBean = new WarehouseBean();
                                    warehouseBean.setId(wareHouse.wareHouseId);
                                    warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                    warehouseBean.setName(wareHouse.getWareHouseName());
                                    ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                    UnitBean master = new UnitBean(0,
                                            bean.getMasterUnit().unitName,
                                            inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice),
                                            inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice),
                                            wareHouse.stockQuantity,
                                            true, masterUnitIsDefaultSaleUnit);
                                    master.setCostPrice(inventoryListbean.stockPrice);
                                    unitBeans.add(master);
                                    for (int l = 0; l < units.size(); l++) {
                                        Unit unit = units.get(l);
                                        UnitBean unitBean = new UnitBean(unit);
                                        unitBeans.add(unitBean);
                                    }
                                    warehouseBean.setUnitList(unitBeans);
                                    warehouseBeanArrayList.add(warehouseBean);
                                }
                            }
                            skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                        }
                        if (showSku)
                            skuBeanArrayList.add(skuBean);
                    }
                    // Only products that still have at least one SKU are added, which keeps
                    // products with no selectable warehouse off the screen.
                    if (skuBeanArrayList.size() != 0) {
                        goodsSelectorItemBean.setSkuBeanList(skuBeanArrayList);
                        list.add(goodsSelectorItemBean);
                    }

                } else {
                    //此商品下没有sku,则直接显示
                    list.add(goodsSelectorItemBean);
                }
            }
        }
        // The list may be shorter than the reply's product list, because products whose SKUs were
        // all filtered out are dropped.
        return list;
    }


}
