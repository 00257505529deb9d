/*
 * Declares the Retrofit contract the app uses to talk to its wholesale back end. Most methods bind
 * one POST path, send their argument as the request body and return an RxJava Observable whose
 * reply is parsed into a typed HttpResult. The calls cover catalogue and contacts, orders and
 * drafts, payments, printing, owner reports, and account and login. Many paths, such as
 * order/generate, order/detail, draft and the ranking reports, are shared by several methods that
 * differ only in the body type sent and the type the reply is parsed into. The interface holds no
 * state and does not enforce any order of calls; callers chain the Observables themselves.
 */
package com.honeywell.wholesale.net;

import com.honeywell.wholesale.entity.AddPrintTemplateResult;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderDetailResult;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.AttrKeyIdInfo;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.AttrKeyNameInfo;
import com.honeywell.wholesale.entity.AutoCreateNumberInfo;
import com.honeywell.wholesale.entity.AutoCreateNumberResult;
import com.honeywell.wholesale.entity.BatchAddInfo;
import com.honeywell.wholesale.entity.BatchList;
import com.honeywell.wholesale.entity.BatchSelectItemResult;
import com.honeywell.wholesale.entity.BatchSelectedItemInfo;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.CategoryAddResult;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.ContactPayReceiveListInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderDetailInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.CreateNumberInfo;
import com.honeywell.wholesale.entity.CreateNumberResult;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerDetailResult;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmployeeExpireTime;
import com.honeywell.wholesale.entity.EmployeeId;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.ExtraCostResult;
import com.honeywell.wholesale.entity.FIFOInfo;
import com.honeywell.wholesale.entity.FIFOResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity.GoodsAddDetailInfo;
import com.honeywell.wholesale.entity.GoodsDeleteInfo;
import com.honeywell.wholesale.entity.GoodsDeleteResult;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.entity.GoodsListResult2;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.GoodsUpdateDetailInfo;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListInfo;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayListResult;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.PrintExtraResult;
import com.honeywell.wholesale.entity.PrintOnPCInfo;
import com.honeywell.wholesale.entity.PrintTemplateInfo;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity.PrinterSettingRequestInfo;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivSetInfo;
import com.honeywell.wholesale.entity.ProductBuyBacthListInfo;
import com.honeywell.wholesale.entity.ProductBuyBatchListResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.entity.PurchasePayInfo;
import com.honeywell.wholesale.entity.PurchaseRollBackInfo;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalInfo;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalResult;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SalePreOrderDetailResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.SetPayOfflineInfo;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.SkuValueAddInfo;
import com.honeywell.wholesale.entity.SkuValueResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.entity.SubunitSwitchInfo;
import com.honeywell.wholesale.entity.SupplierDeleteInfo;
import com.honeywell.wholesale.entity.SupplierListInfo;
import com.honeywell.wholesale.entity.SupplierListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity.TagValueAddInfo;
import com.honeywell.wholesale.entity.TagValueAddResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.WareHouseListResult;
import com.honeywell.wholesale.entity.WarehouseEditInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.entity.boss.BossCashResult;
import com.honeywell.wholesale.entity.boss.BossCustomerPayableResult;
import com.honeywell.wholesale.entity.boss.BossCustomerReceivableResult;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.entity.boss.BossHomeInfo;
import com.honeywell.wholesale.entity.boss.BossHomeResult;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.entity.boss.BossProfitResult;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.entity.boss.BossSupplierPayableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierReceivableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.entity.boss.RankCustomerAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankCustomerOrderResult;
import com.honeywell.wholesale.entity.boss.RankCustomerProfitResult;
import com.honeywell.wholesale.entity.boss.RankCustomerSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeOrderResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeProfitResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeSaleResult;
import com.honeywell.wholesale.entity.boss.RankGoodsOrderResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitRateResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitResult;
import com.honeywell.wholesale.entity.boss.RankGoodsSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.entity.entity_profile.AccountInfo;
import com.honeywell.wholesale.entity.entity_profile.AccountListResult;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryListItem;
import com.honeywell.wholesale.entity.entity_profile.ContactCustomerIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactCustomerItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierItem;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity.printtemplate.PrintTptSettingsListInfo;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfoResult;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerify;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftRegisterInfo;
import com.honeywell.wholesale.entity.soft.SoftResetPwdInfo;
import com.honeywell.wholesale.entity.soft.SoftResetPwdResult;
import com.honeywell.wholesale.entity.soft.SoftUserInfo;
import com.honeywell.wholesale.entity.soft.UserRegisterinfoResult;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.model.BillingDraftDeleteAllInfo;
import com.honeywell.wholesale.ui.util.AppUpgrade.AppUpgradeInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Implementations come from Retrofit.create at runtime, and relative paths resolve against that
 * Retrofit instance's base URL. Because every method returns an Observable, no request goes out
 * until something subscribes, and each new subscription sends the request again.
 */
public interface APIService {

    /**
     * Uses the sale cancel request and result types for the allocate_warehouse cancel path, so any
     * field added to SaleOrderCancelInfo for sales is serialized into this request too.
     */
    @POST("order/allocate_warehouse/cancel")
    Observable<HttpResult<SaleOrderCancelResult>> AllocationRollback(@Body SaleOrderCancelInfo body);

    /**
     * Returns the created batch as a BatchOriBean rather than a bare id, so the caller can use the
     * reply directly without a follow-up getCompanyBatchQuery.
     */
    @POST("batch/add")
    Observable<HttpResult<BatchOriBean>> addBatch(@Body BatchAddInfo body);

    /**
     * The same CategoryAddInfo body and CategoryAddResult reply are shared with the customer and
     * supplier category adds; only the path decides which category tree receives the entry.
     */
    @POST("category/add")
    Observable<HttpResult<CategoryAddResult>> addCategory(@Body CategoryAddInfo body);

    @POST("customer/category/add")
    Observable<HttpResult<CategoryAddResult>> addCustomerCategory(@Body CategoryAddInfo body);

    /**
     * Replies with a ContactCustomerIdItem, which is also the body type deleteCustomerInfo takes,
     * so the returned id can be passed straight to a later delete.
     */
    @POST("customer/add")
    Observable<HttpResult<ContactCustomerIdItem>> addCustomerInfo(@Body ContactCustomerItem body);

    @POST("employee/add")
    Observable<HttpResult<EmployeeId>> addEmployee(@Body EmployeeItem body);

    /**
     * Multipart twin of addEmployee. The employee data travels in the part named request_body, and
     * each PartMap entry becomes another part named by its key. As a String, request_body goes
     * through the configured converter, unlike addPrintTemplate, which hands over a ready
     * RequestBody.
     */
    @Multipart
    @POST("pic/employee/add")
    Observable<HttpResult<EmployeeId>> addEmployeeWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * The plain and multipart adds share GoodsEditDetailResult as their reply, so one handler can
     * serve both whichever the caller chose.
     */
    @POST("sku_product/add")
    Observable<HttpResult<GoodsEditDetailResult>> addGoodInfo(@Body GoodsAddDetailInfo body);

