package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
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

/**
 * Company-wide lookups: shops, settings, privileges, categories, accounts, warehouses and
 * printers.
 */
public class GlobalItemContract {
    public interface IGlobalItemView extends BaseViewInterface {
        // to main page
        void toMain();

        // update ui information
        void updateView();
    }

    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    public interface IGlobalItemPresenter {
    }

    /**
     * Results arrive only through the HttpResultCallBack, never as return values. Requests with
     * nothing to send pass an EmptyResult; getAttrKeyList, getSkuQuery and getTagQuery take no
     * request object. The three category queries share the CategoryListItem result. Both printer
     * queries take a PrinterSettingRequestInfo but return different types, so the method called,
     * not the argument, decides which setting comes back. getScanOrder and setScanOrder exchange
     * the same SettingScanOrderInfo, so a fetched value can be edited and sent back.
     */
    public interface IGlobalItemModel {
        // get company shop list
        void getShopList(ShopListInfo shopListInfo, HttpResultCallBack<ArrayList<ShopItem>> callBack);

        // get cashier status
        void getCahsierStatus(EmptyResult emptyResult, HttpResultCallBack<CashierStatusInfo> callBack);

        // get number guide status
        void getAutoNo(EmptyResult emptyResult, HttpResultCallBack<CreateNumberGuideResult> callBack);

        // get print extra message
        void getPrintExtraMessage(ShopIdItem shopIdItem, HttpResultCallBack<PrintExtraResult> callBack);

        // get company privilege info
        void getPrivList(PrivGetInfo privGetInfo, HttpResultCallBack<ArrayList<PrivGetResult>> callBack);

        // get company extra cost list
        void getCompanyExtraCostList(EmptyResult emptyResult, HttpResultCallBack<ArrayList<ExtraCostResult>> callBack);

        // get company finance extra cost list by search info
        void getCompanyFinanceExtraCostList(FinanceAccountSearchInfo searchInfo, HttpResultCallBack<FinanceAccountSearchResult> callBack);

        // get company attribute key list
        void getAttrKeyList(HttpResultCallBack<ArrayList<AttrKeyInfo>> callBack);

        // get company batch list
        void getCompanyBatchList(EmptyResult emptyResult, HttpResultCallBack<BatchList> callBack);

        // get company employee list
        void getCompanyEmployeeQuery(ShopListInfo shopIdInfo, HttpResultCallBack<EmployeeListResult> callBack);

        // get company goods category list
        void getCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> callBack);

        // get supplier category list
        void getSupplierCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> callBack);

        // get customer category list
        void getCustomerCategoryQuery(EmptyResult emptyResult, HttpResultCallBack<CategoryListItem> callBack);

        // get goods sku list
        void getSkuQuery(HttpResultCallBack<List<SkuKeyItem>> callBack);

        // get goods tag list
        void getTagQuery(HttpResultCallBack<List<TagItem>> callBack);

        // get company account list
        void getAccountPayList(AccountInfo accountInfo, HttpResultCallBack<AccountListResult> callBack);

        // get ware house list
        void getWareHouseQuery(ShopIdItem shopIdItem, HttpResultCallBack<WareHouseListResult> callBack);

        // get fifo setting
        void getFIFO(FIFOInfo fifoInfo, HttpResultCallBack<FIFOResult> callBack);

        // get scan order setting
        void getScanOrder(EmptyResult emptyResult, HttpResultCallBack<SettingScanOrderInfo> callBack);

        // set scan order setting
        void setScanOrder(SettingScanOrderInfo info, HttpResultCallBack<EmptyResult> callBack);

        // get printer setting
        void getPrinterSettingInfo(PrinterSettingRequestInfo infoRequest, HttpResultCallBack<PrinterSettingModelInfo> callBack);

        // get checkout printer setting
        void getCheckoutPrinterSettingInfo(PrinterSettingRequestInfo infoRequest, HttpResultCallBack<PrintTemplateInfo> callBack);

        // get subunit switch setting
        void getSubunitSwitch(EmptyResult emptyResult, HttpResultCallBack<SubunitSwitchInfo> callBack);
    }
}
