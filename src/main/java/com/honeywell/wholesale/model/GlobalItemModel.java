/*
 * Fetches shared reference and settings data from the server, such as attribute, SKU and tag keys,
 * category trees, warehouses, shops, printer settings and privileges. Methods with a body pass a
 * request object to a getAPIService() call and hand that call, with the callback, to the inherited
 * subscribe, so their results arrive asynchronously through HttpResultCallBack. Requests that need
 * no parameters carry an EmptyResult, either built inside the method or supplied by the caller.
 * Nothing is cached or stored in the model.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GlobalItemContract;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.BatchList;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExtraCostResult;
import com.honeywell.wholesale.entity.FIFOInfo;
import com.honeywell.wholesale.entity.FIFOResult;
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
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class GlobalItemModel extends BaseModel implements GlobalItemContract.IGlobalItemModel {

    @Override
    public void getAttrKeyList(HttpResultCallBack<ArrayList<AttrKeyInfo>> callBack) {
        // These first three queries build a fresh EmptyResult as the request body, so callers pass
        // only the callback.
        subscribe(getAPIService().attrKeyList(new EmptyResult()), callBack);
    }

    @Override
    public void getSkuQuery(HttpResultCallBack<List<SkuKeyItem>> callBack) {
        subscribe(getAPIService().getSKUQuery(new EmptyResult()), callBack);
    }

    @Override
    public void getTagQuery(HttpResultCallBack<List<TagItem>> callBack) {
        subscribe(getAPIService().getTagQuery(new EmptyResult()), callBack);
    }

    @Override
    public void getCategoryQuery(EmptyResult info, HttpResultCallBack<CategoryListItem> callBack) {
        // Here the caller supplies the EmptyResult; the product, customer and supplier category
        // queries all reply with a CategoryListItem and differ only in the service call.
        subscribe(getAPIService().getCategoryQuery(info), callBack);
    }

    @Override
    public void getCustomerCategoryQuery(EmptyResult info, HttpResultCallBack<CategoryListItem> callBack) {
        subscribe(getAPIService().getCustomerCategoryQuery(info), callBack);
    }

    @Override
    public void getSupplierCategoryQuery(EmptyResult info, HttpResultCallBack<CategoryListItem> callBack) {
        subscribe(getAPIService().getSupplierCategoryQuery(info), callBack);
    }

    @Override
    public void getWareHouseQuery(ShopIdItem item, HttpResultCallBack<WareHouseListResult> callBack) {
        // Warehouses are queried for one shop through the ShopIdItem and returned as a
        // WareHouseListResult.
        subscribe(getAPIService().getWarehouseQuery(item), callBack);
    }

    @Override
    public void getAccountPayList(AccountInfo info, HttpResultCallBack<AccountListResult> callBack) {
        // Payment accounts are selected by the AccountInfo request and returned as an
        // AccountListResult.
        subscribe(getAPIService().getAccountPayList(info), callBack);
    }

    @Override
    public void getSubunitSwitch(EmptyResult info, HttpResultCallBack<SubunitSwitchInfo> callBack) {
        // The request carries no parameters; the reply is a SubunitSwitchInfo.
        subscribe(getAPIService().getSubunitSwitch(info), callBack);
    }

    @Override
    public void getCompanyEmployeeQuery(ShopListInfo info, HttpResultCallBack<EmployeeListResult> callBack) {
        // Employees are filtered by a ShopListInfo, the same request type that getShopList sends.
        subscribe(getAPIService().getCompanyEmployeeQuery(info), callBack);
    }

    @Override
    public void getCompanyBatchList(EmptyResult info, HttpResultCallBack<BatchList> callBack) {
        // The contract method getCompanyBatchList maps to the service call getCompanyBatchQuery.
        subscribe(getAPIService().getCompanyBatchQuery(info), callBack);
    }

    @Override
    public void getCompanyExtraCostList(EmptyResult info, HttpResultCallBack<ArrayList<ExtraCostResult>> callBack) {
        // Extra cost items arrive as an ArrayList of ExtraCostResult, while the finance variant
        // below takes a search request and returns a FinanceAccountSearchResult.
        subscribe(getAPIService().getExtraCostList(info), callBack);
    }

    @Override
    public void getCompanyFinanceExtraCostList(FinanceAccountSearchInfo info, HttpResultCallBack<FinanceAccountSearchResult> callBack) {
        subscribe(getAPIService().getFinanceExtraCostList(info), callBack);
    }

    @Override
    public void getShopList(ShopListInfo info, HttpResultCallBack<ArrayList<ShopItem>> callBack) {
        // Shops come back as a plain ArrayList of ShopItem rather than a wrapping result type.
        subscribe(getAPIService().getShopList(info), callBack);
    }

    @Override
    public void getPrintExtraMessage(ShopIdItem info, HttpResultCallBack<PrintExtraResult> callBack) {
    }

    @Override
    public void getAutoNo(EmptyResult info, HttpResultCallBack<CreateNumberGuideResult> callBack) {
        // getAutoNo maps to getProductNumberGuide, which replies with a CreateNumberGuideResult.
        subscribe(getAPIService().getProductNumberGuide(info), callBack);
    }

    @Override
    public void getCahsierStatus(EmptyResult info, HttpResultCallBack<CashierStatusInfo> callBack) {
        // Calls getCashierStatus; the reply is a CashierStatusInfo.
        subscribe(getAPIService().getCashierStatus(info), callBack);
    }

    @Override
    public void getPrinterSettingInfo(PrinterSettingRequestInfo info, HttpResultCallBack<PrinterSettingModelInfo> callBack) {
        // Both printer queries take the same PrinterSettingRequestInfo; this one returns a
        // PrinterSettingModelInfo and the checkout variant returns a PrintTemplateInfo.
        subscribe(getAPIService().getPrinterSettingModel(info), callBack);
    }

    @Override
    public void getCheckoutPrinterSettingInfo(PrinterSettingRequestInfo info, HttpResultCallBack<PrintTemplateInfo> callBack) {
        subscribe(getAPIService().getCheckoutPrinterSettingModel(info), callBack);
    }

    @Override
    public void getScanOrder(EmptyResult info, HttpResultCallBack<SettingScanOrderInfo> callBack) {
        // Reads the scan order setting; setScanOrder below sends the same SettingScanOrderInfo
        // type back.
        subscribe(getAPIService().getScanOrder(info), callBack);
    }

    @Override
    public void setScanOrder(SettingScanOrderInfo info, HttpResultCallBack<EmptyResult> callBack) {
        // The write replies with EmptyResult, so success is signalled only through the callback.
        subscribe(getAPIService().setScanOrder(info), callBack);
    }

    @Override
    public void getPrivList(PrivGetInfo info, HttpResultCallBack<ArrayList<PrivGetResult>> callBack) {
        // Privileges are queried through getPrivQuery and returned as an ArrayList of
        // PrivGetResult.
        subscribe(getAPIService().getPrivQuery(info), callBack);
    }

    @Override
    public void getFIFO(FIFOInfo info, HttpResultCallBack<FIFOResult> callBack) {
        // FIFO data is requested with a FIFOInfo and answered with a FIFOResult.
        subscribe(getAPIService().getFIFO(info), callBack);
    }

}