    @Multipart
    @POST("pic/sku_product/add")
    Observable<HttpResult<GoodsEditDetailResult>> addGoodInfoWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * The request_body part is a ready RequestBody, so no converter touches it; the caller sets
     * its content type and bytes.
     */
    @Multipart
    @POST("pic/print_template/add")
    Observable<HttpResult<AddPrintTemplateResult>> addPrintTemplate(@Part("request_body") RequestBody requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Returns EmptyResult, so no id of the new role comes back; a caller that needs it must
     * re-read the list through getRoleQuery.
     */
    @POST("role/add")
    Observable<HttpResult<EmptyResult>> addRoleItem(@Body RoleItem body);

    /**
     * Sends and receives ShopItem, so the reply can replace the local object with whatever the
     * server filled in.
     */
    @POST("shop/add")
    Observable<HttpResult<ShopItem>> addShop(@Body ShopItem body);

    @Multipart
    @POST("pic/shop/add")
    Observable<HttpResult<ShopItem>> addShopWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Adds a value under an SKU key; the keys themselves come from getSKUQuery.
     */
    @POST("sku_value/add")
    Observable<HttpResult<SkuValueResult>> addSkuValue(@Body SkuValueAddInfo body);

    @POST("supplier/category/add")
    Observable<HttpResult<CategoryAddResult>> addSupplierCategory(@Body CategoryAddInfo body);

    /**
     * Replies with a ContactSupplierIdItem, the same type getSupplierDetailInfo takes to read the
     * supplier back.
     */
    @POST("supplier/add")
    Observable<HttpResult<ContactSupplierIdItem>> addSupplierInfo(@Body ContactSupplierItem body);

    @POST("tag_value/add")
    Observable<HttpResult<TagValueAddResult>> addTagValue(@Body TagValueAddInfo body);

    /**
     * Create and update both take WarehouseEditInfo and both return the full WareHouse, so one
     * edit form can drive either call.
     */
    @POST("warehouses/add")
    Observable<HttpResult<WareHouse>> addWarehouse(@Body WarehouseEditInfo body);

    /**
     * The attr_key family: add sends only a name and gets an id back, while delete and edit both
     * answer with AttrKeyIdInfo.
     */
    @POST("attr_key/add")
    Observable<HttpResult<AttrKeyIdInfo>> attrKeyAdd(@Body AttrKeyNameInfo body);

    @POST("attr_key/delete")
    Observable<HttpResult<AttrKeyIdInfo>> attrKeyDelete(@Body AttrKeyIdInfo body);

    /**
     * The body is an EmptyResult instance; the reply is a plain ArrayList inside HttpResult rather
     * than a wrapper object.
     */
    @POST("attr_key/list")
    Observable<HttpResult<ArrayList<AttrKeyInfo>>> attrKeyList(@Body EmptyResult body);

    @POST("attr_key/edit")
    Observable<HttpResult<AttrKeyIdInfo>> attrKeyUpdate(@Body AttrKeyInfo body);

    /**
     * Block and delete take the same WarehouseIdItem body and are told apart only by path.
     */
    @POST("warehouses/block")
    Observable<HttpResult<EmptyResult>> blockWarehouse(@Body WarehouseIdItem body);

    /**
     * Shares order/cancel with cancelOrder and purchaseOrderCancel; each method serializes a
     * different body type and parses the reply into its own result type.
     */
    @POST("order/cancel")
    Observable<HttpResult<CostIncomeOrderCancelResult>> cancelCostIncomeOrder(@Body CostIncomeOrderCancelInfo body);

    /**
     * Goods return orders are cancelled through the refund path, separate from the generic
     * order/cancel.
     */
    @POST("refund/ordercancel")
    Observable<HttpResult<SaleOrderCancelResult>> cancelGoodsreturnOrder(@Body SaleOrderCancelInfo body);

    @POST("order/cancel")
    Observable<HttpResult<SaleOrderCancelResult>> cancelOrder(@Body SaleOrderCancelInfo body);

    /**
     * Both allocation creators post to order/generate and return AllocationOrderIdItem; they
     * differ only in the body class serialized, new-style or legacy.
     */
    @POST("order/generate")
    Observable<HttpResult<AllocationOrderIdItem>> createAllocationNewOrder(@Body AllocationOrderNewInfo body);

    @POST("order/generate")
    Observable<HttpResult<AllocationOrderIdItem>> createAllocationOrder(@Body AllocationOrderInfo body);

    /**
     * Several creators come in pairs: the unsuffixed method uses a dedicated path such as
     * product/sale, while the 02 method sends the same body to the generic order/generate.
     */
    @POST("product/sale")
    Observable<HttpResult<BillingDetailIdBean>> createBillingOrder(@Body BillingDetailBean body);

    @POST("order/generate")
    Observable<HttpResult<BillingDetailIdBean>> createBillingOrder02(@Body BillingDetailBean body);

    /**
     * Goods return orders can go to refund or to order/generate with the same body; both answer
     * with a SaleIdInfo.
     */
    @POST("refund")
    Observable<HttpResult<SaleIdInfo>> createGoodsReturnOrder(@Body GoodsReturnOrderInfo body);

    @POST("order/generate")
    Observable<HttpResult<SaleIdInfo>> createGoodsReturnOrderByBillingDetail(@Body GoodsReturnOrderInfo body);

    /**
     * Loss orders follow the same pairing: product/loss here, order/generate in createLossOrder02.
     */
    @POST("product/loss")
    Observable<HttpResult<SaleIdInfo>> createLossOrder(@Body LossOrderInfo body);

    @POST("order/generate")
    Observable<HttpResult<SaleIdInfo>> createLossOrder02(@Body LossOrderInfo body);

    /**
     * Shares product/number/generate with getAutoCreateNumber, each with its own request and
     * result types.
     */
    @POST("product/number/generate")
    Observable<HttpResult<CreateNumberResult>> createProductNumberGuide(@Body CreateNumberInfo body);

    @POST("order/generate")
    Observable<HttpResult<PurchaseOrderIdItem>> createPurchaseGoodsReturnOrder(@Body GoodsReturnPurchaseInfo body);

    /**
     * product/buy is the dedicated purchase path; createPurchaseOrder02 and createPurchasePreOrder
     * post identical PurchaseOrderInfo bodies to order/generate, so on the wire they differ only
     * in what the caller puts into that body.
     */
    @POST("product/buy")
    Observable<HttpResult<PurchaseOrderIdItem>> createPurchaseOrder(@Body PurchaseOrderInfo body);

    @POST("order/generate")
    Observable<HttpResult<PurchaseOrderIdItem>> createPurchaseOrder02(@Body PurchaseOrderInfo body);

    @POST("order/generate")
    Observable<HttpResult<PurchaseOrderIdItem>> createPurchasePreOrder(@Body PurchaseOrderInfo body);

    /**
     * The fill path has its own draft saver, saveDraftRefundOrder, and its own payment call,
     * payRefund.
     */
    @POST("fill")
    Observable<HttpResult<SaleIdInfo>> createRefundOrder(@Body RefundOrderInfo body);

    @POST("order/generate")
    Observable<HttpResult<SaleIdInfo>> createSaleGoodsReturnOrder(@Body GoodsReturnSaleInfo body);

    /**
     * Takes a raw RequestBody like the other print_template calls, so the caller builds the JSON
     * itself and no converter runs.
     */
    @POST("print_template/delete")
    Observable<HttpResult<EmptyResult>> deleltPrintTemplate(@Body RequestBody body);

    /**
     * Clears drafts in bulk; deleteDraft, deletePreDraft and deleteStockTaking remove one draft
     * each through draft/delete.
     */
    @POST("draft/delete/all")
    Observable<HttpResult<EmptyResult>> deleteAllDraft(@Body BillingDraftDeleteAllInfo body);

    /**
     * Deletion takes a single CategoryItem, while the update calls take a whole CategoryListItem.
     */
    @POST("category/delete")
    Observable<HttpResult<EmptyResult>> deleteCategory(@Body CategoryItem body);

    @POST("customer/category/delete")
    Observable<HttpResult<EmptyResult>> deleteCustomerCategory(@Body CategoryItem body);

    @POST("customer/delete")
    Observable<HttpResult<EmptyResult>> deleteCustomerInfo(@Body ContactCustomerIdItem body);

    /**
     * draft/delete is shared by three methods whose bodies differ: DeleteSaleDraftInfo twice and
     * StockTakingDraftInfo once.
     */
    @POST("draft/delete")
    Observable<HttpResult<EmptyResult>> deleteDraft(@Body DeleteSaleDraftInfo body);

    @POST("employee/delete")
    Observable<HttpResult<EmptyResult>> deleteEmployee(@Body EmployeeId body);

    /**
     * Unlike most deletes this one returns a result body, GoodsDeleteResult, which the caller can
     * inspect past the HttpResult status.
     */
    @POST("sku_product/delete")
    Observable<HttpResult<GoodsDeleteResult>> deleteGoodInfo(@Body GoodsDeleteInfo body);

    @POST("draft/delete")
    Observable<HttpResult<EmptyResult>> deletePreDraft(@Body DeleteSaleDraftInfo body);

    @POST("role/delete")
    Observable<HttpResult<EmptyResult>> deleteRoleItem(@Body RoleItem body);

    @POST("shop/delete")
    Observable<HttpResult<EmptyResult>> deleteShop(@Body ShopItem body);

    @POST("draft/delete")
    Observable<HttpResult<EmptyResult>> deleteStockTaking(@Body StockTakingDraftInfo body);

    @POST("supplier/category/delete")
    Observable<HttpResult<EmptyResult>> deleteSupplierCategory(@Body CategoryItem body);

    /**
     * Suppliers are deleted with SupplierDeleteInfo, whereas customers are deleted with the id
     * item that addCustomerInfo returns.
     */
    @POST("supplier/delete")
    Observable<HttpResult<EmptyResult>> deleteSupplierInfo(@Body SupplierDeleteInfo body);

    @POST("warehouses/delete")
    Observable<HttpResult<EmptyResult>> deleteWarehouse(@Body WarehouseIdItem body);

    /**
     * Password reset spans user/reset/captcha/verify, user/reset/vcode/verify and user/pwd/reset,
     * each with its own request and result types.
     */
    @POST("user/reset/captcha/verify")
    Observable<HttpResult<SoftFoundPasswordVerifyResult>> foundPwdVerify(@Body SoftFoundPasswordVerify body);

    @POST("user/reset/vcode/verify")
    Observable<HttpResult<SoftCheckForgetPwdVerifyInfoResult>> foundPwdVerifyVcode(@Body SoftCheckForgetPwdVerifyInfo body);

    /**
     * Receipts and payments against a contact are created through order/generate and answered with
     * ContactPayReceiveOrderResult.
     */
    @POST("order/generate")
    Observable<HttpResult<ContactPayReceiveOrderResult>> generateContactPayAndReceiveOrder(@Body ContactPayReceiveOrderInfo body);

    /**
     * Posts to order/payment and returns EmptyResult, so no order id comes back for the new cost
     * or income entry.
     */
    @POST("order/payment")
    Observable<HttpResult<EmptyResult>> generateCostIncomeOrder(@Body CostIncomeOrderGenerateInfo body);

    /**
     * The stocktaking order and its draft, saved by saveStockTakingOrderDraft, share
     * StockTakingInfo and StockTakingResult.
     */
    @POST("order/generate")
    Observable<HttpResult<StockTakingResult>> generateStockTakingOrder(@Body StockTakingInfo body);

    /**
     * Lists the accounts a payment can be booked against.
     */
    @POST("account/list")
    Observable<HttpResult<AccountListResult>> getAccountPayList(@Body AccountInfo body);

    /**
     * draft/detail is shared by five methods, each parsing the reply into its own order type:
     * allocation, sale, loss, purchase and stocktaking.
     */
    @POST("draft/detail")
    Observable<HttpResult<AllocationOrderInfo>> getAllocationDraftDetail(@Body AllocationOrderIdItem body);

    /**
     * Same path and types as getInventoryItemDetail; the two are interchangeable at the HTTP
     * level.
     */
    @POST("inventory/detail")
    Observable<HttpResult<InventoryItemResult>> getAllocationInventoryDetail(@Body InventoryIdInfo body);

    @POST("inventory/transfer/detail")
    Observable<HttpResult<AllocationInventoryListResult>> getAllocationInventoryList(@Body AllocationInventoryListInfo body);

    /**
     * Uses the sale search path and its SalesOrderListInfo body but parses into
     * AllocationOrderListResult.
     */
    @POST("transaction/sale/search")
    Observable<HttpResult<AllocationOrderListResult>> getAllocationOrderDList(@Body SalesOrderListInfo body);

    /**
     * Hits transaction/buy/detail yet parses into SaleOrderDetailResult; the 02 variant reads the
     * same order from order/detail into AllocationOrderDetailResult.
     */
    @POST("transaction/buy/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getAllocationOrderDetail(@Body SaleOrderDetailInfo body);

    @POST("order/detail")
    Observable<HttpResult<AllocationOrderDetailResult>> getAllocationOrderDetail02(@Body SaleOrderDetailInfo body);

    @POST("product/number/generate")
    Observable<HttpResult<AutoCreateNumberResult>> getAutoCreateNumber(@Body AutoCreateNumberInfo body);

    /**
     * The appbossreport calls feed the owner dashboard; most take a BossTimeInfo body and this
     * summary takes BossHomeInfo.
     */
    @POST("appbossreport/getGeneralSurvey")
    Observable<HttpResult<BossHomeResult>> getBossHomeResult(@Body BossHomeInfo body);

    /**
     * The only method returning a raw ResponseBody instead of an HttpResult, so the caller reads
     * the bytes itself and must close the body to free the connection.
     */
    @POST("user/captcha/generate")
    Observable<ResponseBody> getCaptcha(@Body SoftCaptchaInfo body);

    /**
     * The amount call and getCashList share BossTimeInfo, returning a total and a daily breakdown
     * respectively.
     */
    @POST("appbossreport/getCashFlowAmount")
    Observable<HttpResult<BossCashResult>> getCash(@Body BossTimeInfo body);

    @POST("appbossreport/getCashFlowDailySummary")
    Observable<HttpResult<BossCashListResult>> getCashList(@Body BossTimeInfo body);

    /**
     * Read side of the cashier collection switch; setCashierStatus writes it with
     * CashierCollectionInfo.
     */
    @POST("company/get/cashier_collection")
    Observable<HttpResult<CashierStatusInfo>> getCashierStatus(@Body EmptyResult body);

    @POST("category/list")
    Observable<HttpResult<CategoryListItem>> getCategoryQuery(@Body EmptyResult body);

    /**
     * A bare POST with a Url parameter: the caller supplies the full or relative address on each
     * call, so this request can target a host other than the base URL. There is no body parameter.
     */
    @POST
    Observable<HttpResult<AppUpgradeInfo>> getCheckUpgrade(@Url String url);

    /**
     * order/search is shared by many list calls; the request class and the declared result type
     * select which list shape is parsed.
     */
    @POST("order/search")
    Observable<HttpResult<PurchaseOrderListResult>> getCheckinGoodsReturnOrderList(@Body PurchaseOrderListInfo body);

    /**
     * Reads the checkout print template through print_template/search, while
     * getPrinterSettingModel reads printer settings through print/search with the same request
     * type.
     */
    @POST("print_template/search")
    Observable<HttpResult<PrintTemplateInfo>> getCheckoutPrinterSettingModel(@Body PrinterSettingRequestInfo body);

    @POST("batch/list")
    Observable<HttpResult<BatchList>> getCompanyBatchQuery(@Body EmptyResult body);

    /**
     * Same path and types as getShopEmployeelist; both send a ShopListInfo to employee/query.
     */
    @POST("employee/query")
    Observable<HttpResult<EmployeeListResult>> getCompanyEmployeeQuery(@Body ShopListInfo body);

    /**
     * order/detail is shared by the cost and income, contact payment, sale, loss, purchase and
     * stocktaking detail calls, each parsing into its own result type.
     */
    @POST("order/detail")
    Observable<HttpResult<ContactCostAndIncomeResult>> getCostAndIncomeOrderDetail(@Body ContactPayReceiveOrderDetailInfo body);

    @POST("order/detail")
    Observable<HttpResult<CostIncomeOrderDetailResult>> getCostIncomeOrderDetail(@Body CostIncomeOrderDetailInfo body);

    @POST("order/search")
    Observable<HttpResult<CostIncomeListResult>> getCostIncomeOrderList(@Body CostIncomeListInfo body);

    @POST("customer/category/list")
    Observable<HttpResult<CategoryListItem>> getCustomerCategoryQuery(@Body EmptyResult body);

    /**
     * Reuses the CustomerDetailInfo body of getCustomerDetailInfo to ask about the customer's debt
     * limit.
     */
    @POST("customer/debt_limited/check")
    Observable<HttpResult<CustomerDebtLimitResult>> getCustomerDebtLimited(@Body CustomerDetailInfo body);

    @POST("customer/detail")
    Observable<HttpResult<CustomerDetailResult>> getCustomerDetailInfo(@Body CustomerDetailInfo body);

    @POST("customer/query")
    Observable<HttpResult<CustomerListResult>> getCustomerList(@Body CustomerListInfo body);

    /**
     * The per-customer and per-supplier payable and receivable reports all take a BossTimeInfo and
     * differ only in path and result type.
     */
    @POST("appbossreport/getPerCustomerCurrentPayable")
    Observable<HttpResult<BossCustomerPayableResult>> getCustomerPayableList(@Body BossTimeInfo body);

    @POST("appbossreport/getPerCustomerCurrentReceivable")
    Observable<HttpResult<BossCustomerReceivableResult>> getCustomerReceivableList(@Body BossTimeInfo body);

    @POST("appbossreport/getDailyPayable")
    Observable<HttpResult<BossDailyPayableResult>> getDailyPayableList(@Body BossTimeInfo body);

    @POST("appbossreport/getDailyReceivable")
    Observable<HttpResult<BossDailyReceivableResult>> getDailyReceivableList(@Body BossTimeInfo body);

    /**
     * getDebtCustomerPayAndReceiveList is overloaded; Java picks the version from the argument's
     * static type at compile time, and each version has its own path and result.
     */
    @POST("customer/receivable_payable/list")
    Observable<HttpResult<CustomerPayReceiveListResult>> getDebtCustomerPayAndReceiveList(@Body ContactPayReceiveListInfo body);

    @POST("customer/receivable/search")
    Observable<HttpResult<DebtContactListResult>> getDebtCustomerPayAndReceiveList(@Body DebtCustomerListInfo body);

    /**
     * The supplier overloads mirror the customer pair: a ContactPayReceiveListInfo goes to the
     * receivable_payable list, a DebtSupplierListInfo to payable/search.
     */
    @POST("supplier/receivable_payable/list")
    Observable<HttpResult<SupplierPayReceiveListResult>> getDebtSupplierPayAndReceiveList(@Body ContactPayReceiveListInfo body);

    @POST("supplier/payable/search")
    Observable<HttpResult<DebtContactListResult>> getDebtSupplierPayAndReceiveList(@Body DebtSupplierListInfo body);

    @POST("draft/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getDraftDetail(@Body SaleOrderDetailInfo body);

    @POST("")
    Observable<HttpResult<GoodsReturnOrderInfo>> getDraftGoodsReturnOrder(@Body SaleIdInfo body);

    /**
     * draft/search backs the sale, pre-order and stocktaking draft lists, all with
     * SalesOrderListInfo in and SalesOrderListResult out.
     */
    @POST("draft/search")
    Observable<HttpResult<SalesOrderListResult>> getDraftList(@Body SalesOrderListInfo body);

    @POST("draft/detail")
    Observable<HttpResult<LossOrderInfo>> getDraftLossOrder(@Body SaleIdInfo body);

    @POST("")
    Observable<HttpResult<RefundOrderInfo>> getDraftRefundOrder(@Body SaleIdInfo body);

    /**
     * Fetches draft totals for display, separate from the draft lists themselves.
     */
    @POST("draft/stat")
    Observable<HttpResult<SaleImproveDraftTotalResult>> getDraftTotalCount(@Body SaleImproveDraftTotalInfo body);

    /**
     * Read side of the expiry days setting; setEmployeeExpireDays writes it and gets the same
     * ExpiredaysResult back.
     */
    @POST("expiredays/query")
    Observable<HttpResult<ExpiredaysResult>> getExpireDaysQuery(@Body EmptyResult body);

    /**
     * Returns user-defined accounts as a plain list inside HttpResult.
     */
    @POST("user_defined_accounts/list")
    Observable<HttpResult<ArrayList<ExtraCostResult>>> getExtraCostList(@Body EmptyResult body);

    Observable<HttpResult<FIFOResult>> getFIFO(@Body FIFOInfo body);

    /**
     * Same path and types as getFinanceItemSearch; only the method name differs.
     */
    @POST("finance/account/search")
    Observable<HttpResult<FinanceAccountSearchResult>> getFinanceExtraCostList(@Body FinanceAccountSearchInfo body);

    @POST("finance/account/search")
    Observable<HttpResult<FinanceAccountSearchResult>> getFinanceItemSearch(@Body FinanceAccountSearchInfo body);

    @POST("sku_product/detail")
    Observable<HttpResult<GoodsDetailResult>> getGoodDetail(@Body GoodsDetailInfo body);

    /**
     * Shares sku_product/list with getSearchKeyList, which parses the reply as a list of
     * SearchKeyItem instead.
     */
    @POST("sku_product/list")
    Observable<HttpResult<GoodsListResult2>> getGoodsList(@Body GoodsListInfo body);

    /**
     * Return order details come from refund/detail here and from order/detail in the 02 variant,
     * with the same types.
     */
    @POST("refund/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getGoodsReturnOrderDetail(@Body SaleOrderDetailInfo body);

    @POST("order/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getGoodsReturnOrderDetail02(@Body SaleOrderDetailInfo body);

    @POST("inventory/detail")
    Observable<HttpResult<InventoryItemResult>> getInventoryItemDetail(@Body InventoryIdInfo body);

    /**
     * Inventory queries use three paths: search for lists, search/detail for item lists and search
     * keys, and search/byid for lookups by id.
     */
    @POST("inventory/search")
    Observable<HttpResult<InventoryListResult>> getInventoryList(@Body InventoryListInfo body);

    /**
     * Shares inventory/search/detail and the OrderGoodListInfo body with getOrderGoodList, but
     * parses into a list of SearchKeyItem.
     */
    @POST("inventory/search/detail")
    Observable<HttpResult<ArrayList<SearchKeyItem>>> getInventorySearchKeyList(@Body OrderGoodListInfo body);

    /**
     * Looks up the last price a product sold at, using the transaction/sale path.
     */
    @POST("transaction/sale/last_price")
    Observable<HttpResult<LastSalePriceResult>> getLastPrice(@Body LastSalePriceInfo body);

    @POST("order/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getLossOrderDetail(@Body SaleOrderDetailInfo body);

    @POST("order/search")
    Observable<HttpResult<SalesOrderListResult>> getLossOrderList(@Body SalesOrderListInfo body);

    /**
     * Lists the account flow entries tied to one order.
     */
    @POST("account_flow/order/list")
    Observable<HttpResult<OrderDetailDebtFlowResult>> getOrderDetailDebtFlow(@Body OrderDetailDebtFlowInfo body);

    Observable<HttpResult<BillingDetailBean>> getOrderDraft(@Body BillingDetailIdBean body);

    @POST("inventory/search/detail")
    Observable<HttpResult<InventoryListResult>> getOrderGoodList(@Body OrderGoodListInfo body);

    @POST("inventory/search/byid")
    Observable<HttpResult<OrderInventoryListResult>> getOrderInventoryListInfo(@Body OrderInventoryListInfo body);

    /**
     * The offline payment switch is per shop: read with a ShopIdItem here, written through
     * setPayOffline.
     */
    @POST("shop/setting/cashier_switch/get")
    Observable<HttpResult<SetPayOfflineInfo>> getPayOffline(@Body ShopIdItem body);

    /**
     * Asks whether the company has been opened for payment and returns CompanyOpenedResult.
     */
    @POST("company/opened/query")
    Observable<HttpResult<CompanyOpenedResult>> getPayOpenedStatus(@Body EmptyResult body);

    @POST("order/detail")
    Observable<HttpResult<ContactPayreceiveOrderDetailResult>> getPayReceiveOrderDetail(@Body ContactPayReceiveOrderDetailInfo body);

    @POST("order/search")
    Observable<HttpResult<OrderPayReceiveManageListResult>> getPayReceiveOrderList(@Body OrderPayReceiveManageListInfo body);

    /**
     * Lists third-party pay types; updateOnlinePayInfo posts under the same thirdpartypay prefix.
     */
    @POST("thirdpartypay/list")
    Observable<HttpResult<ArrayList<PayTypeItem>>> getPayTypeInfo(@Body EmptyResult body);

    @POST("draft/search")
    Observable<HttpResult<SalesOrderListResult>> getPreDraftList(@Body SalesOrderListInfo body);

    /**
     * Reads extra print information per shop.
     */
    @POST("shop/setting/print_attached_information/query")
    Observable<HttpResult<PrintExtraResult>> getPrintExtra(@Body ShopIdItem body);

    /**
     * These print template and paper style reads all take a raw RequestBody, so the caller
     * controls the exact bytes sent.
     */
    @POST("print_template/detail")
    Observable<HttpResult<PrintTemplateDetailBean>> getPrintTemplateDetail(@Body RequestBody body);

    @POST("print_template/list")
    Observable<HttpResult<ArrayList<PrintTemplateBean>>> getPrintTemplateList(@Body RequestBody body);

    @POST("print_template/setting/list")
    Observable<HttpResult<PrintTptSettingsListInfo>> getPrintTptSettingsList(@Body RequestBody body);

    /**
     * Returns List rather than ArrayList; Retrofit's converter picks the concrete type.
     */
    @POST("printer_paper_style/list")
    Observable<HttpResult<List<PrintTemplateStyleBean>>> getPrinterPaperStyleList(@Body RequestBody body);

    @POST("print/search")
    Observable<HttpResult<PrinterSettingModelInfo>> getPrinterSettingModel(@Body PrinterSettingRequestInfo body);

    /**
     * Privileges are read per role with PrivGetInfo, which returns a list, and written with
     * setPriv.
     */
    @POST("role/privilege/get")
    Observable<HttpResult<ArrayList<PrivGetResult>>> getPrivQuery(@Body PrivGetInfo body);

    /**
     * Both batch calls list batches for a product: one for purchasing, the other for pre-billing
     * selection as a plain list.
     */
    @POST("inventory/batch/listbyproduct")
    Observable<HttpResult<ProductBuyBatchListResult>> getProductBatchList(@Body ProductBuyBacthListInfo body);

    @POST("batch_for_inventory/list")
    Observable<HttpResult<ArrayList<BatchSelectItemResult>>> getProductBatchListForPreBilling(@Body BatchSelectedItemInfo body);

    /**
     * The rule is read into CreateNumberGuideResult, and setProductNumberGuide sends that same
     * type back, so callers can edit the read object and post it.
     */
    @POST("product/rule/query")
    Observable<HttpResult<CreateNumberGuideResult>> getProductNumberGuide(@Body EmptyResult body);

    /**
     * Profit mirrors the cash pair: a total and a daily summary, both keyed by BossTimeInfo.
     */
    @POST("appbossreport/getProfitAmount")
    Observable<HttpResult<BossProfitResult>> getProfit(@Body BossTimeInfo body);

    @POST("appbossreport/getProfitDailySummary")
    Observable<HttpResult<BossProfitListResult>> getProfitList(@Body BossTimeInfo body);

    @POST("draft/detail")
    Observable<HttpResult<PurchaseOrderInfo>> getPurchaseDraftDetail(@Body PurchaseOrderIdItem body);

    /**
     * Purchase returns and purchases share PurchaseOrderDetailInfo and PurchaseOrderDetailResult;
     * the transaction/buy and order paths are alternatives.
     */
    @POST("order/detail")
    Observable<HttpResult<PurchaseOrderDetailResult>> getPurchaseGoodsReturnOrderDetail02(@Body PurchaseOrderDetailInfo body);

    /**
     * The dedicated transaction/buy/list path, while getPurchaseOrderDList02 and
     * getPurchaseOrderPreList both use order/search with the same types.
     */
    @POST("transaction/buy/list")
    Observable<HttpResult<PurchaseOrderListResult>> getPurchaseOrderDList(@Body PurchaseOrderListInfo body);

    @POST("order/search")
    Observable<HttpResult<PurchaseOrderListResult>> getPurchaseOrderDList02(@Body PurchaseOrderListInfo body);

    @POST("transaction/buy/detail")
    Observable<HttpResult<PurchaseOrderDetailResult>> getPurchaseOrderDetail(@Body PurchaseOrderDetailInfo body);

    @POST("order/detail")
    Observable<HttpResult<PurchaseOrderDetailResult>> getPurchaseOrderDetail02(@Body PurchaseOrderDetailInfo body);

    @POST("order/search")
    Observable<HttpResult<PurchaseOrderListResult>> getPurchaseOrderPreList(@Body PurchaseOrderListInfo body);

    /**
     * Each ranking path serves four methods with the same RankInfo body; Retrofit parses the reply
     * into the declared result type without checking that it matches the ranking the server
     * returned.
     */
    @POST("appbossreport/getCustomerRanking")
    Observable<HttpResult<RankCustomerAvgSaleResult>> getRankAvgSaleList(@Body RankInfo body);

    /**
     * Four employee ranking views share getEmployeeRanking: average sale, order count, profit and
     * sales.
     */
    @POST("appbossreport/getEmployeeRanking")
    Observable<HttpResult<RankEmployeeAvgSaleResult>> getRankEmployeeAvgSaleList(@Body RankInfo body);

    @POST("appbossreport/getEmployeeRanking")
    Observable<HttpResult<RankEmployeeOrderResult>> getRankEmployeeOrderList(@Body RankInfo body);

    @POST("appbossreport/getEmployeeRanking")
    Observable<HttpResult<RankEmployeeProfitResult>> getRankEmployeeProfitList(@Body RankInfo body);

    @POST("appbossreport/getEmployeeRanking")
    Observable<HttpResult<RankEmployeeSaleResult>> getRankEmployeeSalerList(@Body RankInfo body);

    /**
     * Four goods ranking views share getProductRanking: order count, profit, profit rate and
     * sales.
     */
    @POST("appbossreport/getProductRanking")
    Observable<HttpResult<RankGoodsOrderResult>> getRankGoodsOrderList(@Body RankInfo body);

    @POST("appbossreport/getProductRanking")
    Observable<HttpResult<RankGoodsProfitResult>> getRankGoodsProfitList(@Body RankInfo body);

    @POST("appbossreport/getProductRanking")
    Observable<HttpResult<RankGoodsProfitRateResult>> getRankGoodsProfitRateList(@Body RankInfo body);

    @POST("appbossreport/getProductRanking")
    Observable<HttpResult<RankGoodsSaleResult>> getRankGoodsSalerList(@Body RankInfo body);

    /**
     * The customer ranking views share getCustomerRanking with getRankAvgSaleList.
     */
    @POST("appbossreport/getCustomerRanking")
    Observable<HttpResult<RankCustomerOrderResult>> getRankOrderList(@Body RankInfo body);

    @POST("appbossreport/getCustomerRanking")
    Observable<HttpResult<RankCustomerProfitResult>> getRankProfitList(@Body RankInfo body);

    @POST("appbossreport/getCustomerRanking")
    Observable<HttpResult<RankCustomerSaleResult>> getRankSalerList(@Body RankInfo body);

    /**
     * Roles come back as a plain list; addRoleItem, updateRoleItem and deleteRoleItem each send a
     * single RoleItem.
     */
    @POST("role/query")
    Observable<HttpResult<ArrayList<RoleItem>>> getRoleQuery(@Body EmptyResult body);

    /**
     * SKU keys and tags are fetched as whole lists with an EmptyResult body.
     */
    @POST("sku/query")
    Observable<HttpResult<List<SkuKeyItem>>> getSKUQuery(@Body EmptyResult body);

    /**
     * Daily sales summary for the owner trend chart, keyed by BossTimeInfo like the other daily
     * reports.
     */
    @POST("appbossreport/getSalesDailySummary")
    Observable<HttpResult<BossSaleListResult>> getSaleTrendDataByTimeFlag(@Body BossTimeInfo body);

    /**
     * Sale details come from transaction/sale/detail here and from order/detail in the 02 variant.
     */
    @POST("transaction/sale/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getSalesOrderDetail(@Body SaleOrderDetailInfo body);

    @POST("order/detail")
    Observable<HttpResult<SaleOrderDetailResult>> getSalesOrderDetail02(@Body SaleOrderDetailInfo body);

    @POST("order/search")
    Observable<HttpResult<SalesOrderListResult>> getSalesOrderList(@Body SalesOrderListInfo body);

    /**
     * Identical on the wire to getSalesOrderList; any difference between sale and pre-order lists
     * lies in the SalesOrderListInfo the caller fills.
     */
    @POST("order/search")
    Observable<HttpResult<SalesOrderListResult>> getSalesOrderPreList(@Body SalesOrderListInfo body);

    @POST("order/detail")
    Observable<HttpResult<SalePreOrderDetailResult>> getSalesPreOrderDetail(@Body SaleOrderDetailInfo body);

    /**
     * The scan order setting is read and written with the same SettingScanOrderInfo type.
     */
    @POST("employee/setting/query")
    Observable<HttpResult<SettingScanOrderInfo>> getScanOrder(@Body EmptyResult body);

    @POST("sku_product/list")
    Observable<HttpResult<ArrayList<SearchKeyItem>>> getSearchKeyList(@Body GoodsListInfo body);

    @POST("employee/query")
    Observable<HttpResult<EmployeeListResult>> getShopEmployeelist(@Body ShopListInfo body);

    /**
     * Shops come back as a plain list.
     */
    @POST("shop/query")
    Observable<HttpResult<ArrayList<ShopItem>>> getShopList(@Body ShopListInfo body);

    @POST("appbossreport/getDailyStock")
    Observable<HttpResult<BossStockListResult>> getStockList(@Body BossTimeInfo body);

    @POST("draft/detail")
    Observable<HttpResult<StockTakingOrderDetail>> getStockTakingDraft(@Body StockTakingDraftInfo body);

    @POST("draft/search")
    Observable<HttpResult<SalesOrderListResult>> getStockTakingDraftList(@Body SalesOrderListInfo body);

    /**
     * Stocktaking details are read into StockTakingOrderDetail from both draft/detail and
     * order/detail with a StockTakingDraftInfo body.
     */
    @POST("order/detail")
    Observable<HttpResult<StockTakingOrderDetail>> getStockTakingOrderDetail(@Body StockTakingDraftInfo body);

    @POST("order/search")
    Observable<HttpResult<SalesOrderListResult>> getStockTakingOrderList(@Body SalesOrderListInfo body);

    /**
     * Read side of the sub-unit switch; setSubunitSwitch sends SubunitSwitchInfo back.
     */
    @POST("company/get/sub_units_status")
    Observable<HttpResult<SubunitSwitchInfo>> getSubunitSwitch(@Body EmptyResult body);

    @POST("supplier/category/list")
    Observable<HttpResult<CategoryListItem>> getSupplierCategoryQuery(@Body EmptyResult body);

    /**
     * Returns a ContactSupplierItem, the same type updateSupplierInfo sends, so a read object can
     * be edited and posted back.
     */
    @POST("supplier/detail")
    Observable<HttpResult<ContactSupplierItem>> getSupplierDetailInfo(@Body ContactSupplierIdItem body);

    @POST("supplier/query")
    Observable<HttpResult<SupplierListResult>> getSupplierList(@Body SupplierListInfo body);

    @POST("appbossreport/getPerSupplierCurrentPayable")
    Observable<HttpResult<BossSupplierPayableResult>> getSupplierPayableList(@Body BossTimeInfo body);

    @POST("appbossreport/getPerSupplierCurrentReceivable")
    Observable<HttpResult<BossSupplierReceivableResult>> getSupplierReceivableList(@Body BossTimeInfo body);

    @POST("tag/query")
    Observable<HttpResult<List<TagItem>>> getTagQuery(@Body EmptyResult body);

    /**
     * Warehouse detail takes an id item, while the list is filtered by shop through ShopIdItem.
     */
    @POST("warehouses/detail")
    Observable<HttpResult<WareHouse>> getWarehouseDetail(@Body WarehouseIdItem body);

    @POST("warehouses/list")
    Observable<HttpResult<WareHouseListResult>> getWarehouseQuery(@Body ShopIdItem body);

    /**
     * Payment calls mostly take PayListInfo: set_type returns a PayListResult, while payGeneral
     * returns EmptyResult.
     */
    @POST("order/pay/set_type")
    Observable<HttpResult<PayListResult>> payBilling(@Body PayListInfo body);

    @POST("payment")
    Observable<HttpResult<EmptyResult>> payGeneral(@Body PayListInfo body);

    /**
     * Returns, on-credit orders and refunds each close payment on their own finish path.
     */
    @POST("refund/pay/finish")
    Observable<HttpResult<PayListResult>> payGoodsReturn(@Body PayListInfo body);

    @POST("order/pay/finish")
    Observable<HttpResult<PayListResult>> payOnCredit(@Body PayListInfo body);

    /**
     * Purchases are paid with their own PurchasePayInfo and get EmptyResult back.
     */
    @POST("product/buy/payfinish")
    Observable<HttpResult<EmptyResult>> payPurchase(@Body PurchasePayInfo body);

    @POST("fill/pay/finish")
    Observable<HttpResult<PayListResult>> payRefund(@Body PayListInfo body);

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment of the base URL.
     */
    @POST("/push")
    Observable<HttpResult<EmptyResult>> printOnPc(@Body PrintOnPCInfo body);

    /**
     * Cancelling a purchase goes to order/cancel, while purchaseRollback sends the same body to
     * product/buy/rollback.
     */
    @POST("order/cancel")
    Observable<HttpResult<EmptyResult>> purchaseOrderCancel(@Body PurchaseRollBackInfo body);

    @POST("product/buy/rollback")
    Observable<HttpResult<EmptyResult>> purchaseRollback(@Body PurchaseRollBackInfo body);

    /**
     * Registration uses two steps with their own types: register/verify checks the phone,
     * user/register submits the account.
     */
    @POST("user/register")
    Observable<HttpResult<UserRegisterinfoResult>> registerInfo(@Body SoftRegisterInfo body);

    @POST("user/register/verify")
    Observable<HttpResult<SoftCheckRegisterVerifyResult>> registerTel(@Body SoftCheckRegisterVerifyInfo body);

    /**
     * The final reset step returns SoftResetPwdResult.
     */
    @POST("user/pwd/reset")
    Observable<HttpResult<SoftResetPwdResult>> resetPassword(@Body SoftResetPwdInfo body);

    /**
     * Eight methods post to draft; each serializes its own order type and parses the id type
     * matching its order family.
     */
    @POST("draft")
    Observable<HttpResult<AllocationOrderIdItem>> saveAllocationOrderAsDraft(@Body AllocationOrderInfo body);

    @POST("draft")
    Observable<HttpResult<SaleIdInfo>> saveDraftGoodsReturnOrder(@Body GoodsReturnOrderInfo body);

    @POST("draft")
    Observable<HttpResult<SaleIdInfo>> saveDraftLossOrder(@Body LossOrderInfo body);

    @POST("draft")
    Observable<HttpResult<SaleIdInfo>> saveDraftRefundOrder(@Body RefundOrderInfo body);

    /**
     * saveOrderAsDraft and saveOrderAsDraft02 are identical in path and types.
     */
    @POST("draft")
    Observable<HttpResult<BillingDetailIdBean>> saveOrderAsDraft(@Body BillingDetailBean body);

    @POST("draft")
    Observable<HttpResult<BillingDetailIdBean>> saveOrderAsDraft02(@Body BillingDetailBean body);

    @POST("draft")
    Observable<HttpResult<PurchaseOrderIdItem>> savePurchaseOrderAsDraft(@Body PurchaseOrderInfo body);

    @POST("draft")
    Observable<HttpResult<StockTakingResult>> saveStockTakingOrderDraft(@Body StockTakingInfo body);

    /**
     * Write side of the cashier collection switch.
     */
    @POST("company/enable/cashier_collection")
    Observable<HttpResult<EmptyResult>> setCashierStatus(@Body CashierCollectionInfo body);

    /**
     * Marks a print template as the default, again from a raw RequestBody.
     */
    @POST("print_template/set_default")
    Observable<HttpResult<EmptyResult>> setDefaultPrintTemplate(@Body RequestBody body);

    /**
     * Returns the updated WareHouse so the caller can refresh which warehouse is the default.
     */
    @POST("warehouses/default")
    Observable<HttpResult<WareHouse>> setDefaultWarehouse(@Body WarehouseIdItem body);

    @POST("expiredays/modify")
    Observable<HttpResult<ExpiredaysResult>> setEmployeeExpireDays(@Body EmployeeExpireTime body);

    @POST("shop/setting/cashier_switch/set")
    Observable<HttpResult<EmptyResult>> setPayOffline(@Body SetPayOfflineInfo body);

    /**
     * Writes privileges with PrivSetInfo and returns EmptyResult; re-read with getPrivQuery to
     * confirm.
     */
    @POST("role/privilege/set")
    Observable<HttpResult<EmptyResult>> setPriv(@Body PrivSetInfo body);

    @POST("product/rule/update")
    Observable<HttpResult<EmptyResult>> setProductNumberGuide(@Body CreateNumberGuideResult body);

    @POST("employee/setting/update")
    Observable<HttpResult<EmptyResult>> setScanOrder(@Body SettingScanOrderInfo body);

    @POST("company/enable/sub_units_status")
    Observable<HttpResult<EmptyResult>> setSubunitSwitch(@Body SubunitSwitchInfo body);

    /**
     * softUserLogin and userLogin both return UserResult but post different request types to
     * user/login and reg/employee/login.
     */
    @POST("user/login")
    Observable<HttpResult<UserResult>> softUserLogin(@Body SoftUserInfo body);

    /**
     * Requests a verification code message and returns SoftGetVerifyResult.
     */
    @POST("user/vcode")
    Observable<HttpResult<SoftGetVerifyResult>> softVerifyMessage(@Body SoftGetVerifyInfo body);

    /**
     * Category updates send a whole CategoryListItem, unlike delete, which sends one CategoryItem.
     */
    @POST("category/update")
    Observable<HttpResult<EmptyResult>> updateCategory(@Body CategoryListItem body);

    /**
     * Multipart with a String request_body, while updatePrintTemplate sends a RequestBody part to
     * a different pic path.
     */
    @Multipart
    @POST("pic/print_template/update")
    Observable<HttpResult<EmptyResult>> updateCheckoutPrinterSettingModel(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    @POST("customer/category/update")
    Observable<HttpResult<EmptyResult>> updateCustomerCategory(@Body CategoryListItem body);

    /**
     * Customer update returns the id item, whereas updateSupplierInfo returns EmptyResult.
     */
    @POST("customer/update")
    Observable<HttpResult<ContactCustomerIdItem>> updateCustomerInfo(@Body ContactCustomerItem body);

    @POST("employee/modify")
    Observable<HttpResult<EmptyResult>> updateEmployee(@Body EmployeeItem body);

    @Multipart
    @POST("pic/employee/modify")
    Observable<HttpResult<EmptyResult>> updateEmployeeWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Plain and picture updates of a product both answer with GoodsEditDetailResult.
     */
    @POST("sku_product/update")
    Observable<HttpResult<GoodsEditDetailResult>> updateGoodInfo(@Body GoodsUpdateDetailInfo body);

    @Multipart
    @POST("pic/sku_product/update")
    Observable<HttpResult<GoodsEditDetailResult>> updateGoodInfoWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Posts online pay details under the same thirdpartypay prefix that getPayTypeInfo lists.
     */
    @POST("thirdpartypay/payment")
    Observable<HttpResult<EmptyResult>> updateOnlinePayInfo(@Body OnlinePayInfo body);

    /**
     * The only picture update that returns a result type, AddPrintTemplateResult, shared with
     * addPrintTemplate.
     */
    @Multipart
    @POST("pic/print_template_setting/update")
    Observable<HttpResult<AddPrintTemplateResult>> updatePrintTemplate(@Part("request_body") RequestBody requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Printer settings are written through a multipart picture path, although
     * getPrinterSettingModel reads them with a plain body.
     */
    @Multipart
    @POST("pic/print/update")
    Observable<HttpResult<EmptyResult>> updatePrinterSettingModel(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    /**
     * Role and shop updates return EmptyResult, so the caller keeps its own copy of the edited
     * item.
     */
    @POST("role/update")
    Observable<HttpResult<EmptyResult>> updateRoleItem(@Body RoleItem body);

    @POST("shop/update")
    Observable<HttpResult<EmptyResult>> updateShop(@Body ShopItem body);

    /**
     * Same multipart shape as the other pic calls, with request_body as a String and extra parts
     * keyed by name.
     */
    @Multipart
    @POST("pic/shop/update")
    Observable<HttpResult<EmptyResult>> updateShopWithPic(@Part("request_body") String requestBody,
            @PartMap Map<String, RequestBody> parts);

    @POST("supplier/category/update")
    Observable<HttpResult<EmptyResult>> updateSupplierCategory(@Body CategoryListItem body);

    @POST("supplier/update")
    Observable<HttpResult<EmptyResult>> updateSupplierInfo(@Body ContactSupplierItem body);

    /**
     * Update returns the stored WareHouse, matching addWarehouse.
     */
    @POST("warehouses/update")
    Observable<HttpResult<WareHouse>> updateWarehouse(@Body WarehouseEditInfo body);

    /**
     * Unlike the other multipart calls, the data part here is named data rather than request_body.
     */
    @Multipart
    @POST("AppYuFaKu/uploadHeadImg")
    Observable<HttpResult<EmptyResult>> uploadGoodsDetail(@Part("data") String data, @PartMap Map<String, RequestBody> parts);

    /**
     * Employee login takes UserInfo and returns the same UserResult type as softUserLogin.
     */
    @POST("reg/employee/login")
    Observable<HttpResult<UserResult>> userLogin(@Body UserInfo body);

    /**
     * Logout sends an EmptyResult body and returns LogoutResult.
     */
    @POST("reg/employee/logout")
    Observable<HttpResult<LogoutResult>> userLogout(@Body EmptyResult body);

}
