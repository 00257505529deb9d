/*
 * Turns inventory lookups from GoodsSelectorModel02 into trees of GoodsSelectorItemBean, then
 * SkuBean, WarehouseBean, BatchBean and UnitBean, and hands them to the goods selector view. Each
 * public method fills a request object, calls the model with a SimpleCallBack bound to the view,
 * and on success runs one of two converters: transforToGoodsSelectorItemBean for a single product
 * found by id or barcode, or transferToGoodsSelectorItemBean for paged lists. Draft and order
 * loaders convert the detail with DocumentsDealingModel02, then call
 * getOrderInventoryListQuantity, which makes a second request and writes fresh stock into the same
 * OrderBean before the view gets it. The integer orderType picks the reference price, the
 * warehouse source and the batch layout. The shop-wide FIFO flag, the virtual inventory flag and
 * the warehouse list come from CommonCache.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsSelectorContract02;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.model.GoodsSelectorModel02;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the goods selector contract. Each instance owns its own model, and all results and
 * errors go back through the view passed to the constructor.
 */
public class GoodsSelectorPresenter02 extends BasePresenter implements GoodsSelectorContract02.IGoodsSelectorPresenter{
    /**
     * Target for every callback, and also the source of the Context used for toasts and
     * CommonCache lookups during conversion.
     */
    GoodsSelectorContract02.IGoodsSelectorView view ;
    GoodsSelectorContract02.IGoodsSelectorModel model;
    /**
     * The list request last read from the view by getGoods or loadMoreGoods. The anonymous
     * callbacks read this field when the response arrives, not a copy taken when the request was
     * sent, so a newer call that reassigns it also changes the orderTypeForUI used to convert an
     * older response.
     */
    OrderGoodListInfo info ;

    /**
     * Builds the model here, so the presenter can take requests as soon as it is constructed.
     */
    public GoodsSelectorPresenter02(GoodsSelectorContract02.IGoodsSelectorView view) {
        this.view = view;
        model = new GoodsSelectorModel02();

    }

    /**
     * Passes the request object to the model as it is. Only success is overridden, so the
     * suggestion list is rebuilt by updateSearchList and failures follow SimpleCallBack's default
     * handling.
     */
    @Override
    public void getSearchKey(OrderGoodListInfo oi) {
       model.getSearchKey(oi, new SimpleCallBack<ArrayList<SearchKeyItem>>(view){

           @Override
           public void success(ArrayList<SearchKeyItem> obj) {
               updateSearchList(obj);
           }
       });

    }

    /**
     * Maps each SearchKeyItem to an adapter ItemBean built from its productId and productName,
     * keeping the order. The view is called in every case, with an empty list when the response is
     * null or empty.
     */
    private void updateSearchList(ArrayList<SearchKeyItem> obj) {
        List<SearchkeyAdatper.ItemBean> result = new ArrayList<>();
        if(obj != null && obj.size() > 0){
            for(int i = 0; i < obj.size(); i++){
                result.add(new SearchkeyAdatper.ItemBean(obj.get(i).productId, obj.get(i).productName));
            }
        }
        view.updateSearchList(result);
    }

    /**
     * Reads the current list request from the view into the shared field and replaces the visible
     * list in "refresh" mode. On failure the default handling runs first, and then an empty list
     * is pushed so the list is not left holding old data.
     */
    @Override
    public void getGoods() {

        info = view.getOrderGoodsListInfo();
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult obj) {
               // The order type used for conversion is the request's orderTypeForUI, so a request
               // carrying the wrong type picks the wrong reference prices and warehouse layout.
               view.updateGoodsList("refresh",transferToGoodsSelectorItemBean(info,obj,info.orderTypeForUI));
            }
            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.updateGoodsList("refresh", new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }



    /**
     * Works like getGoods, but the parameter shadows the field, so the callback converts with the
     * caller's request and the shared info field is left unchanged.
     */
    @Override
    public void getGoodsbyName(OrderGoodListInfo info) {
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult obj) {
                view.updateGoodsList("refresh",transferToGoodsSelectorItemBean(info,obj,info.orderTypeForUI));
            }
            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.updateGoodsList("refresh", new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }


    /**
     * Uses the same request path as getGoods, but the converted page is passed with the
     * "load_more" tag so the view can add it to what it already shows. A failure pushes an empty
     * list, just as getGoods does.
     */
    @Override
    public void loadMoreGoods() {
        info = view.getOrderGoodsListInfo();
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult obj) {
                view.updateGoodsList("load_more",transferToGoodsSelectorItemBean(info,obj,info.orderTypeForUI));
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.updateGoodsList("refresh", new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }


    /**
     * Looks up one product by id in the given warehouse. Order type 14 also sets
     * batchZeroQuantityFlag on the request. A null response is ignored. Otherwise the single
     * converted item goes to scanGoodsSuccess, and any failure ends in scanNofoundGoods after the
     * default handling.
     */
    @Override
    public void getGoodsById(long id , final int orderType, final long warehouseId) {

        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_id(id);
        info.warehouseId = warehouseId;
        if(orderType == 14){
            info.batchZeroQuantityFlag = true;
        }
        model.getGoodsById(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult obj) {
                if(obj != null){
                    ArrayList<GoodsSelectorItemBean> result = new ArrayList<>();

                    // Passes -1 as the check-in warehouse id. The converter reads that value only
                    // in its orderType 6 branch, where it adds a missing side of an allocation.
                    GoodsSelectorItemBean goodsSelectorItemBean = transforToGoodsSelectorItemBean(obj,orderType,-1);
                    if(goodsSelectorItemBean != null) {
                        result.add(goodsSelectorItemBean);
                    }
                    view.scanGoodsSuccess("refresh",result);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.scanNofoundGoods();
            }
        });

    }

    /**
     * Looks up a scanned code with the hide-zero flag from uiFlag, the out warehouse and the
     * customer. After conversion the item is narrowed to the SKUs that match the code, and only
     * the kept SKUs then get their last sale prices from obj.lastPrice. The result is a list of at
     * most one item for scanGoodsSuccess.
     */
    @Override
    public void getGoodsByBarCode(final String barCode, final int orderType, boolean uiFlag, long outWarehouseId, long customerId) {
        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_code(barCode);
        info.setHideZeroFlag(uiFlag);
            info.warehouseId = outWarehouseId;
        if(orderType == 14){
            info.batchZeroQuantityFlag = true;
        }
        info.setCustomerId(customerId);
        model.getGoodsById(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult obj) {
                if(obj != null){
                    ArrayList<GoodsSelectorItemBean> result = new ArrayList<>();
                    GoodsSelectorItemBean goodsSelectorItemBeans =
                            transforToGoodsSelectorItemBean(obj,orderType,-1);
                    goodsSelectorItemBeans = filterGoodsByBarCode(barCode, goodsSelectorItemBeans);
                    goodsSelectorItemBeans = updateGoodsLastPrice(obj.lastPrice, goodsSelectorItemBeans);
                    if(goodsSelectorItemBeans != null){
                        result.add(goodsSelectorItemBeans);
                    }
                    view.scanGoodsSuccess("refresh",result);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                // Only failure code 4319 is reported to the view as not found. Every other code
                // gets SimpleCallBack's default handling and no scanNofoundGoods call.
                if(code == 4319){
                    view.scanNofoundGoods();
                }else {
                    super.onFailed(msg, code);
                }
            }
        });
    }

    /**
     * Same barcode flow as getGoodsByBarCode, but the request carries both the check-out and
     * check-in warehouses and goes to the allocation lookup. Conversion is forced to order type 6
     * with checkinWarehouseId, so a response holding only one warehouse side gets the check-in
     * side added. No last-price step runs here.
     */
    @Override
    public void getGoodsByBarCodeForAllocation(final String barCode, final long checkoutWarehouseId, final long checkinWarehouseId) {
        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_code(barCode);
        info.setCheckinWarehouseid(checkinWarehouseId);
        info.setCheckoutWarehouseId(checkoutWarehouseId);
        model.getGoodsByIdForAllocation(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult obj) {
                if(obj != null){
                    ArrayList<GoodsSelectorItemBean> result = new ArrayList<>();
                    GoodsSelectorItemBean goodsSelectorItemBeans = transforToGoodsSelectorItemBean(
                            obj,
                            6,
                            checkinWarehouseId);
                    goodsSelectorItemBeans  = filterGoodsByBarCode(barCode, goodsSelectorItemBeans);
                    if(goodsSelectorItemBeans != null){
                        result.add(goodsSelectorItemBeans);
                    }
                    view.scanGoodsSuccess("refresh",result);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                if(code == 4319){
                    view.scanNofoundGoods();
                }else {
                    super.onFailed(msg, code);
                }
            }
        });
    }



    /**
     * Loads a sale draft for the login shop, which PreferenceUtil reads from the Context. The
     * detail is converted with the last flag false. A null OrderBean shows a toast and stops.
     * Otherwise the view only gets the draft after the follow-up quantity request in
     * getOrderInventoryListQuantity succeeds.
     */
    @Override
    public void getOrderDraftDetail(final Context context, long saleId) {
        SaleOrderDetailInfo saleOrderDetailInfo = new SaleOrderDetailInfo();
        saleOrderDetailInfo.saleId = saleId;
        saleOrderDetailInfo.shopId = PreferenceUtil.getLoginShopId(context);
        model.getOrderDraftDetail(saleOrderDetailInfo, new SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult obj) {
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetail(context,0,obj,false);
                if(orderBean != null){
                    getOrderInventoryListQuantity(orderBean);
                }else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_draft_goods_fifo);
                }
            }
        });
    }

    /**
     * Same chain as getOrderDraftDetail, but the request comes from the caller, the conversion
     * flag is true, and a failed conversion shows its own toast message.
     */
    @Override
    public void getOrderDetailForMore(final Context context, SaleOrderDetailInfo info) {
        model.getOrderDetailForMore(info, new SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult obj) {
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetail(context,0,obj,true);
                if(orderBean != null){
                    getOrderInventoryListQuantity(orderBean);
                }else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_more_goods_fifo);
                }
            }
        });
    }

    /**
     * Builds the list of inventory ids for every SKU in the order and asks the model for current
     * stock. On success the quantities are written into the same OrderBean, and that instance is
     * what the view receives. getOrderInventoryListInfo returns null for an order with no goods,
     * and that value is passed to the model as it is.
     */
    @Override
    public void getOrderInventoryListQuantity(final OrderBean orderBean) {
        OrderInventoryListInfo info = getOrderInventoryListInfo(orderBean);

        model.getOrderInventoryListQuantity(info, new SimpleCallBack<OrderInventoryListResult>(view) {
            @Override
            public void success(OrderInventoryListResult obj) {
                view.updateOrderDraft(updateOrderInventoryQuantity(orderBean,obj));
            }
        });
    }

    /**
     * Loads a stock-taking draft by adjustId with orderType fixed at 17 on the request, converts
     * it with transferStockTakingDraft, then refreshes quantities through the same follow-up
     * request as the sale drafts.
     */
    @Override
    public void getStockTakingDraftDetail(final Context context, long adjustId) {
        StockTakingDraftInfo info = new StockTakingDraftInfo();
        info.adjustId = adjustId;
        info.orderType = 17;
        model.getStockTakingOrderDraft(info, new SimpleCallBack<StockTakingOrderDetail>(view){
            @Override
            public void success(StockTakingOrderDetail obj) {
                OrderBean orderBean = DocumentsDealingModel02.transferStockTakingDraft(context,obj);
                if(orderBean != null){
                    getOrderInventoryListQuantity(orderBean);
                }else {
                    // A failed stock-taking conversion reuses the sale-draft error string for its
                    // toast.
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_draft_goods_fifo);
                }
            }
        });
    }

    /**
     * Narrows a scanned product to the SKUs the code matches. A null or empty code returns the
     * item unchanged. A case-insensitive match on the goods barcode or goods number keeps every
     * SKU. Otherwise the SKU list is replaced by the SKUs whose own barcode or goods number
     * matches. The same object is changed and returned. For example, scanning "abc" on goods with
     * barcode "X1" and SKUs with barcodes "ABC" and "DEF" keeps only the first SKU. A code that
     * matches nothing leaves an empty SKU list.
     */
    private GoodsSelectorItemBean filterGoodsByBarCode (String barCode , final GoodsSelectorItemBean goods){
        if(barCode == null || barCode.equalsIgnoreCase(""))
            return goods;
        // equalsIgnoreCase returns false for a null argument, so a goods or SKU with no barcode or
        // goods number never matches here.
        boolean goodsBarcode = false;
        // find goods
        if(barCode.equalsIgnoreCase(goods.getBarcode()) || barCode.equalsIgnoreCase(goods.getGoodsNumber())) {
            goodsBarcode = true;

        }

        if(goodsBarcode){
            // all sku is avaliable
            return goods;
        }else {
            // The converter always sets a SKU list, possibly empty, so this loop has a list to
            // walk when the goods came from transforToGoodsSelectorItemBean.
            List<SkuBean> skus = goods.getSkuBeanList();
            List<SkuBean> resultSkus = new ArrayList<>();
            for (int i = 0; i < skus.size(); i++) {
                if (barCode.equalsIgnoreCase(skus.get(i).getBarcode())
                    ||barCode.equalsIgnoreCase(skus.get(i).getGoodsNumber())) {
                    resultSkus.add(skus.get(i));
                }
            }
            goods.setSkuBeanList(resultSkus);
            return goods;
        }

    }

    /**
     * Writes last sale prices into the unit beans. lastPrice is JSON text keyed by SKU id. Each
     * entry holds "price" for the master unit and an "assist_price" object keyed by assist unit
     * id, whose values hold "assist_last_price". For
     * {"12":{"price":5.5,"assist_price":{"3":{"assist_last_price":60}}}}, SKU 12 gets 5.5 on its
     * master unit and 60 on assist unit 3. Its other assist units get -1, and every unit of any
     * other SKU gets -1.
     */
    private GoodsSelectorItemBean updateGoodsLastPrice(String lastPrice,GoodsSelectorItemBean selectorItemBean) {
        if(TextUtils.isEmpty(lastPrice)){
            return selectorItemBean;
        }

        JSONObject priceObject = null;
        try {
            // A parse failure only prints the stack trace, so priceObject stays null and the item
            // is returned untouched by the next check.
            priceObject = new JSONObject(lastPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(priceObject == null){
            return selectorItemBean;
        }
        if(priceObject == null || selectorItemBean == null) {
            return selectorItemBean;
        }


        ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>) selectorItemBean.getSkuBeanList();
        if(skuBeanList == null || skuBeanList.size() <= 0)
            return selectorItemBean;
        // Every SKU is visited, including those without a price entry, so an earlier history price
        // is always overwritten, either with the found value or with -1.
        for(int i = 0; i < skuBeanList.size(); i++){
            SkuBean skuBean = skuBeanList.get(i);

            boolean find = false;
            JSONObject goodsPriceObject = null;
            // JSON object keys are strings, so the numeric SKU id is turned into text before it is
            // compared with each key.
            String skuId = skuBean.getId() + "";
            // A linear scan over the keys in which the first case-insensitive match wins. The loop
            // stops at that match and the matched entry is kept in goodsPriceObject.
            for (Iterator iterator = priceObject.keys(); iterator.hasNext();) {
                String key = iterator.next() + "";
                if(skuId.equalsIgnoreCase(key)){
                    find = true;
                    goodsPriceObject = priceObject.optJSONObject(key);
                    LogUtil.e("ssd test : find last price:  22222" + goodsPriceObject.toString());
                    break;
                }
            }


            // SKUs without warehouses have no unit beans to update and are skipped.
            List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();
            if(warehouseBeans == null || warehouseBeans.size() <= 0){
                continue;
            }
            for(int k = 0; k < warehouseBeans.size(); k++){
                // Only the first batch of each warehouse gets prices. Every warehouse built by
                // transforToGoodsSelectorItemBean carries at least one batch, so get(0) finds an
                // element for items from that converter.
                List<BatchBean> batchBeans = warehouseBeans.get(k).getBatchList();

                // one batch
                List<UnitBean> unitBeans = batchBeans.get(0).getUnitList();
                if(unitBeans == null || unitBeans.size() <= 0){
                    continue;
                }
                //update last price
                for(int s = 0; s < unitBeans.size(); s++){
                    // Each unit bean is marked either master or assist. Master units read "price"
                    // straight from the entry, while assist units need a second lookup by their
                    // own unit id.
                    if(unitBeans.get(s).isMasterUnit()){
                        // update master price
                        unitBeans.get(s).setHistorySalePrice(find ? goodsPriceObject.optDouble("price", -1) : -1);

                    }else {
                        // update other assist price
                        if(find == false)
                        {
                            unitBeans.get(s).setHistorySalePrice(-1);
                        }else {
                            // With no "assist_price" object in the entry, or no entry for this
                            // unit id, the assist unit falls back to -1, the same value used when
                            // the SKU has no entry at all.
                            JSONObject assit_price = goodsPriceObject.optJSONObject("assist_price");
                            if (assit_price != null) {
                                JSONObject assit_unit = assit_price.optJSONObject(unitBeans.get(s).getId() + "");
                                if(assit_unit != null){
                                    unitBeans.get(s).setHistorySalePrice(assit_unit.optDouble("assist_last_price",-1));
                                }else {
                                    unitBeans.get(s).setHistorySalePrice(-1);
                                }
                            }else {
                                unitBeans.get(s).setHistorySalePrice(-1);
                            }
                        }
                    }
                }
            }
        }

        // The same instance is returned, so this call and filterGoodsByBarCode can be chained on
        // one object.
        return  selectorItemBean;
    }

    /**
     * Converts one product response into a single selector item and never returns null. Header
     * fields are copied first. Then each shelved SKU becomes a SkuBean whose warehouses come from
     * one of three sources: the cached warehouse list for check-in types, the response warehouses
     * for most other types, or the cached list again for order types 3 and 5. Unshelved SKUs and
     * SKUs left with no warehouse are dropped. When none remain, the item is marked not stocked.
     */
    private GoodsSelectorItemBean transforToGoodsSelectorItemBean(InventoryItemResult obj, int orderType,long checkInWarehouseId) {
        GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();

        goodsSelectorItemBean.setId(obj.getProductId());
        goodsSelectorItemBean.setBarcode(obj.getProductCode());
        goodsSelectorItemBean.setGoodsNumber(obj.getProductNumber());
        goodsSelectorItemBean.setName(obj.getProductName());

        goodsSelectorItemBean.setSalePriceRange(obj.standardPriceRange);
        goodsSelectorItemBean.setStockPriceRange(obj.stockPriceRange);

        // Picks the reference price range: stock range for order types 4, 6 and 14, standard range
        // for 0, 3, 5 and 11, purchase range for 13, 1 and 12. Any other type leaves it unset. The
        // per-SKU reference price further down follows the same grouping.
        if(orderType == 4
                || orderType == 6
                || orderType == 14){
            goodsSelectorItemBean.setReferencePriceRange(obj.stockPriceRange);
        }else if(orderType == 0
                || orderType == 3
                || orderType == 5
                || orderType == 11){
            goodsSelectorItemBean.setReferencePriceRange(obj.standardPriceRange);
        }else if(orderType == 13
                || orderType == 1
                || orderType == 12){
            goodsSelectorItemBean.setReferencePriceRange(obj.purchasePriceRange);
        }


        // The picture path is always empty here, while the list converter copies getPicSrc from
        // its response.
        goodsSelectorItemBean.setPicturePath("");
        goodsSelectorItemBean.setMasterUnit(obj.getMasterUnit());
        goodsSelectorItemBean.setStockQuantity(obj.getTotalQuantity());
        goodsSelectorItemBean.setContainSku(obj.getIsSkuCombine());
        goodsSelectorItemBean.setStocked(obj.getIsEnable());

        ArrayList<InventoryItemResult.ItemSkuCombine>  skuCombines =  (ArrayList<InventoryItemResult.ItemSkuCombine>)obj.getSkuCombines();
        ArrayList<SkuBean> skuBeans = new ArrayList<>();
        if(skuCombines != null && skuCombines.size() > 0){
            for(int i = 0; i < skuCombines.size(); i++) {
                SkuBean skuBean = new SkuBean();
                InventoryItemResult.ItemSkuCombine skuItem  = skuCombines.get(i);
                skuBean.setId(skuItem.getInventoryId());

                // When the goods is not SKU-combined, its single SKU gets an empty name instead of
                // the response's SKU name.
                if(!goodsSelectorItemBean.isContainSku()){
                    skuBean.setName("");
                }else{
                    skuBean.setName(skuItem.getSkuName());
                }
                skuBean.setEnable(skuItem.isShelved());
                skuBean.setBarcode(skuItem.barcode);
                skuBean.setGoodsNumber(skuItem.goodsNumber);

                // This check runs after the id, name and codes are set, but an unshelved SKU never
                // reaches skuBeans. So every kept SKU ends up with enable set to true.
                if(!skuItem.isShelved()){
                    continue;
                }

                skuBean.setEnable(skuItem.isShelved());
                if(orderType == 4
                        || orderType == 6
                        || orderType == 14){
                    skuBean.setReferencePriceRange(skuItem.getStockPrice()+"");
                }else if(orderType == 0
                        || orderType == 3
                        || orderType == 5
                        || orderType == 11){
                    skuBean.setReferencePriceRange(skuItem.getStandardPrice()+"");
                }else if(orderType == 13
                        || orderType == 1
                        || orderType == 12){
                    skuBean.setReferencePriceRange(skuItem.getPurchasePrice()+"");
                }
                // A costKeep of 2 marks the SKU for manual designation, which takes the per-batch
                // branch below whatever the FIFO setting is.
                skuBean.setManualDesignation(skuItem.costKeep == 2);
                // fifo , costKeep = 1, manualBatch  = true
                skuBean.setManualBatch(!CommonCache.getInstance(null).isGoodsFIFO());


                // The shelf life is copied only when both the period and its type differ from -1.
                // Otherwise the SKU gets a period of 0 with unit type 1.
                if(skuItem.guaranteePeriod != -1 && skuItem.guaranteeType != -1){
                    skuBean.setShelfLife(skuItem.guaranteePeriod);
                    skuBean.setShelfLifeUnit(skuItem.guaranteeType);
                }else{
                    skuBean.setShelfLife(0);
                    skuBean.setShelfLifeUnit(1);
                }


                ArrayList<WareHouse>  inventoryDetailWarehouseBeans = (ArrayList<WareHouse>)skuItem.getWareHouseList();
                ArrayList<Unit>  assistUnits = (ArrayList<Unit>)skuItem.getAssistUnit();
                ArrayList<WarehouseBean> warehouseBeans = new ArrayList<>();

                // Order types 0, 11, 5 and 3 take the master-as-default-sale-unit flag from the
                // response, and every other type forces it to true. The result is the last
                // argument of each master UnitBean built below.
                boolean isMasterActualSaleUnit;
                if(orderType == 0
                        || orderType == 11
                        || orderType == 5
                        || orderType == 3){
                    isMasterActualSaleUnit =  skuItem.isMasterUnitIsDefaultSaleUnit();
                }else {
                    isMasterActualSaleUnit = true;
                }

                // For check-in order types, every cached warehouse is offered whether or not the
                // SKU has stock there, using the cache's stock quantity. An empty cache still
                // keeps the SKU, with an empty warehouse list.
                if(OrderUtil.isCheckIn(orderType)){
                    List<WareHouse> wareHouses = CommonCache.getInstance(null).getWareHouses(false);
                    if(wareHouses == null || wareHouses.size() == 0){
                        skuBean.setWarehouseBeanList(warehouseBeans);
                    }else {
                        for (int h = 0; h < wareHouses.size(); h++) {
                            WareHouse wareHouse = wareHouses.get(h);

                            WarehouseBean warehouseBean = new WarehouseBean();
                            warehouseBean.setId(wareHouse.wareHouseId);
                            warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                            warehouseBean.setName(wareHouse.getWareHouseName());

                            // Each warehouse gets its own unit list with the master unit first. A
                            // null standard or purchase price becomes -1, and a non-numeric string
                            // makes parseDouble throw NumberFormatException.
                            ArrayList<UnitBean> unitBeans = new ArrayList<>();
                            //master unit
                            unitBeans.add(new UnitBean(0,
                                    skuItem.getMasterUnit(),
                                    (skuItem.getStandardPrice() == null ? -1 : Double.parseDouble(skuItem.getStandardPrice())),
                                    (skuItem.getPurchasePrice() == null ? -1 : Double.parseDouble(skuItem.getPurchasePrice())),
                                    wareHouse.stockQuantity, true, isMasterActualSaleUnit));

                            // assit unit
                            for (int j = 0; j < assistUnits.size(); j++) {
                                // Assist units are appended after the master unit, so index 0 of
                                // every unit list built in this class is the master unit. The
                                // batch code below relies on that with units.get(0).
                                Unit unit = assistUnits.get(j);
                                UnitBean unitBean = new UnitBean(unit);
                                unitBeans.add(unitBean);
                            }
                            warehouseBean.setUnitList(unitBeans);

                            // always give a virtual batch
                            BatchBean batchBean = new BatchBean();
                            // The check-in batch has id -1 and shares the warehouse's unit list
                            // object instead of a copy, so changing one changes the other.
                            batchBean.setId(-1);
                            batchBean.setWarehouseBatchId(-1);
                            batchBean.setName("");
                            batchBean.setProductionDate("");
                            batchBean.setExpirationDate("");

                            batchBean.setUnitList(unitBeans);
                            List<BatchBean> batchBeans = new ArrayList<>();
                            batchBeans.add(batchBean);
                            warehouseBean.setBatchList(batchBeans);
                            warehouseBeans.add(warehouseBean);
                        }
                        skuBean.setWarehouseBeanList(warehouseBeans);
                    }
                }else if(orderType != 3 && orderType != 5){
                    // no warehouse info, skip this sku
                    if(inventoryDetailWarehouseBeans.size() <= 0){
                        // With no response warehouses there is nothing to sell from, so the SKU is
                        // dropped without being added to skuBeans.
                        continue;
                    }
                    // Each response warehouse becomes a WarehouseBean unless a virtual-inventory
                    // check or a missing-batch rule skips it with continue.
                    for (int h = 0; h < inventoryDetailWarehouseBeans.size(); h++) {
                        WareHouse skuItemWarehouse = inventoryDetailWarehouseBeans.get(h);
                        WarehouseBean warehouseBean = new WarehouseBean();
                        warehouseBean.setId(skuItemWarehouse.wareHouseId);
                        warehouseBean.setInventoryId(skuItemWarehouse.warehouseInventoryId);
                        warehouseBean.setName(skuItemWarehouse.getWareHouseName());

                        // get all available unit
                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                        double stockQuantity = skuItemWarehouse.stockQuantity;
                        // For order type 11 the virtual quantity is added to the real stock. For
                        // example, stock 3 plus virtual 2 gives 5, and that total is used for the
                        // master unit and for the single batch.
                        if(orderType == 11){
                            stockQuantity += skuItemWarehouse.warehouseInventoryVirtualQuantity;
                        }

                        // virtual inventory without stock is hidden
                        if(orderType == 11
                                && CommonCache.getInstance(view.getCurContext()).isVirtualInventory()
                                && stockQuantity <= 0.0001){
                            // The 0.0001 bound treats tiny floating-point leftovers as zero, so a
                            // warehouse with 0.00005 in stock is hidden the same way as one with
                            // 0.
                            continue;
                        }

                        //master unit
                        UnitBean masterUnit =  new UnitBean(0,
                                skuItem.getMasterUnit(),
                                (skuItem.getStandardPrice() == null ? -1 : Double.parseDouble(skuItem.getStandardPrice())),
                                (skuItem.getPurchasePrice() == null ? -1 : Double.parseDouble(skuItem.getPurchasePrice())),
                                stockQuantity, true, isMasterActualSaleUnit);
                        // The cost price always comes from the SKU's stock price, with -1 for
                        // null. The return price is then filled only for order types 3 and 5 from
                        // the standard price and for type 13 from the purchase price.
                        masterUnit.setCostPrice(skuItem.getStockPrice() == null ? -1 : Double.parseDouble(skuItem.getStockPrice()));
                        if(orderType == 5 || orderType == 3){
                            masterUnit.setCurrentGoodsReturnPrice(skuItem.getStandardPrice() == null ? -1 : Double.parseDouble(skuItem.getStandardPrice()));
                        }else if(orderType == 13){
                            masterUnit.setCurrentGoodsReturnPrice(skuItem.getPurchasePrice() == null ? -1 : Double.parseDouble(skuItem.getPurchasePrice()));
                        }
                        unitBeans.add(masterUnit);
                        for (int j = 0; j < assistUnits.size(); j++) {
                            Unit unit = assistUnits.get(j);
                            UnitBean unitBean = new UnitBean(unit);
                            unitBeans.add(unitBean);
                        }
                        warehouseBean.setUnitList(unitBeans);

                        // The batch layout is chosen in this order: type 11 gets one merged batch,
                        // manual designation gets response batches, the FIFO setting gets one
                        // batch, and otherwise response batches are used when present. A case with
                        // no batch data either adds a placeholder batch with id 0 or skips the
                        // warehouse.
                        List<BatchListItem> batchListItems = skuItemWarehouse.batchListItems;
                        List<BatchBean> batchBeans = new ArrayList<>();

                        // Virtual inventory gets a single batch with id 0 whose copied master unit
                        // holds the merged real plus virtual quantity.
                        if(orderType == 11){
                            // virtual inventory
                            BatchBean batchBean = new BatchBean();
                            batchBean.setId(0);
                            batchBean.setWarehouseBatchId(0);
                            batchBean.setName("");
                            batchBean.setProductionDate("");
                            batchBean.setExpirationDate("");
                            // Each batch gets a copied unit list, so setting a batch's quantity
                            // does not change the warehouse-level unit list.
                            ArrayList<UnitBean> units = copyUnitList(unitBeans);
                            units.get(0).setStockQuantity(stockQuantity);
                            batchBean.setUnitList(units);
                            batchBeans.add(batchBean);
                            warehouseBean.setBatchList(batchBeans);
                        }else if(skuBean.isManualDesignation()){
                            // Without batch data, a manually designated SKU keeps the warehouse
                            // only for order types 3, 5 and 13, with a placeholder batch of id 0.
                            // Any other type skips the warehouse.
                            if(batchListItems == null || batchListItems.size() == 0){
                                if(orderType != 3 && orderType != 5 && orderType != 13){
                                    continue;
                                }
                                BatchBean batchBean = new BatchBean();
                                batchBean.setId(0);
                                batchBean.setWarehouseBatchId(0);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setUnitList(copyUnitList(unitBeans));
                                batchBeans.add(batchBean);
                                warehouseBean.setBatchList(batchBeans);
                            }else {
                                // One BatchBean per response batch. Production and expiry
                                // timestamps are formatted with TimeUtil.timeStamp2Date02, and
                                // each batch's master unit carries that batch's quantity.
                                for (int q = 0; q < batchListItems.size(); q++) {
                                    BatchListItem batchListItem = batchListItems.get(q);
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(batchListItem.batchId);
                                    batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                    batchBean.setName(batchListItem.batchName);
                                    batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                    batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));

                                    // Return price: types 3 and 5 use the batch's
                                    // masterUnitActualPrice, and type 13 sets stock, cost and
                                    // return price from the batch stockPrice. The cost price is
                                    // then set to the batch stockPrice for every type.
                                    ArrayList<UnitBean> units = copyUnitList(unitBeans);
                                    units.get(0).setStockQuantity(batchListItem.quantity);
                                    if(orderType == 5 || orderType == 3){
                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                    }else if(orderType == 13){
                                        units.get(0).setStockPrice(batchListItem.stockPrice);
                                        units.get(0).setCostPrice(batchListItem.stockPrice);
                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                    }
                                    units.get(0).setCostPrice(batchListItem.stockPrice);
                                    batchBean.setUnitList(units);
                                    batchBeans.add(batchBean);
                                }
                                warehouseBean.setBatchList(batchBeans);
                            }
                        }else if(!skuBean.isManualBatch() && CommonCache.getInstance(null).isGoodsFIFO()){
                            // fifo
                            BatchBean batchBean = new BatchBean();
                            // This branch runs exactly when the shop FIFO flag is on, because
                            // manual batch was set to its opposite. It gives one batch with id 0,
                            // holding the warehouse-level quantity.
                            batchBean.setId(0);
                            batchBean.setWarehouseBatchId(0);
                            batchBean.setName("");
                            batchBean.setProductionDate("");
                            batchBean.setExpirationDate("");
                            batchBean.setUnitList(copyUnitList(unitBeans));
                            batchBeans.add(batchBean);
                            warehouseBean.setBatchList(batchBeans);
                        }else if(batchListItems != null && batchListItems.size() != 0){
                            // Without FIFO or manual designation, response batches are used one by
                            // one, with the same price rules as the manual-designation loop.
                            for (int q = 0; q < batchListItems.size(); q++) {
                                BatchListItem batchListItem = batchListItems.get(q);
                                BatchBean batchBean = new BatchBean();
                                batchBean.setId(batchListItem.batchId);
                                batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                batchBean.setName(batchListItem.batchName);
                                batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));

                                unitBeans.get(0).setStockQuantity(batchListItem.quantity);

                                ArrayList<UnitBean> units = copyUnitList(unitBeans);
                                units.get(0).setStockQuantity(batchListItem.quantity);
                                if(orderType == 5 || orderType == 3){
                                    units.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                }else if(orderType == 13){
                                    units.get(0).setStockPrice(batchListItem.stockPrice);
                                    units.get(0).setCostPrice(batchListItem.stockPrice);
                                    units.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                }
                                units.get(0).setCostPrice(batchListItem.stockPrice);
                                batchBean.setUnitList(units);
                                batchBeans.add(batchBean);
                            }
                            warehouseBean.setBatchList(batchBeans);
                        }else {
                            // With no batch data, only order types 3, 5 and 13 keep the warehouse
                            // with a placeholder batch. Others skip it.
                            if(orderType != 3 && orderType != 5 && orderType != 13){
                                continue;
                            }
                            BatchBean batchBean = new BatchBean();
                            batchBean.setId(0);
                            batchBean.setWarehouseBatchId(0);
                            batchBean.setName("");
                            batchBean.setProductionDate("");
                            batchBean.setExpirationDate("");
                            batchBean.setUnitList(copyUnitList(unitBeans));
                            batchBeans.add(batchBean);
                            warehouseBean.setBatchList(batchBeans);
                        }

                        // 调拨单特殊处理
                        if(orderType == 6){
                            // For allocation, a warehouse with a positive inWarehouseId and a
                            // negative outWarehouseId is the check-in side and is accepted while
                            // the list holds zero or one entry. The check-out side is inserted at
                            // index 0. For example, a response in the order [in, out] ends as
                            // [out, in], so the check-out warehouse always comes first. Anything
                            // else is logged and left out.
                            if (skuItemWarehouse.inWarehouseId > 0 && skuItemWarehouse.outWarehouseId < 0) {
                                warehouseBean.setCheckoutWarehouse(false);
                                if(warehouseBeans.size() == 1 || warehouseBeans.size() == 0) {
                                    warehouseBeans.add( warehouseBean);
                                }else {
                                    LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                }
                            } else if (skuItemWarehouse.inWarehouseId < 0 && skuItemWarehouse.outWarehouseId > 0) {
                                warehouseBean.setCheckoutWarehouse(true);
                                if(warehouseBeans.size() == 0) {
                                    warehouseBeans.add(warehouseBean);
                                }else if(warehouseBeans.size() == 1 ) {
                                    warehouseBeans.add(0, warehouseBean);
                                }else {
                                    LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                }
                            }else {
                                LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                            }
                        }else{
                            warehouseBeans.add( warehouseBean);
                        }
                    }

                    // 空仓库直接忽略
                    if(warehouseBeans.size() == 0){
                        // A SKU whose warehouses were all skipped is dropped from the item.
                        continue;
                    }

                    // allocation: add the check-in warehouse when only one side came back
                    if(orderType == 6 && warehouseBeans.size() == 1){
                        // When an allocation response gave only one side, a check-in warehouse is
                        // added from the cache by checkInWarehouseId. It has inventory id -1, an
                        // empty name when the cache lacks it, and a zero-priced, zero-stock master
                        // unit named after the first warehouse's master unit, in a single batch
                        // with id -1.
                        WareHouse checkInWarehouse = CommonCache.getInstance(view.getCurContext()).getWarehouseById(checkInWarehouseId);
                        WarehouseBean warehouseBean = new WarehouseBean();
                        warehouseBean.setId(checkInWarehouseId);
                        warehouseBean.setInventoryId(-1);
                        warehouseBean.setName(checkInWarehouse == null ? "" : checkInWarehouse.getWareHouseName());

                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                        String masterName = warehouseBeans.get(0).getMasterUnitName();
                        UnitBean masterUnit =  new UnitBean(0, masterName, 0, 0, 0.00, true, false);
                        masterUnit.setCostPrice(0.00);
                        unitBeans.add(masterUnit);
                        warehouseBean.setUnitList(unitBeans);

                        BatchBean batchBean = new BatchBean();
                        batchBean.setId(-1);
                        batchBean.setWarehouseBatchId(-1);
                        batchBean.setName("");
                        batchBean.setProductionDate("");
                        batchBean.setExpirationDate("");
                        batchBean.setUnitList(unitBeans);
                        List<BatchBean> batchBeans = new ArrayList<>();
                        batchBeans.add(batchBean);
                        warehouseBean.setBatchList(batchBeans);
                        warehouseBeans.add(warehouseBean);
                    }
                    skuBean.setWarehouseBeanList(warehouseBeans);
                }
                else {
                    // Order types 3 and 5 that are not check-in use every cached warehouse. Here
                    // the master unit's second price is the stock price, and the return price is
                    // the standard price.
                    List<WareHouse> wareHouses = CommonCache.getInstance(null).getWareHouses(false);
                    if(wareHouses == null || wareHouses.size() == 0){
                        skuBean.setWarehouseBeanList(warehouseBeans);
                    }else {
                        for (int h = 0; h < wareHouses.size(); h++) {
                            WareHouse wareHouse = wareHouses.get(h);
                            WarehouseBean warehouseBean = new WarehouseBean();
                            warehouseBean.setId(wareHouse.wareHouseId);
                            warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                            warehouseBean.setName(wareHouse.getWareHouseName());

                            // get all available unit
                            ArrayList<UnitBean> unitBeans = new ArrayList<>();
                            //master unit
                            UnitBean masterUnit =  new UnitBean(0,
                                    skuItem.getMasterUnit(),
                                    (skuItem.getStandardPrice() == null ? -1 : Double.parseDouble(skuItem.getStandardPrice())),
                                    (skuItem.getStockPrice() == null ? -1 : Double.parseDouble(skuItem.getStockPrice())),
                                    wareHouse.stockQuantity, true, isMasterActualSaleUnit);
                            masterUnit.setCurrentGoodsReturnPrice(skuItem.getStandardPrice() == null ? -1 : Double.parseDouble(skuItem.getStandardPrice()));
                            // When the response says hasStockPrice is false, the cost price is set
                            // to -3.14, which is different from the -1 used for a null stock
                            // price.
                            if(skuItem.hasStockPrice){
                                masterUnit.setCostPrice((skuItem.getStockPrice() == null ? -1 : Double.parseDouble(skuItem.getStockPrice())));
                            }else{
                                masterUnit.setCostPrice(-3.14);
                            }
                            unitBeans.add(masterUnit);
                            for (int j = 0; j < assistUnits.size(); j++) {
                                Unit unit = assistUnits.get(j);
                                UnitBean unitBean = new UnitBean(unit);
                                unitBeans.add(unitBean);
                            }
                            warehouseBean.setUnitList(unitBeans);


                            BatchBean batchBean = new BatchBean();
                            batchBean.setId(-1);
                            batchBean.setWarehouseBatchId(-1);
                            batchBean.setName("");
                            batchBean.setProductionDate("");
                            batchBean.setExpirationDate("");
                            batchBean.setUnitList(unitBeans);
                            List<BatchBean> batchBeans = new ArrayList<>();
                            batchBeans.add(batchBean);
                            warehouseBean.setBatchList(batchBeans);
                            warehouseBeans.add(warehouseBean);
                        }
                        skuBean.setWarehouseBeanList(warehouseBeans);
                    }
                }

                 // The SKU is added only after one of the warehouse branches finished without a
                 // continue.
                 skuBeans.add(skuBean);
            }
        }


        // The SKU list is set in both branches, so callers never get a null list. An item with no
        // surviving SKU is also marked not stocked.
        if(skuBeans.size() == 0){
            goodsSelectorItemBean.setStocked(false);
            goodsSelectorItemBean.setSkuBeanList(skuBeans);
        }else {
            goodsSelectorItemBean.setSkuBeanList(skuBeans);
        }

        return goodsSelectorItemBean;
    }


    /**
     * Converts a page of products into selector items in response order. Warehouse and batch rules
     * mostly follow transforToGoodsSelectorItemBean, but the virtual-inventory steps test
     * requestInfo.orderTypeForUI, the SKU name and prices come from the list fields, and products
     * whose SKUs were all filtered out are omitted. A product whose SKU list is null or empty is
     * still added, with no SKU list set on it.
     */
    private ArrayList<GoodsSelectorItemBean> transferToGoodsSelectorItemBean(OrderGoodListInfo requestInfo, InventoryListResult obj, int orderType) {
        ArrayList<GoodsSelectorItemBean> result = new ArrayList<>();

        // The FIFO flag is read once for the whole page, so all SKUs in one response use the same
        // setting.
        boolean isGoodsFIFO = CommonCache.getInstance(null).isGoodsFIFO();

        // A null response or an empty product list gives an empty result.
        if(obj != null && obj.getProductList() != null && obj.getProductList().size() > 0){
            for(int i = 0; i < obj.getProductList().size(); i++){
                InventoryListResult.ProductListBean inventoryBean = obj.getProductList().get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setId(inventoryBean.getProductId());
                goodsSelectorItemBean.setBarcode(inventoryBean.getProductCode());
                goodsSelectorItemBean.setGoodsNumber(inventoryBean.getProductNumber());
                goodsSelectorItemBean.setName(inventoryBean.getName());

                goodsSelectorItemBean.setSalePriceRange(inventoryBean.getStandardPriceRange());
                // Here the stock price range is filled from the purchase price range, while the
                // single-item converter uses stockPriceRange.
                goodsSelectorItemBean.setStockPriceRange(inventoryBean.getPurchasePriceRange());

                if(orderType == 4
                        || orderType == 6
                        || orderType == 14){
                    goodsSelectorItemBean.setReferencePriceRange(inventoryBean.getStockPriceRange());
                }else if(orderType == 0
                        || orderType == 3
                        || orderType == 5
                        || orderType == 11){
                    goodsSelectorItemBean.setReferencePriceRange(inventoryBean.getStandardPriceRange());
                }else if(orderType == 13
                        || orderType == 1
                        || orderType == 12){
                    goodsSelectorItemBean.setReferencePriceRange(inventoryBean.getPurchasePriceRange());
                }


                goodsSelectorItemBean.setPicturePath(inventoryBean.getPicSrc());
                goodsSelectorItemBean.setMasterUnit(inventoryBean.getMasterUnit());
                goodsSelectorItemBean.setStockQuantity(inventoryBean.getQuantity());
                goodsSelectorItemBean.setStocked(inventoryBean.isStocked());
                goodsSelectorItemBean.setCostKeep(inventoryBean.getCostKeep());
                goodsSelectorItemBean.setContainSku(inventoryBean.getIsSkuCombine());

                ArrayList<InventoryListResult.InventoryListbean> skuBeans = inventoryBean.getInventoryListbeans();

                ArrayList<SkuBean> finalSKuBeans = new ArrayList<>();
                if(skuBeans != null && skuBeans.size() > 0){

                    for(int k = 0; k < skuBeans.size(); k++){
                        SkuBean skuBean = new SkuBean();
                        InventoryListResult.InventoryListbean skuBean2 = skuBeans.get(k);
                        skuBean.setId(skuBean2.inventoryId);
                        // A null SKU name becomes an empty string.
                        skuBean.setName((skuBean2.skuName == null ? "" : skuBean2.skuName));
                        skuBean.setEnable(skuBean2.isShelved);
                        skuBean.setBarcode(skuBean2.barcode);
                        skuBean.setGoodsNumber(skuBean2.goodsNumber);

                        if(orderType == 4
                                || orderType == 6
                                || orderType == 14){
                            // The reference price is kept as text: for example, a stockPrice of
                            // 5.0 becomes "5.0", while a null sale or purchase price becomes "".
                            skuBean.setReferencePriceRange(skuBean2.stockPrice+"");
                        }else if(orderType == 0
                                || orderType == 3
                                || orderType == 5
                                || orderType == 11){
                            skuBean.setReferencePriceRange((skuBean2.salePrice == null? "" : skuBean2.salePrice) + "");
                        }else if(orderType == 13
                                || orderType == 1
                                || orderType == 12){
                            skuBean.setReferencePriceRange((skuBean2.purchasePrice == null? "" : skuBean2.purchasePrice) + "");
                        }


                        // Shelf life comes from the product, not the SKU, so every SKU of a
                        // product gets the same values. A period type of 0 is stored as 1.
                        skuBean.setShelfLife(inventoryBean.getGuaranteePeriod());
                        skuBean.setShelfLifeUnit(inventoryBean.getGuaranteePerioType() == 0 ? 1 : inventoryBean.getGuaranteePerioType());

                        // Manual designation comes from the product's costKeep value of 2, and
                        // manual batch is the opposite of the page-wide FIFO flag. Both can be
                        // cleared again just below for virtual inventory.
                        skuBean.setManualDesignation(inventoryBean.getCostKeep() == 2);
                        skuBean.setManualBatch(!isGoodsFIFO);

                        ArrayList<WareHouse>  inventoryDetailWarehouseBeans = skuBean2.wareHouses;
                        ArrayList<Unit>  assistUnits = skuBean2.assistUnit;
                        ArrayList<WarehouseBean> warehouseBeans = new ArrayList<>();
                        boolean isMasterActualSaleUnit;

                        if(orderType == 0
                                || orderType == 11
                                || orderType == 5
                                || orderType == 3){
                            isMasterActualSaleUnit =  skuBean2.isMasterUnitIsDefaultSaleUnit();
                        }else {
                            isMasterActualSaleUnit = true;
                        }

                        // virtual inventory adds the virtual quantity and uses no batches
                        if(requestInfo.orderTypeForUI == 11){
                            // The virtual quantity of each SKU is added to the product total. For
                            // example, a product quantity of 10 with SKUs holding virtual
                            // quantities of 2 and 3 shows 15. Batch selection is turned off so the
                            // batch layout below always takes the single-batch virtual branch.
                            goodsSelectorItemBean.setStockQuantity(goodsSelectorItemBean.getStockQuantity() + skuBean2.inventoryVirtualQuantity);
                            skuBean.setManualDesignation(false);
                            skuBean.setManualBatch(false);
                        }
                        // Check-in types use every cached warehouse with a single batch of id -1,
                        // and the SKU is always kept, even with an empty warehouse list. The
                        // continue skips the response-warehouse handling below.
                        if(OrderUtil.isCheckIn(orderType)){
                            List<WareHouse> warehouses = CommonCache.getInstance(null).getWareHouses(false);
                            if (warehouses == null || warehouses.size() == 0){
                                skuBean.setWarehouseBeanList(warehouseBeans);
                            }else {
                                for (int h = 0 ; h < warehouses.size(); h++){
                                    WareHouse wareHouse = warehouses.get(h);
                                    WarehouseBean warehouseBean = new WarehouseBean();
                                    warehouseBean.setId(wareHouse.wareHouseId);
                                    warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                    warehouseBean.setName(wareHouse.getWareHouseName());

                                    // get all available unit
                                    ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                    //master unit
                                    UnitBean masterUnit = new UnitBean(0,
                                            inventoryBean.getMasterUnit().unitName,
                                            (skuBean2.salePrice == null? -1 :Double.parseDouble(skuBean2.salePrice)),
                                            (skuBean2.purchasePrice == null? -1 :Double.parseDouble(skuBean2.purchasePrice)),
                                            wareHouse.stockQuantity, true, isMasterActualSaleUnit);
                                    // In this list path the cost price is taken straight from the
                                    // SKU's numeric stockPrice, without the -1 null default that
                                    // the single-item path uses.
                                    masterUnit.setCostPrice(skuBean2.stockPrice);
                                    unitBeans.add(masterUnit);
                                    // assit unit
                                    for (int j = 0; j < assistUnits.size(); j++){
                                        Unit unit = assistUnits.get(j);
                                        UnitBean unitBean = new UnitBean(unit);
                                        unitBeans.add(unitBean);
                                    }
                                    warehouseBean.setUnitList(unitBeans);


                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(-1);
                                    batchBean.setWarehouseBatchId(-1);
                                    batchBean.setName("");
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setUnitList(unitBeans);
                                    List<BatchBean> batchBeans = new ArrayList<>();
                                    batchBeans.add(batchBean);
                                    warehouseBean.setBatchList(batchBeans);
                                    warehouseBeans.add(warehouseBean);
                                }
                                skuBean.setWarehouseBeanList(warehouseBeans);
                            }

                            finalSKuBeans.add(skuBean);
                            continue;
                        }else {

                            // Order types 3 and 5 also take every cached warehouse and are always
                            // kept. Their cost price is the SKU stockPrice, or -3.14 when
                            // hasStockPrice is false.
                            if(orderType == 3 ||
                                    orderType == 5){
                                List<WareHouse> warehouses = CommonCache.getInstance(null).getWareHouses(false);
                                if (warehouses == null || warehouses.size() == 0){
                                    skuBean.setWarehouseBeanList(warehouseBeans);
                                }else {
                                    for (int h = 0 ; h < warehouses.size(); h++){
                                        WareHouse wareHouse = warehouses.get(h);
                                        WarehouseBean warehouseBean = new WarehouseBean();
                                        warehouseBean.setId(wareHouse.wareHouseId);
                                        warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);
                                        warehouseBean.setName(wareHouse.getWareHouseName());

                                        // get all available unit
                                        ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                        //master unit
                                        UnitBean masterUnit = new UnitBean(0,
                                                inventoryBean.getMasterUnit().unitName,
                                                (skuBean2.salePrice == null? -1 :Double.parseDouble(skuBean2.salePrice)),
                                                (skuBean2.purchasePrice == null? -1 :Double.parseDouble(skuBean2.purchasePrice)),
                                                wareHouse.stockQuantity, true, isMasterActualSaleUnit);
                                        masterUnit.setCurrentGoodsReturnPrice(skuBean2.salePrice == null? -1 :Double.parseDouble(skuBean2.salePrice));
                                        if(skuBean2.hasStockPrice){
                                            masterUnit.setCostPrice(skuBean2.stockPrice);
                                        }else{
                                            masterUnit.setCostPrice(-3.14);
                                        }
                                        unitBeans.add(masterUnit);
                                        // assit unit
                                        for (int j = 0; j < assistUnits.size(); j++){
                                            Unit unit = assistUnits.get(j);
                                            UnitBean unitBean = new UnitBean(unit);
                                            unitBeans.add(unitBean);
                                        }
                                        warehouseBean.setUnitList(unitBeans);


                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(-1);
                                        batchBean.setWarehouseBatchId(-1);
                                        batchBean.setName("");
                                        batchBean.setProductionDate("");
                                        batchBean.setExpirationDate("");
                                        batchBean.setUnitList(unitBeans);
                                        List<BatchBean> batchBeans = new ArrayList<>();
                                        batchBeans.add(batchBean);
                                        warehouseBean.setBatchList(batchBeans);
                                        warehouseBeans.add(warehouseBean);
                                    }
                                    skuBean.setWarehouseBeanList(warehouseBeans);
                                }

                                finalSKuBeans.add(skuBean);
                                continue;

                            }

                            // no warehouse info, skip this sku
                            if(inventoryDetailWarehouseBeans.size() <= 0){
                                // For the remaining types, a SKU with no response warehouses is
                                // left out of finalSKuBeans.
                                continue;
                            }else{
                                for (int h = 0 ; h < inventoryDetailWarehouseBeans.size(); h++){
                                    // Each response warehouse is checked: types 4, 0 and 13 skip
                                    // warehouses holding 0.0001 or less, and type 11 skips empty
                                    // warehouses when virtual inventory is on.
                                    WareHouse skuItemWarehouse = inventoryDetailWarehouseBeans.get(h);

                                    // hide warehouses without stock for these order types
                                    if((orderType == 4
                                            || orderType == 0
                                            || orderType == 13)
                                            && skuItemWarehouse.getStockQuantity() <= 0.0001){
                                        continue;
                                    }

                                    WarehouseBean warehouseBean = new WarehouseBean();
                                    warehouseBean.setId(skuItemWarehouse.wareHouseId);
                                    warehouseBean.setInventoryId(skuItemWarehouse.warehouseInventoryId);
                                    warehouseBean.setName(skuItemWarehouse.getWareHouseName());

                                    // get all available unit
                                    ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                    //master unit
                                    double stockQuantity = skuItemWarehouse.stockQuantity;
                                    // The virtual quantity is added based on
                                    // requestInfo.orderTypeForUI, while the hiding check below
                                    // uses the orderType argument. Both callers pass the same
                                    // value, so the two checks agree.
                                    if(requestInfo.orderTypeForUI == 11){
                                        stockQuantity += skuItemWarehouse.warehouseInventoryVirtualQuantity;
                                    }

                                    // virtual inventory without stock is hidden
                                    if(orderType == 11
                                            && CommonCache.getInstance(view.getCurContext()).isVirtualInventory()
                                    && stockQuantity <= 0.0001){
                                        continue;
                                    }

                                    //master unit
                                    UnitBean masterUnit =  new UnitBean(0,
                                            inventoryBean.getMasterUnit().unitName,
                                            (skuBean2.salePrice == null? -1 :Double.parseDouble(skuBean2.salePrice)),
                                            (skuBean2.purchasePrice == null? -1 :Double.parseDouble(skuBean2.purchasePrice)),
                                            stockQuantity, true, isMasterActualSaleUnit);

                                    // The cost price is always the SKU stockPrice. The return
                                    // price is then set from the sale price for types 3 and 5 and
                                    // from the purchase price for type 13.
                                    masterUnit.setCostPrice(skuBean2.stockPrice);
                                    if(orderType == 5
                                            || orderType == 3){
                                        masterUnit.setCurrentGoodsReturnPrice(skuBean2.salePrice == null? -1 :Double.parseDouble(skuBean2.salePrice));
                                    }else if(orderType == 13){
                                        masterUnit.setCurrentGoodsReturnPrice( skuBean2.purchasePrice == null? -1 :Double.parseDouble(skuBean2.purchasePrice));
                                    }

                                    unitBeans.add(masterUnit);
                                    // assit unit
                                    for (int j = 0; j < assistUnits.size(); j++){
                                        Unit unit = assistUnits.get(j);
                                        UnitBean unitBean = new UnitBean(unit);
                                        unitBeans.add(unitBean);
                                    }

                                    warehouseBean.setUnitList(unitBeans);

                                    // 分单品管理和批次管理
                                    List<BatchListItem> batchListItems = skuItemWarehouse.batchListItems;
                                    // The batch list is built separately for each warehouse and
                                    // only attached once the chosen branch has filled it.
                                    List<BatchBean> batchBeans = new ArrayList<>();


                                    // virutal inventory
                                    if(requestInfo.orderTypeForUI == 11){
                                        // Virtual inventory gets one batch with id 0 holding a
                                        // copy of the units, whose master quantity already
                                        // includes the virtual part.
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(0);
                                        batchBean.setWarehouseBatchId(0);
                                        batchBean.setName("");
                                        batchBean.setProductionDate("");
                                        batchBean.setExpirationDate("");
                                        batchBean.setUnitList(copyUnitList(unitBeans));
                                        batchBeans.add(batchBean);
                                        warehouseBean.setBatchList(batchBeans);
                                    }
                                    else
                                    {

                                        if(skuBean.isManualDesignation())
                                        {
                                            // A manually designated SKU with no response batches
                                            // keeps the warehouse only for types 3, 5 and 13. The
                                            // continue at the other types moves on to the next
                                            // warehouse, so that warehouse is never added.
                                            if(batchListItems == null|| batchListItems.size() == 0){

                                                if(orderType == 3
                                                        ||orderType == 5
                                                        ||orderType == 13) {
                                                    // a placeholder batch without batch data
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(0);
                                                    batchBean.setWarehouseBatchId(0);
                                                    batchBean.setName("");
                                                    batchBean.setProductionDate("");
                                                    batchBean.setExpirationDate("");
                                                    batchBean.setUnitList(copyUnitList(unitBeans));
                                                    batchBeans.add(batchBean);
                                                    warehouseBean.setBatchList(batchBeans);

                                                }else {
                                                    continue;
                                                }
                                            }else {

                                                // Each response batch gets its own copy of the
                                                // units, with the batch quantity and prices on the
                                                // master unit at index 0, the same as the
                                                // single-item converter.
                                                for (int q = 0; q < batchListItems.size(); q++) {
                                                    BatchListItem batchListItem = batchListItems.get(q);
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(batchListItem.batchId);
                                                    batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                    batchBean.setName(batchListItem.batchName);
                                                    batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                    batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));

                                                    ArrayList<UnitBean> units = copyUnitList(unitBeans);
                                                    units.get(0).setStockQuantity(batchListItem.quantity);

                                                    if(orderType == 5
                                                            || orderType == 3){
                                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                    }else if(orderType == 13){
                                                        units.get(0).setStockPrice(batchListItem.stockPrice);
                                                        units.get(0).setCostPrice(batchListItem.stockPrice);
                                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                    }

                                                    units.get(0).setCostPrice(batchListItem.stockPrice);
                                                    batchBean.setUnitList(units);
                                                    batchBeans.add(batchBean);
                                                }
                                                warehouseBean.setBatchList(batchBeans);
                                            }
                                        }else if(isGoodsFIFO){
                                            // fifo
                                            BatchBean batchBean = new BatchBean();
                                            // With FIFO on and no manual designation, the
                                            // warehouse shows one batch with id 0 and the
                                            // warehouse-level quantity.
                                            batchBean.setId(0);
                                            batchBean.setWarehouseBatchId(0);
                                            batchBean.setName("");
                                            batchBean.setProductionDate("");
                                            batchBean.setExpirationDate("");
                                            batchBean.setUnitList(copyUnitList(unitBeans));
                                            batchBeans.add(batchBean);
                                            warehouseBean.setBatchList(batchBeans);

                                        }else{
                                            // Without FIFO, response batches are used when
                                            // present. Otherwise the same rule applies as for
                                            // manual designation: a placeholder batch for types 3,
                                            // 5 and 13, and a skipped warehouse for the rest.
                                            if(batchListItems == null|| batchListItems.size() == 0){

                                                if(orderType == 3
                                                        ||orderType == 5
                                                        ||orderType == 13) {
                                                    // a placeholder batch without batch data
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(0);
                                                    batchBean.setWarehouseBatchId(0);
                                                    batchBean.setName("");
                                                    batchBean.setProductionDate("");
                                                    batchBean.setExpirationDate("");
                                                    batchBean.setUnitList(copyUnitList(unitBeans));
                                                    batchBeans.add(batchBean);
                                                    warehouseBean.setBatchList(batchBeans);

                                                }else {
                                                    continue;
                                                }
                                            }else {

                                                for (int q = 0; q < batchListItems.size(); q++) {
                                                    BatchListItem batchListItem = batchListItems.get(q);
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(batchListItem.batchId);
                                                    batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                    batchBean.setName(batchListItem.batchName);
                                                    batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                    batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));

                                                    unitBeans.get(0).setStockQuantity(batchListItem.quantity);

                                                    ArrayList<UnitBean> units = copyUnitList(unitBeans);
                                                    units.get(0).setStockQuantity(batchListItem.quantity);
                                                    if(orderType == 5
                                                            || orderType == 3){
                                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                    }else if(orderType == 13){
                                                        units.get(0).setStockPrice(batchListItem.stockPrice);
                                                        units.get(0).setCostPrice(batchListItem.stockPrice);
                                                        units.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                    }

                                                    units.get(0).setCostPrice(batchListItem.stockPrice);
                                                    batchBean.setUnitList(units);
                                                    batchBeans.add(batchBean);

                                                }
                                                warehouseBean.setBatchList(batchBeans);
                                            }

                                        }
                                    }

                                    // 调拨单特殊处理
                                    if(orderType == 6){
                                        // Allocation warehouses are ordered with the check-out
                                        // side at index 0, and the list is capped at two entries.
                                        // A warehouse whose in and out ids do not form one valid
                                        // side is logged and dropped.
                                        if (skuItemWarehouse.inWarehouseId > 0 && skuItemWarehouse.outWarehouseId < 0) {
                                            warehouseBean.setCheckoutWarehouse(false);
                                            if(warehouseBeans.size() == 1 || warehouseBeans.size() == 0) {
                                                warehouseBeans.add( warehouseBean);
                                            }else {
                                                LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                            }
                                        } else if (skuItemWarehouse.inWarehouseId < 0 && skuItemWarehouse.outWarehouseId > 0) {
                                            warehouseBean.setCheckoutWarehouse(true);
                                            if(warehouseBeans.size() == 0) {
                                                warehouseBeans.add(warehouseBean);
                                            }else if(warehouseBeans.size() == 1 ) {
                                                warehouseBeans.add(0, warehouseBean);
                                            }else {
                                                LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                            }
                                        }else {
                                            LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                                        }
                                    }else{
                                        warehouseBeans.add( warehouseBean);
                                    }
                                }

                                // 空仓库直接忽略
                                if(warehouseBeans.size() == 0){
                                    // A SKU that ended with no warehouses is not added to
                                    // finalSKuBeans.
                                    continue;
                                }else {
                                    skuBean.setWarehouseBeanList(warehouseBeans);

                                    // 针对调拨 补上一层仓库数据
                                    if(orderType == 6 && warehouseBeans.size() == 1){

                                        // When only one allocation side came back, a warehouse for
                                        // requestInfo.inWarehouseId is added from the cache, with
                                        // inventory id -1, zero prices and stock, and a single
                                        // batch with id -1. The list was already set on the SKU
                                        // above, so this addition changes the same list.
                                        WareHouse outWarehouse = CommonCache.getInstance(view.getCurContext()).getWarehouseById(requestInfo.inWarehouseId);
                                        WarehouseBean warehouseBean = new WarehouseBean();
                                        warehouseBean.setId(requestInfo.inWarehouseId);
                                        warehouseBean.setInventoryId(-1);
                                        warehouseBean.setName(outWarehouse == null ? "" : outWarehouse.getWareHouseName());

                                        ArrayList<UnitBean> unitBeans = new ArrayList<>();

                                        String masterName = warehouseBeans.get(0).getMasterUnitName();
                                        UnitBean masterUnit =  new UnitBean(0,masterName,
                                                0
                                                ,0
                                                ,0.00

                                                , true, false);
                                        masterUnit.setCostPrice(0.00);
                                        unitBeans.add(masterUnit);
                                        warehouseBean.setUnitList(unitBeans);


                                        // always give a virtual batch
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(-1);
                                        batchBean.setWarehouseBatchId(-1);
                                        batchBean.setName("");
                                        batchBean.setProductionDate("");
                                        batchBean.setExpirationDate("");
                                        batchBean.setUnitList(unitBeans);
                                        List<BatchBean> batchBeans1 = new ArrayList<>();
                                        batchBeans1.add(batchBean);
                                        warehouseBean.setBatchList(batchBeans1);
                                        warehouseBeans.add(warehouseBean);
                                    }

                                    // The SKU is added only on the path where at least one
                                    // warehouse survived.
                                    finalSKuBeans.add(skuBean);
                                }
                            }
                        }
                    }

                    // A product whose SKUs were all filtered out is left out of the page entirely.
                    if(finalSKuBeans.size() == 0){
                        continue;
                    }else {
                        goodsSelectorItemBean.setSkuBeanList(finalSKuBeans);
                    }
                }
                result.add(goodsSelectorItemBean);
            }
        }
        return result;
    }

    /**
     * Makes new UnitBean objects carrying the listed properties of each source unit, in the same
     * order, so index 0 is still the master unit. Batches built from the copy can change their own
     * quantities and prices without touching the warehouse list. Only the properties named here
     * are carried over, and an empty list gives an empty copy.
     */
    private ArrayList<UnitBean> copyUnitList(ArrayList<UnitBean> unitBeans) {
        ArrayList<UnitBean> units = new ArrayList<>();

        for(int i = 0 ; i < unitBeans.size(); i++){
            UnitBean one = unitBeans.get(i);
            UnitBean src = new UnitBean();
            src.setId(one.getId());
            src.setName(one.getName());
            src.setSalePrice(one.getSalePrice());
            src.setStockPrice(one.getStockPrice());
            src.setCostPrice(one.getCostPrice());
            src.setStockQuantity(one.getStockQuantity());
            src.setActualQuantity(one.getActualQuantity());
            src.setActualSalePrice(one.getActualSalePrice());
            src.setActualStockPrice(one.getActualStockPrice());
            src.setActualQuantity(one.getActualQuantity());
            src.setMasterUnit(one.isMasterUnit());
            src.setHasFixedConversion(one.isHasFixedConversion());
            src.setConversion(one.getConversion());
            src.setConversionMasterQuantity(one.getConversionMasterQuantity());
            src.setConversionAssistantQuantity(one.getConversionAssistantQuantity());
            src.setDefaultSaleUnit(one.isDefaultSaleUnit());
            src.setActualSaleUnit(one.isActualSaleUnit());
            src.setCurrentGoodsReturnPrice(one.getCurrentGoodsReturnPrice());
            units.add(src);
        }


        return units;
    }

    private OrderInventoryListInfo getOrderInventoryListInfo(OrderBean orderBean) {
        OrderInventoryListInfo info = new OrderInventoryListInfo();
        ArrayList<Long> inventorys  = new ArrayList<>();

        // Collects the id of every SKU of every goods item in order, with duplicates kept. For
        // example, goods A with SKUs 11 and 12 and goods B with SKU 21 give [11, 12, 21]. Null
        // items and items without SKUs add nothing.
        List<GoodsSelectorItemBean> items = orderBean.getGoodsSelectorItemBeanList();
        if(items != null && items.size() > 0){
            for (int i = 0; i < items.size(); i++){
                GoodsSelectorItemBean itemBean = items.get(i);
                if (itemBean != null){
                    ArrayList<SkuBean> skus = (ArrayList<SkuBean>)itemBean.getSkuBeanList();
                    if(skus != null && skus.size() > 0){
                        for (int j = 0; j < skus.size(); j++){
                            SkuBean skuBean = skus.get(j);
                            inventorys.add(skuBean.getId());
                        }
                    }
                }
            }

            info.inventoryIdList = inventorys;
            // Quantities are asked for the default warehouse from CommonCache, whichever
            // warehouses the SKUs were built with.
            info.warehouseId = CommonCache.getInstance(null).getDefaultWareHouseID();
            return info;
        }else {
            // An order with no goods gives null instead of an empty request.
            return null;
        }
    }

    private OrderBean updateOrderInventoryQuantity(OrderBean orderBean, OrderInventoryListResult obj) {
        // The price object is keyed by SKU id. Each entry holds a total "quantity" and a
        // "batch_list" of objects with "batch_id" and "quantity". Without it the order is returned
        // unchanged.
        JSONObject priceObject = obj.getPriceObject();
        LogUtil.e("ssd test : get inventory list result : " + obj.inventoryList);
        if (priceObject == null){
            return  orderBean;
        }


        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();
        // Every SKU of every goods item is matched to its entry by comparing the id as text. SKUs
        // with no entry, or with no warehouses, keep the quantities they had.
        for(int i = 0; i < goodsSelectorItemBeans.size(); i++){
            GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
            if(goodsSelectorItemBean != null){
                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>)goodsSelectorItemBean.getSkuBeanList();
                if(skuBeans != null && skuBeans.size() > 0){
                    for(int j = 0; j < skuBeans.size(); j++){

                        SkuBean bean =skuBeans.get(j);
                        JSONObject goodsObject = null;
                        boolean find = false;
                        String skuId = bean.getId() + "";
                        for (Iterator iterator = priceObject.keys(); iterator.hasNext();) {
                            String key = iterator.next() + "";
                            if(skuId.equalsIgnoreCase(key)){
                                goodsObject = priceObject.optJSONObject(key);
                                find = true;
                                break;
                            }
                        }


                        List<WarehouseBean> warehouseBeanList = bean.getWarehouseBeanList();
                        if(warehouseBeanList == null || warehouseBeanList.size() <= 0 || !find){
                            continue;
                        }

                        for(int k = 0; k < warehouseBeanList.size(); k++){

                            // Every warehouse of the SKU gets the same total quantity, because the
                            // entry is not broken down by warehouse. org.json's optDouble returns
                            // NaN when "quantity" is missing.
                            WarehouseBean warehouseBean = warehouseBeanList.get(k);
                            // warehouse master unit
                            warehouseBean.getMasterUnit().setStockQuantity(goodsObject.optDouble("quantity"));

                            // batch
                            List<BatchBean> batchBeanList = warehouseBean.getBatchList();

                            // Only the first batch of each warehouse is refreshed, because a draft
                            // line refers to a single batch.
                            JSONArray batchListArray = goodsObject.optJSONArray("batch_list");
                            boolean manualDesignation = bean.isManualDesignation();
                            // For manual designation, the first batch's id is looked up in
                            // batch_list. A match takes that batch's quantity, and an empty list
                            // or no match sets 0. For example, with [{"batch_id":5,"quantity":3}],
                            // batch 5 gets 3 and batch 6 gets 0.
                            if(manualDesignation){
                                // 批次管理
                                if(batchListArray == null || batchListArray.length() == 0){
                                    batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                                }else {
                                    boolean batchFind = false;
                                    //指定批次只有一个
                                    for(int h = 0; h < batchListArray.length(); h++){
                                        BatchBean batch = batchBeanList.get(0);
                                        try{
                                            // A batch_list element that cannot be read as an
                                            // object only prints its stack trace, and the loop
                                            // moves on to the next element.
                                            JSONObject batchOne = batchListArray.getJSONObject(h);
                                            long batchId = batchOne.optLong("batch_id");
                                            if(batchOne != null && batchId == batch.getId()){
                                                batchFind = true;
                                                batch.getMasterUnit().setStockQuantity(batchOne.optDouble("quantity"));
                                                break;
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    if(!batchFind){
                                        batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                                    }
                                }

                            }else if(bean.isManualBatch()) {
                                // A manual-batch SKU uses the same batch_id lookup as manual
                                // designation, with 0 when nothing matches.
                                if(batchListArray == null || batchListArray.length() == 0){
                                    batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                                }else {
                                    boolean batchFind = false;
                                    //指定批次只有一个
                                    for(int h = 0; h < batchListArray.length(); h++){
                                        BatchBean batch = batchBeanList.get(0);
                                        try{
                                            JSONObject batchOne = batchListArray.getJSONObject(h);
                                            long batchId = batchOne.optLong("batch_id");
                                            if(batchOne != null && batchId == batch.getId()){
                                                batchFind = true;
                                                batch.getMasterUnit().setStockQuantity(batchOne.optDouble("quantity"));
                                                break;
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    if(!batchFind){
                                        batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                                    }
                                }
                            }else{
                                // fifo
                                batchBeanList.get(0).getMasterUnit().setStockQuantity(goodsObject.optDouble("quantity"));
                            }
                        }
                    }
                }
            }
        }


        // The same OrderBean is returned after being changed in place, and
        // getOrderInventoryListQuantity passes it straight to the view.
        return orderBean;

    }

}
