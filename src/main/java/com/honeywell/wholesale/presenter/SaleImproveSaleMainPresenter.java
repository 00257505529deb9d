/*
 * Connects a goods-selection and order screen to its model. Each public method builds a request
 * object, calls SaleImproveSaleMainModel through a SimpleCallBack built with the view, and turns
 * the response into view updates. Inventory responses become a tree of GoodsSelectorItemBean,
 * SkuBean, WarehouseBean, BatchBean and UnitBean; the integer order type decides which price is
 * the reference price and how warehouses and batches are laid out. When the customer id is
 * positive, list loads chain a second last-price request, and its JSON is merged into the unit
 * beans before the view sees the list. Order, draft and stock-taking loads convert the response
 * into an OrderBean and then chain getOrderInventoryListQuantity, which refreshes stock quantities
 * before updateOrderDraft is called; the info field is shared between getGoods, loadMoreGoods and
 * their callbacks.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SaleImproveSaleMainContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SalePreOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.model.SaleImproveSaleMainModel;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the contract's presenter. Its only state is the model, the view and the last
 * goods-list request. The view is set once in the constructor, so one instance serves one view for
 * its whole life.
 */
public class SaleImproveSaleMainPresenter extends BasePresenter implements SaleImproveSaleMainContract.ISaleImproveSaleMainPresenter {
    /**
     * Created in the constructor and not reassigned anywhere in this class. Every network call
     * made by this presenter goes through it, and each call takes a request object plus a
     * SimpleCallBack.
     */
    SaleImproveSaleMainContract.ISaleImproveSaleMainModel model;
    /**
     * Receives every result. It is also passed into each SimpleCallBack, and it supplies the
     * current Context through getCurContext for the login preferences, the toasts and CommonCache
     * lookups.
     */
    SaleImproveSaleMainContract.ISaleImproveSaleMainView view;

    /**
     * Builds its own SaleImproveSaleMainModel, so a different model cannot be injected through
     * this constructor. Only the view comes from outside.
     */
    public SaleImproveSaleMainPresenter(SaleImproveSaleMainContract.ISaleImproveSaleMainView view) {
        this.view = view;
        model = new SaleImproveSaleMainModel();
    }

    @Override
    public void getSearchKey(OrderGoodListInfo info) {
        // Sends the caller's query unchanged and forwards the returned suggestion list to
        // updateSearchList. There is no onFailed override here, so failures are left entirely to
        // SimpleCallBack.
        model.getSearchKey(info, new SimpleCallBack<ArrayList<SearchKeyItem>>(view) {
            @Override
            public void success(ArrayList<SearchKeyItem> o) {
                updateSearchList(o);
            }
        });
    }

    /**
     * Maps each SearchKeyItem to an adapter item that keeps just productId and productName. A null
     * or empty result still reaches the view as an empty list, so the view is updated even when
     * nothing matched.
     */
    private void updateSearchList(ArrayList<SearchKeyItem> o) {
        List<SearchkeyAdatper.ItemBean> list = new ArrayList<>();
        if (o != null && o.size() > 0) {
            for (int i = 0; i < o.size(); i++) {
                list.add(new SearchkeyAdatper.ItemBean(o.get(i).productId, o.get(i).productName));
            }
        }
        view.updateSearchList(list);
    }

    /**
     * Last goods-list request, read from the view by getGoods or loadMoreGoods. The callbacks read
     * this field at the moment they run. If another of those calls starts before a response
     * arrives, the earlier response is converted with the newer request's order type, category and
     * customer id.
     */
    OrderGoodListInfo info;

    /**
     * Reloads the goods list from the start. The view supplies paging, category, customer and
     * order type, and every outcome is delivered under the "refresh" tag.
     */
    @Override
    public void getGoods() {
        info = view.getOrderGoodsListInfo();
        // Failures of this first request go to the overridden onFailed below, which still calls
        // the base handler before it clears the list.
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult o) {
                // Converts the response with info.orderTypeForUI as the order type. That one value
                // decides the reference prices and the warehouse layout, and inside the converter
                // it also decides the virtual-stock handling.
                final ArrayList<GoodsSelectorItemBean> itemBeans = transferToGoodsSelectorItemBean(info, o, info.orderTypeForUI);
                //如果有客户 信息需要获取每个商品的最近售价
                if (info.customerId > 0) {
                    // Shown before the chained last-price request. No call in this class hides it.
                    view.showProgress();
                    // Asks for the last prices of every SKU id in the converted list. If
                    // conversion produced no goods, getLastSalePriceInfo returns null, and the
                    // model receives that null as its request.
                    model.getLastPrice(getLastSalePriceInfo(info.customerId, itemBeans), new SimpleCallBack<LastSalePriceResult>(view) {
                        @Override
                        public void success(LastSalePriceResult o) {
                            // afterGetLastPriceSuccess writes historySalePrice into the unit beans
                            // of itemBeans in place and returns the same list. The view therefore
                            // gets the converted goods with the prices already merged.
                            view.updateGoodsList("refresh", info.categoryId, afterGetLastPriceSuccess(o, itemBeans));
                        }

                        @Override
                        public void onFailed(String errMsg, int errCode) {
                            // A failed price lookup does not block the list. The goods are shown
                            // with the history prices they had when they were built.
                            view.updateGoodsList("refresh", info.categoryId, itemBeans);
                        }
                    });
                }
                //不用获取最近售价
                else {
                    // Without a positive customer id there is no last-price request, so the
                    // converted list goes to the view at once.
                    view.updateGoodsList("refresh", info.categoryId, itemBeans);
                }
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                // Base failure handling runs first. Then an empty list is pushed under the
                // "refresh" tag for the request's category.
                super.onFailed(errMsg, errCode);
                view.updateGoodsList("refresh", info.categoryId, new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }

    /**
     * Same flow as getGoods, but driven by the caller's request. The parameter shadows the field,
     * so this method neither reads nor updates the info field, and the callbacks use the request
     * passed in here.
     */
    @Override
    public void getGoodsbyName(OrderGoodListInfo info) {
            model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult o) {
                // Order type, customer id and category all come from the passed request rather
                // than from the view.
                final ArrayList<GoodsSelectorItemBean> itemBeans = transferToGoodsSelectorItemBean(info, o, info.orderTypeForUI);
                //如果有客户 信息需要获取每个商品的最近售价
                if (info.customerId > 0) {
                    view.showProgress();
                    model.getLastPrice(getLastSalePriceInfo(info.customerId, itemBeans), new SimpleCallBack<LastSalePriceResult>(view) {
                        @Override
                        public void success(LastSalePriceResult o) {
                            view.updateGoodsList("refresh", info.categoryId, afterGetLastPriceSuccess(o, itemBeans));
                        }

                        @Override
                        public void onFailed(String errMsg, int errCode) {
                            view.updateGoodsList("refresh", info.categoryId, itemBeans);
                        }
                    });
                }
                //不用获取最近售价
                else {
                    view.updateGoodsList("refresh", info.categoryId, itemBeans);
                }
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                super.onFailed(errMsg, errCode);
                view.updateGoodsList("refresh", info.categoryId, new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }

    /**
     * Fetches the next page using the view's current request. On the success path its one
     * difference from getGoods is that results are delivered under the "load_more" tag.
     */
    @Override
    public void loadMoreGoods() {
        info = view.getOrderGoodsListInfo();
        model.getGoodsList(info, new SimpleCallBack<InventoryListResult>(view) {
            @Override
            public void success(InventoryListResult o) {
                final ArrayList<GoodsSelectorItemBean> itemBeans = transferToGoodsSelectorItemBean(info, o, info.orderTypeForUI);
                //如果有客户 信息需要获取每个商品的最近售价
                if (info.customerId > 0) {
                    view.showProgress();
                    model.getLastPrice(getLastSalePriceInfo(info.customerId, itemBeans), new SimpleCallBack<LastSalePriceResult>(view) {
                        @Override
                        public void success(LastSalePriceResult o) {
                            view.updateGoodsList("load_more", info.categoryId, afterGetLastPriceSuccess(o, itemBeans));
                        }

                        @Override
                        public void onFailed(String errMsg, int errCode) {
                            view.updateGoodsList("load_more", info.categoryId, itemBeans);
                        }
                    });
                }
                //不用获取最近售价
                else {
                    view.updateGoodsList("load_more", info.categoryId, itemBeans);
                }
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                super.onFailed(errMsg, errCode);
                view.updateGoodsList("refresh", info.categoryId, new ArrayList<GoodsSelectorItemBean>());
            }
        });
    }

    /**
     * Looks up one product by id, optionally within one warehouse, and converts it with the
     * caller's order type. The converter receives -1 as the check-in warehouse, so any allocation
     * placeholder built for type 6 gets id -1.
     */
    @Override
    public void getGoodsById(long goodsId, int orderType, long warehouseId, long customerId) {
        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_id(goodsId);
        info.warehouseId = warehouseId;
        // Order type 14 is the only case that sets batchZeroQuantityFlag on the request.
        if (orderType == 14) {
            info.batchZeroQuantityFlag = true;
        }
        model.getGoodsById(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult o) {
                // A null body ends the call silently. Neither the success method nor the not-found
                // method of the view is called.
                if (o == null) {
                    return;
                }
                ArrayList<GoodsSelectorItemBean> itemBeans = new ArrayList<>();
                // The converter returns a bean even when no SKU survives. In that case its SKU
                // list is empty and its stocked flag is false.
                GoodsSelectorItemBean item = transforToGoodsSelectorItemBean(o, orderType, -1);
                if (item != null) {
                    itemBeans.add(item);
                }
                //如果有客户 信息需要获取每个商品的最近售价
                if (customerId > 0) {
                    view.showProgress();
                    model.getLastPrice(getLastSalePriceInfo(customerId, itemBeans), new SimpleCallBack<LastSalePriceResult>(view) {
                        @Override
                        public void success(LastSalePriceResult o) {
                        }

                        @Override
                        public void onFailed(String errMsg, int errCode) {
                        }
                    });
                }
                //不用获取最近售价
                else {
                    // Without a customer, the converted product goes to scanGoodsSuccess as a
                    // one-element list under "refresh".
                    view.scanGoodsSuccess("refresh", itemBeans);
                }
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                super.onFailed(errMsg, errCode);
                // Every failure here is reported to the view as goods not found, after the base
                // handling has run.
                view.scanNofoundGoods();
            }
        });
    }

    /**
     * Barcode scan path. The customer id travels in the lookup request itself, and the response's
     * lastPrice JSON string is merged locally. Unlike the list loaders, no second last-price
     * request is made.
     */
    @Override
    public void getGoodsByBarCode(final String barCode, final int orderType, boolean finalWarehouse, long warehouseId, final long customerId) {

        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_code(barCode);
        // finalWarehouse is passed straight through as the request's hide-zero flag. Order type 14
        // again adds the zero-quantity batch flag.
        info.setHideZeroFlag(finalWarehouse);
        info.warehouseId = warehouseId;
        if (orderType == 14) {
            info.batchZeroQuantityFlag = true;
        }
        // The id is sent even when it is 0 or negative. The merge below reads o.lastPrice only for
        // a positive id.
        info.setCustomerId(customerId);
        model.getGoodsById(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult o) {
                if (o == null) {
                    return;
                }
                ArrayList<GoodsSelectorItemBean> itemBeans = new ArrayList<>();
                GoodsSelectorItemBean item = transforToGoodsSelectorItemBean(o, orderType, -1);
                // Narrows the SKUs to those whose barcode or goods number equals the scanned code.
                // If the code matched the product itself, all SKUs are kept.
                item = filterGoodsByBarCode(barCode, item);
                if (customerId > 0) {
                    // History prices are applied only for a positive customer id. Otherwise the
                    // unit beans keep the values set during conversion.
                    item = updateGoodsLastPrice(o.lastPrice, item);
                }
                if (item != null) {
                    itemBeans.add(item);
                }

                // Called even when the barcode filter left no SKUs. The view then receives the
                // product with an empty SKU list rather than a not-found signal.
                view.scanGoodsSuccess("refresh", itemBeans);

            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                // Error code 4319 switches to the not-found UI and skips the base failure
                // handling. Every other code goes to the base handler only.
                if (errCode == 4319) {
                    view.scanNofoundGoods();
                } else {
                    super.onFailed(errMsg, errCode);
                }
            }
        });
    }

    //调拨单 根据条码 搜索 商品
    @Override
    public void getGoodsByBarCodeForAllocation(final String barCode, long fromWareHouseId, final long toWareHouseId) {
        // Allocation lookup: the request carries both the source and the destination warehouse.
        // Conversion uses order type 6 with the destination id, so if only one warehouse survives,
        // the missing one is filled with a placeholder for toWareHouseId.
        InventoryIdInfo info = new InventoryIdInfo();
        info.setProduct_code(barCode);
        info.setCheckinWarehouseid(toWareHouseId);
        info.setCheckoutWarehouseId(fromWareHouseId);
        model.getGoodsByIdForAllocation(info, new SimpleCallBack<InventoryItemResult>(view) {
            @Override
            public void success(InventoryItemResult o) {
                if (o == null) {
                    return;
                }
                ArrayList<GoodsSelectorItemBean> itemBeans = new ArrayList<>();
                // Order type 6 is fixed here. The reference price range is therefore the stock
                // range, and the surviving warehouses are ordered with the outbound one first.
                GoodsSelectorItemBean item = transforToGoodsSelectorItemBean(o, 6, toWareHouseId);
                item = filterGoodsByBarCode(barCode, item);
                if (item != null) {
                    itemBeans.add(item);
                }

                // As in the barcode scan, an empty SKU list after filtering still counts as
                // success.
                view.scanGoodsSuccess("refresh", itemBeans);

            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                // Same error split as the barcode scan: 4319 means not found, and other codes go
                // to the base handling.
                if (errCode == 4319) {
                    view.scanNofoundGoods();
                } else {
                    super.onFailed(errMsg, errCode);
                }
            }
        });
    }

    //获取销售草稿的详细订单
    //获取销售订单的详情
    @Override
    public void getOrderDraftDetail(Context context, long saleId) {
        // Loads a saved draft by sale id within the logged-in shop. A converted order continues to
        // the stock refresh. A null conversion stops with the ws_error_sale_draft_goods_fifo toast
        // and no view update.
        SaleOrderDetailInfo info = new SaleOrderDetailInfo();
        info.saleId = saleId;
        // The shop id is read from saved login preferences through the given Context.
        info.shopId = PreferenceUtil.getLoginShopId(context);
        model.getOrderDraftDetail(info, new SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult o) {
                // transferBillingDetail is called with 0 and false here. getOrderDetailForMore
                // passes true instead, which is the only difference between the two loaders on the
                // conversion side.
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetail(context, 0, o, false);
                if (orderBean != null) {
                    getOrderInventoryListQuantity(orderBean);
                } else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_draft_goods_fifo);
                }
            }
        });
    }

    //获取订单补单的数据
    @Override
    public void getOrderDetailForMore(Context context, SaleOrderDetailInfo info) {
        // The caller builds the request itself. Conversion uses the true flag, and a null result
        // shows ws_error_sale_more_goods_fifo.
        model.getOrderDetailForMore(info, new SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult o) {
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetail(context, 0, o, true);
                if (orderBean != null) {
                    getOrderInventoryListQuantity(orderBean);
                } else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_more_goods_fifo);
                }
            }
        });
    }

    //获取预售订单数据
    @Override
    public void getOrderDetailForPreOrder(Context context, long saleId) {
        // Pre-order load: the request always carries order type 11, and the response goes through
        // transferBillingDetailForPre. It shares the more-goods error message with
        // getOrderDetailForMore.
        SaleOrderDetailInfo info = new SaleOrderDetailInfo();
        info.shopId = PreferenceUtil.getLoginShopId(context);
        info.saleId = saleId;
        info.orderType = 11;
        model.getOrderDetailForPre(info, new SimpleCallBack<SalePreOrderDetailResult>(view) {
            @Override
            public void success(SalePreOrderDetailResult o) {
                LogUtil.e("获取到销售订单数据");
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetailForPre(context, o);
                if (orderBean != null) {
                    getOrderInventoryListQuantity(orderBean);
                } else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_more_goods_fifo);
                }
            }
        });
    }

    /**
     * Refreshes the stock quantities of an order that is already converted. It sends every SKU id
     * of the order for the default warehouse, merges the answer into the same OrderBean and hands
     * it to updateOrderDraft. Each loader above calls it when conversion succeeds, and the view
     * can also call it directly.
     */
    @Override
    public void getOrderInventoryListQuantity(final OrderBean orderBean) {
        // When the order has no goods, this request object is null, and it is passed on to the
        // model as it is.
        OrderInventoryListInfo orderInventoryListInfo = getOrderInventoryListInfo(orderBean);
        model.getOrderInventoryListQuantity(orderInventoryListInfo, new SimpleCallBack<OrderInventoryListResult>(view) {
            @Override
            public void success(OrderInventoryListResult o) {
                // updateOrderInventoryQuantity mutates and returns the passed OrderBean. The view
                // therefore receives the same instance that the loader created.
                view.updateOrderDraft(updateOrderInventoryQuantity(orderBean, o));
            }
        });
    }

    //获取库存盘点草稿的详细订单
    @Override
    public void getStockTakingDraftDetail(Context context, long stockTakingId) {
        // Stock-taking draft: the request uses adjustId and order type 17, and conversion uses
        // transferStockTakingDraft. A null result reuses the sale-draft error toast.
        StockTakingDraftInfo info = new StockTakingDraftInfo();
        info.adjustId = stockTakingId;
        info.orderType = 17;
        model.getStockTakingOrderDraft(info, new SimpleCallBack<StockTakingOrderDetail>(view) {
            @Override
            public void success(StockTakingOrderDetail o) {
                OrderBean orderBean = DocumentsDealingModel02.transferStockTakingDraft(context, o);
                if (orderBean != null) {
                    getOrderInventoryListQuantity(orderBean);
                } else {
                    ToastUtil.showShort(view.getCurContext(), R.string.ws_error_sale_draft_goods_fifo);
                }
            }
        });
    }

    //挂单
    @Override
    public void createBillingOrder(OrderBean orderBean) {
        // Builds the billing payload with the false flag and submits it as a pending order. On
        // success the created ids go to the view.
        BillingDetailBean billingDetailInfo = DocumentsDealingModel02.getBillingDetailInfo(view.getCurContext(), orderBean, false);
        model.createBillingOrder(billingDetailInfo, new SimpleCallBack<BillingDetailIdBean>(view) {
            @Override
            public void success(BillingDetailIdBean billingDetailIdBean) {
                view.createOrderSuccess(billingDetailIdBean);
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                super.onFailed(errMsg, errCode);
                // Base handling always runs. Code 4119 additionally calls
                // createOrderFailedAsDebtLimited on the view.
                if(errCode == 4119){
                    view.createOrderFailedAsDebtLimited();//销售超额
                }

            }
        });
    }

    //获取付款功能是否开通
    @Override
    public void getPayOpenedStatus() {
        // Sends an EmptyResult as the request body and passes the opened-status result to the view
        // unchanged.
        model.getPayOpenedStatus(new EmptyResult(), new SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult o) {
                view.updatePayOpenedStatus(o);
            }
        });
    }

    /**
     * Saves the order as a draft through the same payload builder as createBillingOrder. Order
     * type 0 is forced onto the built payload before sending, whatever type the OrderBean carried.
     */
    @Override
    public void saveOrderAsDraft(OrderBean orderBean) {
        BillingDetailBean billingDetailIdBean = DocumentsDealingModel02.getBillingDetailInfo(view.getCurContext(),orderBean,false);
       //保存单据类型为正常
        billingDetailIdBean.setOrderType(0L);
        model.saveOrderAsDraft(billingDetailIdBean, new SimpleCallBack<BillingDetailIdBean>(view) {
            @Override
            public void success(BillingDetailIdBean billingDetailIdBean) {
                view.afterSaveAsDraft(billingDetailIdBean);
            }
        });
    }

    //获取顾客 最近 欠款总金额 等价于 余额
    @Override
    public void getDebtCustomerPrice(long customerId) {
        // Queries page number 0, with a page length of 20, of the customer's debt records. The
        // search string is empty and the records are sorted by first_pay_time, descending. Only
        // the two summary fields of the result are used. Example: totalDebtPrice 120.5 and
        // overInit 30 give 150.5 to the view.
        DebtCustomerListInfo debtCustomerListInfo = new DebtCustomerListInfo();
        debtCustomerListInfo.shopId = PreferenceUtil.getLoginShopId(view.getCurContext());
        debtCustomerListInfo.customerId = customerId;
        // The start time is the company's creation time string from preferences and the end time
        // is the current time string, so the window covers the company's whole history.
        debtCustomerListInfo.startTime = PreferenceUtil.getCompanyCreatedTimeStr(view.getCurContext());
        debtCustomerListInfo.endTime = TimeUtil.getTimeStr();
        debtCustomerListInfo.pageLength = 20;
        debtCustomerListInfo.pageNumber = 0;
        debtCustomerListInfo.searchString = "";
        debtCustomerListInfo.orderBy = "first_pay_time";
        debtCustomerListInfo.sort = "desc";
        model.getDebtCustomerPrice(debtCustomerListInfo, new SimpleCallBack<DebtContactListResult>(view) {
            @Override
            public void success(DebtContactListResult o) {
                view.updateCustomerDebtTotal(o.totalDebtPrice + o.overInit);
            }
        });
    }

    //获取顾客 最近 额度
    @Override
    public void getCustomerDebtLimited(long customerId) {
        // Fetches the customer's limit data for the logged-in shop and forwards newOrderFlag
        // alone. The other fields of the result are not used.
        CustomerDetailInfo debtInfo = new CustomerDetailInfo();
        debtInfo.setShopId(PreferenceUtil.getLoginShopId(view.getCurContext()));
        debtInfo.setCustomerId(customerId);
        model.getCustomerDebtLimited(debtInfo, new SimpleCallBack<CustomerDebtLimitResult>(view) {
            @Override
            public void success(CustomerDebtLimitResult o) {
                view.updateCustomerDEbtLimited(o.newOrderFlag);
            }
        });
    }

    //条件搜索 goodsSelectorItemBean
    private GoodsSelectorItemBean filterGoodsByBarCode(final String barCode, GoodsSelectorItemBean item) {
        // A null or empty code returns the item untouched. A case-insensitive match on the product
        // barcode or goods number keeps all SKUs. Otherwise the SKU list is replaced by the
        // matching SKUs. Example: code "ab12" with SKU barcodes "AB12" and "CD34" keeps only the
        // first, and no match leaves an empty list. With a non-empty code, the item and its SKU
        // list must be non-null.
        if (barCode == null || barCode.equalsIgnoreCase("")) {
            return item;
        }
        if (barCode.equalsIgnoreCase(item.getBarcode()) || barCode.equalsIgnoreCase(item.getGoodsNumber())) {
            return item;
        } else {
            List<SkuBean> list = item.getSkuBeanList();
            List<SkuBean> skuList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (barCode.equalsIgnoreCase(list.get(i).getBarcode()) || barCode.equalsIgnoreCase(list.get(i).getGoodsNumber())) {
                    skuList.add(list.get(i));
                }
            }
            // Mutates the passed item. The returned reference is the same object.
            item.setSkuBeanList(skuList);
            return item;
        }
    }

    /**
     * Merges last-price JSON from the barcode response into one product's unit beans and returns
     * the same bean. The text is an object keyed by SKU id. Each entry holds "price" for the
     * master unit and an "assist_price" object keyed by unit id, with "assist_last_price" inside.
     * Empty or unparsable text leaves the bean as it is, and a SKU without an entry gets -1 on
     * every unit.
     */
    private GoodsSelectorItemBean updateGoodsLastPrice(String lastPriceJsonObject, GoodsSelectorItemBean goodsSelectorItemBean) {
        if (TextUtils.isEmpty(lastPriceJsonObject)) {
            return goodsSelectorItemBean;
        }
        JSONObject priceListObject = null;
        try {
            priceListObject = new JSONObject(lastPriceJsonObject);
        } catch (Exception e) {
            // Parse errors are printed and then dropped. priceListObject stays null, and the next
            // check returns the bean unchanged.
            e.printStackTrace();
        }
        if (priceListObject == null) {
            return goodsSelectorItemBean;
        }
        if (priceListObject == null || goodsSelectorItemBean == null) {
            return goodsSelectorItemBean;
        }
        //获取某个商品的 最近 售价信息并更新最近售价信息
        ArrayList<SkuBean> skuBeanArrayList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
        // A product without SKUs is returned unchanged.
        if (skuBeanArrayList == null || skuBeanArrayList.size() <= 0) {
            return goodsSelectorItemBean;
        }
        //寻找是否有对应商品的最新售价如果没有，需要设置标识给基本单位和辅助单位
        for (int skuIndex = 0; skuIndex < skuBeanArrayList.size(); skuIndex++) {
            SkuBean currentSku = skuBeanArrayList.get(skuIndex);
            String currentKey = currentSku.getId() + "";
            JSONObject priceObject = null;
            boolean findPriceFlag = false;
            // The keys are scanned one by one and compared, ignoring case, with the SKU id string,
            // and the first match is used. The scan starts again from the first key for each SKU.
            Iterator<String> iterator = priceListObject.keys();
            //先查找是否有对应的商品最新售价信息。
            while (iterator.hasNext()) {
                String key = iterator.next() + "";
                if (currentKey.equalsIgnoreCase(key)) {
                    priceObject = priceListObject.optJSONObject(key);
                    LogUtil.e("ssd test : find last price:  22222" + priceObject.toString());
                    findPriceFlag = true;
                    break;
                }
            }
            // SKUs without warehouses are skipped, and their units keep whatever history price
            // they already had.
            List<WarehouseBean> warehouseBeanList = currentSku.getWarehouseBeanList();
            if (warehouseBeanList == null || warehouseBeanList.size() <= 0) {
                //不需要在SDK层更新仓库的信息
            } else {
                for (int warehouseIndex = 0; warehouseIndex < warehouseBeanList.size(); warehouseIndex++) {
                    WarehouseBean warehouseBean = warehouseBeanList.get(warehouseIndex);
                    //更新基本单位的最近售价信息
                    List<BatchBean> batchBeanList = warehouseBean.getBatchList();
                    // History prices are written into the batch unit lists, not into the
                    // warehouse's own unit list. The two coincide only where the converter gave a
                    // batch the warehouse list itself, as with the -1 placeholder batches. Copied
                    // batch lists need their own pass.
                    for (int batchIndex = 0; batchIndex < batchBeanList.size(); batchIndex++) {
                        List<UnitBean> unitBeanList = batchBeanList.get(batchIndex).getUnitList();
                        if (unitBeanList == null || unitBeanList.size() <= 0) {
                        } else {
                            for (int unitIndex = 0; unitIndex < unitBeanList.size(); unitIndex++) {
                                //根据是否是基本单位 来确定是否单独读取 最近商品售价信息
                                if (unitBeanList.get(unitIndex).isMasterUnit()) {
                                    // The master unit takes "price", or -1 when that field is
                                    // absent or the SKU had no entry. Example:
                                    // {"101":{"price":8.5}} gives 8.5 for SKU 101 and -1 for SKU
                                    // 102.
                                    unitBeanList.get(unitIndex).setHistorySalePrice(findPriceFlag ? priceObject.optDouble("price", -1) : -1);
                                } else {
                                    //辅助单位的售价需要根据标识位来处理未查询到
                                    if (findPriceFlag == false) {
                                        unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                    } else {
                                        //查询到之后需要如果有却根据json的内容来更新，如果没有需要赋值 -1；
                                        JSONObject assistPriceObject = priceObject.optJSONObject("assist_price");
                                        // Each assist unit looks up its own unit id inside
                                        // assist_price. Example: assist_price
                                        // {"7":{"assist_last_price":100}} gives unit 7 the value
                                        // 100 and unit 9 the value -1. A missing assist_price
                                        // object also gives -1.
                                        if (assistPriceObject != null) {
                                            JSONObject assistObject = assistPriceObject.optJSONObject(unitBeanList.get(unitIndex).getId() + "");
                                            if (assistObject != null) {
                                                unitBeanList.get(unitIndex).setHistorySalePrice(assistObject.optDouble("assist_last_price", -1));
                                            } else {
                                                unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                            }
                                        } else {
                                            unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the same bean it received, now mutated.
        return goodsSelectorItemBean;
    }

    //根据 不同的 跳转模式 切换页面 数据的显示
    private ArrayList<GoodsSelectorItemBean> transferToGoodsSelectorItemBean(OrderGoodListInfo info, InventoryListResult o, int orderType) {
        // Converts a paged inventory list into selector beans. A product with no inventory entries
        // is kept without a SKU list, and a product whose entries are all filtered out is dropped.
        // The warehouse layout has three branches. Check-in order types take every cached
        // warehouse. Types 3 and 5 also take cached warehouses. Other types use the response's
        // warehouses, with stock and batch filtering and allocation ordering. The info argument
        // supplies orderTypeForUI and inWarehouseId.
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();
        //获取是否属于 先进先出 显示 字段
        boolean goodsFIFO = CommonCache.getInstance(null).isGoodsFIFO();
        // A null response or an empty product list gives an empty list, never null.
        if (o == null || o.getProductList() == null || o.getProductList().size() <= 0) {
            return goodsSelectorItemBeanList;
        }
        for (int couponIndex = 0; couponIndex < o.getProductList().size(); couponIndex++) {
            InventoryListResult.ProductListBean productItem = o.getProductList().get(couponIndex);
            GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
            goodsSelectorItemBean.setId(productItem.getProductId());
            goodsSelectorItemBean.setBarcode(productItem.getProductCode());//这包含两个属性
            goodsSelectorItemBean.setGoodsNumber(productItem.getProductNumber());
            goodsSelectorItemBean.setName(productItem.getName());
            goodsSelectorItemBean.setSalePriceRange(productItem.getStandardPriceRange());
            goodsSelectorItemBean.setStockPriceRange(productItem.getPurchasePriceRange());
            //根据传来的类型 付不同的字段
            switch (orderType) {
                // Order types 0, 3, 5 and 11 show the standard price range, types 4, 6 and 14 the
                // stock price range, and types 1, 12 and 13 the purchase range. Any other type
                // sets no reference range. The same grouping is repeated for SKUs below and in the
                // single-item converter.
                case 0:
                case 3:
                case 5:
                case 11:
                    goodsSelectorItemBean.setReferencePriceRange(productItem.getStandardPriceRange());
                    break;
                case 4:
                case 6:
                case 14:
                    goodsSelectorItemBean.setReferencePriceRange(productItem.getStockPriceRange());
                    break;
                case 1:
                case 12:
                case 13:
                    goodsSelectorItemBean.setReferencePriceRange(productItem.getPurchasePriceRange());
                    break;
            }
            goodsSelectorItemBean.setPicturePath(productItem.getPicSrc());
            goodsSelectorItemBean.setMasterUnit(productItem.getMasterUnit());
            // Product-level total. For orderTypeForUI 11, the virtual quantity of each inventory
            // entry is added to it further down.
            goodsSelectorItemBean.setStockQuantity(productItem.getQuantity());//整个商品的数量
            goodsSelectorItemBean.setStocked(productItem.isStocked());
            goodsSelectorItemBean.setCostKeep(productItem.getCostKeep());
            //分为两种 有sku 和 无sku
            goodsSelectorItemBean.setContainSku(productItem.getIsSkuCombine());
            // Each inventory entry becomes one SkuBean. Its inventoryId becomes the SKU id, which
            // is later the key in the price and stock JSON.
            ArrayList<InventoryListResult.InventoryListbean> inventoryListbeans = productItem.getInventoryListbeans();
            ArrayList<SkuBean> skuBeanList = new ArrayList<>();
            // Product-level keep flag. It turns false only when inventory entries exist but none
            // of them survive, so a product with no entries at all stays in the result.
            boolean filterFlag = true;//定义过滤flag，通过设置标签确定是否需要过滤
            if (inventoryListbeans != null && inventoryListbeans.size() > 0) {
                for (int skuIndex = 0; skuIndex < inventoryListbeans.size(); skuIndex++) {
                    // SKU-level keep flag. It is cleared when the response lists no warehouses for
                    // the entry, or when every listed warehouse is skipped.
                    boolean filterSkuFlag = true;
                    //对默认部分遍历到sku更新
                    SkuBean currentSkuBean = new SkuBean();
                    InventoryListResult.InventoryListbean inventoryListbean = inventoryListbeans.get(skuIndex);
                    currentSkuBean.setId(inventoryListbean.inventoryId);//这里需要获取sku 的id，原id保存到productId这个变量上了，这个是唯一标识符
                    currentSkuBean.setName(inventoryListbean.skuName == null ? "" : inventoryListbean.skuName);
                    currentSkuBean.setEnable(inventoryListbean.isShelved);
                    currentSkuBean.setBarcode(inventoryListbean.barcode);//这两个 也要分别
                    currentSkuBean.setGoodsNumber(inventoryListbean.goodsNumber);
                    switch (orderType) {
                        case 0:
                        case 3:
                        case 5:
                        case 11:
                            // A null price becomes an empty string rather than the text "null"
                            // that string concatenation would produce.
                            currentSkuBean.setReferencePriceRange((inventoryListbean.salePrice == null ? "" : inventoryListbean.salePrice) + "");
                            break;
                        case 4:
                        case 6:
                        case 14:
                            currentSkuBean.setReferencePriceRange((inventoryListbean.stockPrice) + "");
                            break;
                        case 1:
                        case 12:
                        case 13:
                            currentSkuBean.setReferencePriceRange((inventoryListbean.purchasePrice == null ? "" : inventoryListbean.purchasePrice) + "");
                            break;
                    }
                    // Shelf life comes from the product, so all SKUs of one product share it. A
                    // guarantee type of 0 is stored as 1, and any other type is stored as given,
                    // so 3 stays 3.
                    currentSkuBean.setShelfLife(productItem.getGuaranteePeriod());
                    //保质期单位未设置时默认为天
                    currentSkuBean.setShelfLifeUnit(productItem.getGuaranteePerioType() == 0 ? 1 : productItem.getGuaranteePerioType());
                    // A costKeep of 2 marks manual designation. manualBatch is the inverse of the
                    // shop FIFO setting read at the start.
                    currentSkuBean.setManualDesignation(productItem.getCostKeep() == 2);
                    currentSkuBean.setManualBatch(!goodsFIFO);
                    //初始化默认基本单位和辅助单位，根据目前出 入库情况 这两个是要分开处理的
                    ArrayList<WareHouse> wareHouses1 = inventoryListbean.wareHouses;
                    ArrayList<Unit> assistUnit = inventoryListbean.assistUnit;
                    ArrayList<WarehouseBean> warehouseBeen = new ArrayList<>();
                    // For order types 0, 3, 5 and 11, the entry decides whether the master unit is
                    // the default sale unit. For every other type the flag is simply true.
                    boolean saleUnitFlag = (orderType == 0 || orderType == 11 || orderType == 5 || orderType == 3) ? inventoryListbean.isMasterUnitIsDefaultSaleUnit() : true;

                    //虚拟库存需要处理一下库存数量
                    if (info.orderTypeForUI == 11) {
                        // Adds each entry's virtual quantity to the product total, so the total
                        // accumulates across SKUs. Example: a product quantity of 10 with entries
                        // whose virtual quantities are 3 and 2 ends at 15. Both manual flags are
                        // then forced off for these SKUs.
                        goodsSelectorItemBean.setStockQuantity(goodsSelectorItemBean.getStockQuantity() + inventoryListbean.inventoryVirtualQuantity);//处理虚拟商品叠加
                        //虚拟库存 强制按单价 不需要处理批号的这个特殊字段
                        currentSkuBean.setManualDesignation(false);
                        currentSkuBean.setManualBatch(false);
                    }
                    //根据 是否是 采购 相关单据 显示 不同的 warehouse 情况
                    if (OrderUtil.isCheckIn(orderType)) {
                        // Check-in types ignore the response's warehouses and list every locally
                        // cached warehouse, each with its cached stock quantity and one
                        // placeholder batch. An empty or missing cache leaves the SKU with an
                        // empty warehouse list, and the SKU is still kept.
                        ArrayList<WareHouse> warehouseList = CommonCache.getInstance(null).getWareHouses(false);//这里获取到本地缓存的warehouseList
                        if (warehouseList == null || warehouseList.size() == 0) {
                            //同一个处理
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        } else {
                            for (int warehouseIndex = 0; warehouseIndex < warehouseList.size(); warehouseIndex++) {
                                WareHouse wareHouse1 = warehouseList.get(warehouseIndex);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(wareHouse1.wareHouseId);
                                warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                warehouseBean.setName(wareHouse1.getWareHouseName());
                                //获取单位信息
                                ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                String masterUnit = productItem.getMasterUnit().unitName;
                                // Price strings are parsed with Double.parseDouble. Null becomes
                                // -1, while a non-numeric string throws NumberFormatException,
                                // which this method does not catch.
                                double sale = inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice);//避免逻辑错乱，销售价位-1就是没有
                                double stockPrice = inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice);
                                double stock = wareHouse1.stockQuantity;//仓库库存有了
                                // The master unit sits at index 0 and the assist units follow in
                                // response order. Code further on relies on get(0) being the
                                // master unit.
                                unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                // The cost price is the entry's stock price, even for check-in
                                // types.
                                unitBeen.get(0).setCostPrice(inventoryListbean.stockPrice);
                                //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                    Unit unit1 = assistUnit.get(unitIndex);
                                    unitBeen.add(new UnitBean(unit1));
                                }
                                warehouseBean.setUnitList(unitBeen);
                                //不用考虑批号信息，直接是空的批号数据
                                BatchBean batchBean = new BatchBean();
                                // The batch gets the very unitBeen list that the warehouse holds
                                // instead of a copy, so a change made through one is visible
                                // through the other.
                                batchBean.setId(-1);
                                batchBean.setWarehouseBatchId(-1);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setUnitList(unitBeen);
                                List<BatchBean> batchBeanList = new ArrayList<>();
                                batchBeanList.add(batchBean);
                                warehouseBean.setBatchList(batchBeanList);
                                warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                            }
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        }
                        currentSkuBean.setWarehouseBeanList(warehouseBeen);
                    } else if (orderType == 3 || orderType == 5) {
                        //使用本地所有仓库
                        ArrayList<WareHouse> warehouseList = CommonCache.getInstance(null).getWareHouses(false);//这里获取到本地缓存的warehouseList
                        // Types 3 and 5 also list every cached warehouse. In addition, their
                        // master unit records the sale price as the return price, and it takes the
                        // stock price as cost only when the entry has one.
                        if (warehouseList == null || warehouseList.size() == 0) {
                            //同一个处理
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        } else {
                            for (int warehouseIndex = 0; warehouseIndex < warehouseList.size(); warehouseIndex++) {
                                WareHouse wareHouse1 = warehouseList.get(warehouseIndex);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(wareHouse1.wareHouseId);
                                warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                warehouseBean.setName(wareHouse1.getWareHouseName());
                                //获取单位信息
                                ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                String masterUnit = productItem.getMasterUnit().unitName;
                                double sale = inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice);//避免逻辑错乱，销售价位-1就是没有
                                double stockPrice = inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice);
                                double stock = wareHouse1.stockQuantity;//仓库库存有了
                                unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                unitBeen.get(0).setCurrentGoodsReturnPrice(inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice));
                                if (inventoryListbean.hasStockPrice) {
                                    unitBeen.get(0).setCostPrice(inventoryListbean.stockPrice);
                                } else {
                                    unitBeen.get(0).setCostPrice(-3.14);//无成本价时的标识值
                                }
                                //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                    Unit unit1 = assistUnit.get(unitIndex);
                                    unitBeen.add(new UnitBean(unit1));
                                }
                                warehouseBean.setUnitList(unitBeen);
                                //不用考虑批号信息，直接是空的批号数据
                                BatchBean batchBean = new BatchBean();
                                batchBean.setId(-1);
                                batchBean.setWarehouseBatchId(-1);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setUnitList(unitBeen);
                                List<BatchBean> batchBeanList = new ArrayList<>();
                                batchBeanList.add(batchBean);
                                warehouseBean.setBatchList(batchBeanList);
                                warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                            }
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        }
                        currentSkuBean.setWarehouseBeanList(warehouseBeen);
                    } else {
                        // The remaining order types use the warehouses from the response. An empty
                        // list drops the SKU.
                        if (wareHouses1.size() <= 0) {
                            //无仓库的sku 需要被过滤
                            filterSkuFlag = false;
                        } else {
                            for (int warehouseIndex = 0; warehouseIndex < wareHouses1.size(); warehouseIndex++) {
                                WareHouse wareHouse1 = wareHouses1.get(warehouseIndex);
                                if (orderType == 4
                                        || orderType == 0
                                        || orderType == 13) {
                                    // For types 4, 0 and 13, a warehouse whose stock is at most
                                    // 0.0001 is skipped, so tiny positive residues count as empty.
                                    // Example: 0.00005 is skipped and 0.001 is kept.
                                    if (wareHouse1.getStockQuantity() <= 0.0001) {
                                        continue;//0库存的仓库是不需要的 退出本次循环
                                    }
                                }

                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(wareHouse1.wareHouseId);
                                warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                warehouseBean.setName(wareHouse1.getWareHouseName());
                                //获取单位信息
                                ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                double stock = wareHouse1.stockQuantity;//仓库库存有了
                                //虚拟库存
                                if (info.orderTypeForUI == 11) {
                                    // The virtual addition tests info.orderTypeForUI while the
                                    // skip below tests orderType. The shown callers pass the same
                                    // value for both.
                                    stock = stock + wareHouse1.warehouseInventoryVirtualQuantity;
                                }
                                //开启虚拟库存时 预售单跳过库存为0的仓库
                                if (orderType == 11 && CommonCache.getInstance(view.getCurContext()).isVirtualInventory() && stock <= 0.0001) {
                                    continue;
                                }
                                String masterUnit = productItem.getMasterUnit().unitName;
                                double sale = inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice);//避免逻辑错乱，销售价位-1就是没有
                                double stockPrice = inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice);
                                unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                // The cost price is the entry's stock price. Types 5 and 3 take
                                // the sale price as the return price, and type 13 takes the
                                // purchase price.
                                unitBeen.get(0).setCostPrice(inventoryListbean.stockPrice);
                                if (orderType == 5 || orderType == 3) {
                                    unitBeen.get(0).setCurrentGoodsReturnPrice(inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice));
                                } else if (orderType == 13) {
                                    unitBeen.get(0).setCurrentGoodsReturnPrice(inventoryListbean.purchasePrice == null ? -1 : Double.parseDouble(inventoryListbean.purchasePrice));
                                }
                                //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                    Unit unit1 = assistUnit.get(unitIndex);
                                    unitBeen.add(new UnitBean(unit1));
                                }
                                warehouseBean.setUnitList(unitBeen);
                                //处理批号的信息
                                ArrayList<BatchListItem> batchListItems = wareHouse1.batchListItems;//返回的这里不为空 但是无批号开启的时候是空的
                                // Batch layout: virtual orders get one batch with id 0. Otherwise,
                                // SKUs under manual designation and SKUs with FIFO off list the
                                // response's batches, and FIFO-on SKUs without manual designation
                                // get one batch with id 0. Each of these batches receives its own
                                // copy of the unit list.
                                ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                //虚拟单据不用考虑批号
                                if (info.orderTypeForUI == 11) {
                                    // Virtual orders ignore batch data and keep one batch with id
                                    // 0. It holds a copy of the units carrying the combined real
                                    // and virtual stock.
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(0);
                                    batchBean.setWarehouseBatchId(0);
                                    batchBean.setName("");
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setUnitList(copyUnitList(unitBeen));
                                    batchBeans.add(batchBean);
                                    warehouseBean.setBatchList(batchBeans);
                                } else {
                                    //非虚拟单据
                                    if (currentSkuBean.isManualDesignation()) {
                                        // With no batch data, continue drops the warehouse, except
                                        // for order types 3, 5 and 13, which get a single batch
                                        // with id 0 instead.
                                        if (batchListItems == null || batchListItems.size() == 0) {
                                            //无批号
                                            if (orderType != 3 && orderType != 5 && orderType != 13) {
                                                continue;
                                            }
                                            BatchBean batchBean = new BatchBean();
                                            batchBean.setId(0);
                                            batchBean.setWarehouseBatchId(0);
                                            batchBean.setName("");
                                            batchBean.setProductionDate("");
                                            batchBean.setExpirationDate("");
                                            batchBean.setUnitList(copyUnitList(unitBeen));
                                            batchBeans.add(batchBean);
                                            warehouseBean.setBatchList(batchBeans);
                                        } else {
                                            //有批号
                                            for (int batchIndex = 0; batchIndex < batchListItems.size(); batchIndex++) {
                                                // Each batch gets a unit copy whose master stock is
                                                // the batch quantity, while the warehouse list keeps
                                                // the warehouse total. Example: warehouse stock 50
                                                // with batches of 20 and 30 shows 20 and 30 on the
                                                // batches and 50 on the warehouse.
                                                BatchListItem batchListItem = batchListItems.get(batchIndex);
                                                BatchBean batchBean = new BatchBean();
                                                batchBean.setId(batchListItem.batchId);
                                                batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                batchBean.setName(batchListItem.batchName);
                                                batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                                ArrayList<UnitBean> unitBeen1 = copyUnitList(unitBeen);
                                                unitBeen1.get(0).setStockQuantity(batchListItem.quantity);
                                                if (orderType == 5 || orderType == 3) {
                                                    unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                } else if (orderType == 13) {
                                                    unitBeen1.get(0).setStockPrice(batchListItem.stockPrice);
                                                    unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                    unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                }
                                                // The cost price ends as the batch stock price for
                                                // every order type. This line runs after the
                                                // type-specific block, so type 13's own assignment
                                                // and this one agree.
                                                unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                batchBean.setUnitList(unitBeen1);
                                                batchBeans.add(batchBean);
                                            }
                                            warehouseBean.setBatchList(batchBeans);
                                        }
                                    } else {
                                        //不需要录入批号
                                        if (goodsFIFO) {
                                            //先进先出，不录入批号
                                            BatchBean batchBean = new BatchBean();
                                            // FIFO without manual designation ignores the
                                            // response's batches entirely and shows one batch with
                                            // id 0, carrying the warehouse stock.
                                            batchBean.setId(0);
                                            batchBean.setWarehouseBatchId(0);
                                            batchBean.setName("");
                                            batchBean.setProductionDate("");
                                            batchBean.setExpirationDate("");
                                            batchBean.setUnitList(copyUnitList(unitBeen));
                                            batchBeans.add(batchBean);
                                            warehouseBean.setBatchList(batchBeans);
                                        } else {
                                            // With FIFO off, the same batch rules apply as in the
                                            // manual-designation branch above.
                                            if (batchListItems == null || batchListItems.size() == 0) {
                                                //无批号
                                                if (orderType != 3 && orderType != 5 && orderType != 13) {
                                                    continue;
                                                }
                                                BatchBean batchBean = new BatchBean();
                                                batchBean.setId(0);
                                                batchBean.setWarehouseBatchId(0);
                                                batchBean.setName("");
                                                batchBean.setProductionDate("");
                                                batchBean.setExpirationDate("");
                                                batchBean.setUnitList(copyUnitList(unitBeen));
                                                batchBeans.add(batchBean);
                                                warehouseBean.setBatchList(batchBeans);
                                            } else {
                                                //有批号
                                                for (int batchIndex = 0; batchIndex < batchListItems.size(); batchIndex++) {
                                                    BatchListItem batchListItem = batchListItems.get(batchIndex);
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(batchListItem.batchId);
                                                    batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                    batchBean.setName(batchListItem.batchName);
                                                    batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                    batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                                    // Puts the warehouse total back on the master unit
                                                    // before copying, so every batch copy starts from
                                                    // the same values and differs only in its own
                                                    // quantity.
                                                    unitBeen.get(0).setStockQuantity(stock);
                                                    ArrayList<UnitBean> unitBeen1 = copyUnitList(unitBeen);
                                                    unitBeen1.get(0).setStockQuantity(batchListItem.quantity);
                                                    if (orderType == 5 || orderType == 3) {
                                                        unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                    } else if (orderType == 13) {
                                                        unitBeen1.get(0).setStockPrice(batchListItem.stockPrice);
                                                        unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                        unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                    }
                                                    unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                    batchBean.setUnitList(unitBeen1);
                                                    batchBeans.add(batchBean);
                                                }
                                                warehouseBean.setBatchList(batchBeans);
                                            }
                                        }
                                    }
                                }
                                //处理是入库还是出库 的问题
                                if (orderType == 6) {
                                    // For type 6, the response warehouse is classified by its in
                                    // and out ids. An inbound one (in > 0, out < 0) is appended
                                    // while the list holds at most one entry. An outbound one (in
                                    // < 0, out > 0) is put at index 0. Example: the response order
                                    // inbound, outbound ends as outbound, inbound. Any other
                                    // combination is logged and the warehouse is dropped.
                                    if (wareHouse1.inWarehouseId > 0 && wareHouse1.outWarehouseId < 0) {
                                        warehouseBean.setCheckoutWarehouse(false);
                                        if (warehouseBeen.size() == 1 || warehouseBeen.size() == 0) {
                                            warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                        } else {
                                            //数据出错
                                            LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                        }
                                    } else if (wareHouse1.inWarehouseId < 0 && wareHouse1.outWarehouseId > 0) {
                                        warehouseBean.setCheckoutWarehouse(true);
                                        if (warehouseBeen.size() == 0) {
                                            warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                        } else if (warehouseBeen.size() == 1) {
                                            //首先 解决仓库的 顺序问题
                                            warehouseBeen.add(0, warehouseBean);
                                        } else {
                                            //数据出错
                                            LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                        }
                                    } else {
                                        //数据出错
                                        LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                                    }
                                } else {
                                    // For order types other than 6, the warehouse is kept in
                                    // response order.
                                    warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                }
                            }
                            // Even when the response has warehouses, a SKU whose warehouses were
                            // all skipped is dropped.
                            if (warehouseBeen.size() == 0) {
                                //如果仓库大于0，但是里面的仓库信息一个都不符合条件，也要被过滤
                                filterSkuFlag = false;
                            } else {
                                // An allocation SKU with one surviving warehouse gets a second,
                                // placeholder warehouse for info.inWarehouseId. It has inventory
                                // id -1, the cached warehouse name or an empty name, and a single
                                // batch with id -1. The batch shares the placeholder's unit list.
                                if (orderType == 6 && warehouseBeen.size() == 1) {
                                    //仓库数量为1的情况 有个隐藏bug 入库单和出库单中只有一个说明另一个没有分配到
                                    WareHouse wareHouse1 = CommonCache.getInstance(view.getCurContext()).getWarehouseById(info.inWarehouseId);
                                    WarehouseBean warehouseBean1 = new WarehouseBean();
                                    warehouseBean1.setId(info.inWarehouseId);
                                    warehouseBean1.setInventoryId(-1);
                                    warehouseBean1.setName(wareHouse1 == null ? "" : wareHouse1.getWareHouseName());
                                    ArrayList<UnitBean> warehouseBeen2 = new ArrayList<>();
                                    // The placeholder's unit takes its name from getMasterUnitName
                                    // of the first kept warehouse. It has zeros where real units
                                    // receive sale price, stock price and stock, false as its last
                                    // flag, and a cost price of 0.
                                    String masterUnit = warehouseBeen.get(0).getMasterUnitName();
                                    //初始化 不可选的unit
                                    warehouseBeen2.add(new UnitBean(0, masterUnit, 0, 0, 0, true, false));
                                    warehouseBeen2.get(0).setCostPrice(0);
                                    warehouseBean1.setUnitList(warehouseBeen2);
                                    //不用考虑批号信息，直接是空的批号数据
                                    BatchBean batchBean1 = new BatchBean();
                                    batchBean1.setId(-1);
                                    batchBean1.setWarehouseBatchId(-1);
                                    batchBean1.setName("");
                                    batchBean1.setProductionDate("");
                                    batchBean1.setExpirationDate("");
                                    batchBean1.setUnitList(warehouseBeen2);
                                    List<BatchBean> batchBeanList1 = new ArrayList<>();
                                    batchBeanList1.add(batchBean1);
                                    warehouseBean1.setBatchList(batchBeanList1);
                                    warehouseBeen.add(warehouseBean1);
                                }
                                currentSkuBean.setWarehouseBeanList(warehouseBeen);
                            }
                        }
                    }
                    //以上已经获取完毕了，对应批号也是和仓库对应的
                    if (filterSkuFlag) {
                        skuBeanList.add(currentSkuBean);
                    }
                }
                //过滤0sku 情况
                if (skuBeanList.size() == 0) {
                    // A product whose SKUs were all filtered out is dropped from the result.
                    filterFlag = false;
                } else {
                    // The SKU list is set only here. A product without inventory entries therefore
                    // gets no SKU list from this method.
                    goodsSelectorItemBean.setSkuBeanList(skuBeanList);
                }
            }
            //以上已经获取完毕了
            if (filterFlag) {
                goodsSelectorItemBeanList.add(goodsSelectorItemBean);
            }
        }
        return goodsSelectorItemBeanList;
    }

    //根据 不同的 跳转模式 切换页面 数据的显示
    private GoodsSelectorItemBean transforToGoodsSelectorItemBean(InventoryItemResult o, int orderType, long checkinWarehouseId) {
        // Converts a single-product response for scans and lookups, mirroring the list converter
        // with these differences. Only shelved SKUs are processed, and SKU names are kept only for
        // products with SKUs. The virtual case is keyed on order type 11, cost prices come from
        // parsed stock price strings, and zero-stock warehouses are not skipped for types 4, 0 and
        // 13. It always returns a bean; checkinWarehouseId names the allocation placeholder.
        GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
        goodsSelectorItemBean.setId(o.getProductId());
        goodsSelectorItemBean.setBarcode(o.getProductCode());//这包含两个属性
        goodsSelectorItemBean.setGoodsNumber(o.getProductNumber());
        goodsSelectorItemBean.setName(o.getProductName());
        goodsSelectorItemBean.setSalePriceRange(o.standardPriceRange);
        goodsSelectorItemBean.setStockPriceRange(o.stockPriceRange);
        //根据传来的类型 付不同的字段
        switch (orderType) {
            case 0:
            case 3:
            case 5:
            case 11:
                goodsSelectorItemBean.setReferencePriceRange(o.standardPriceRange);
                break;
            case 4:
            case 6:
            case 14:
                goodsSelectorItemBean.setReferencePriceRange(o.stockPriceRange);
                break;
            case 1:
            case 12:
            case 13:
                goodsSelectorItemBean.setReferencePriceRange(o.purchasePriceRange);
                break;
        }
        // The picture path is left empty for this response.
        goodsSelectorItemBean.setPicturePath("");
        goodsSelectorItemBean.setMasterUnit(o.getMasterUnit());
        goodsSelectorItemBean.setStockQuantity(o.getTotalQuantity());//整个商品的数量
        goodsSelectorItemBean.setContainSku(o.getIsSkuCombine());
        // Stocked starts from the response's enable flag and is forced to false at the end when no
        // SKU survives.
        goodsSelectorItemBean.setStocked(o.getIsEnable());//根据这个判断是否有库存

        //分为两种 有sku 和 无sku
        ArrayList<InventoryItemResult.ItemSkuCombine> skuCombines = (ArrayList<InventoryItemResult.ItemSkuCombine>) o.getSkuCombines();
        ArrayList<SkuBean> skuBeanList = new ArrayList<>();
        if (skuCombines != null && skuCombines.size() > 0) {
            for (int skuIndex = 0; skuIndex < skuCombines.size(); skuIndex++) {
                //对默认部分遍历到sku更新
                SkuBean currentSkuBean = new SkuBean();
                InventoryItemResult.ItemSkuCombine skuCombine1 = skuCombines.get(skuIndex);
                currentSkuBean.setId(skuCombine1.getInventoryId());//这个是唯一标识符，在数据库中对应着inventoryId
                if (goodsSelectorItemBean.isContainSku()) {
                    currentSkuBean.setName(skuCombine1.getSkuName());
                } else {
                    currentSkuBean.setName("");
                }
                currentSkuBean.setEnable(skuCombine1.isShelved());
                currentSkuBean.setBarcode(skuCombine1.barcode);//这两个 也要分别
                currentSkuBean.setGoodsNumber(skuCombine1.goodsNumber);
                // Unshelved SKUs skip all processing and are never added to the SKU list.
                if (skuCombine1.isShelved()) {
                    boolean filterFlag = true;
                    currentSkuBean.setEnable(skuCombine1.isShelved());//设置状态
                    switch (orderType) {
                        case 0:
                        case 3:
                        case 5:
                        case 11:
                            currentSkuBean.setReferencePriceRange(skuCombine1.getStandardPrice() + "");
                            break;
                        case 4:
                        case 6:
                        case 14:
                            currentSkuBean.setReferencePriceRange(skuCombine1.getStockPrice() + "");
                            break;
                        case 1:
                        case 12:
                        case 13:
                            currentSkuBean.setReferencePriceRange(skuCombine1.getPurchasePrice() + "");
                            break;
                    }
                    // Manual designation and manual batch follow the same rules as in the list
                    // converter. FIFO is read from the cache once for each shelved SKU.
                    currentSkuBean.setManualDesignation(skuCombine1.costKeep == 2);
                    currentSkuBean.setManualBatch(!CommonCache.getInstance(null).isGoodsFIFO());
                    // Shelf life is used only when both the period and the type differ from -1.
                    // Otherwise it falls back to 0 with unit 1.
                    if (skuCombine1.guaranteePeriod != -1 && skuCombine1.guaranteeType != -1) {
                        currentSkuBean.setShelfLife(skuCombine1.guaranteePeriod);
                        currentSkuBean.setShelfLifeUnit(skuCombine1.guaranteeType);
                    } else {
                        currentSkuBean.setShelfLife(0);
                        currentSkuBean.setShelfLifeUnit(1);
                    }
                    //初始化默认基本单位和辅助单位，根据目前出 入库情况 这两个是要分开处理的
                    ArrayList<WareHouse> wareHouses1 = (ArrayList<WareHouse>) skuCombine1.getWareHouseList();
                    ArrayList<Unit> assistUnit = (ArrayList<Unit>) skuCombine1.getAssistUnit();
                    ArrayList<WarehouseBean> warehouseBeen = new ArrayList<>();
                    // Same default-sale-unit rule as in the list converter.
                    boolean saleUnitFlag = (orderType == 0 || orderType == 11 || orderType == 5 || orderType == 3) ? skuCombine1.isMasterUnitIsDefaultSaleUnit() : true;

                    //根据 是否是 采购 相关单据 显示 不同的 warehouse 情况
                    if (OrderUtil.isCheckIn(orderType)) {
                        // Check-in types use the cached warehouses as in the list converter, but
                        // no cost price is set on the master unit here.
                        ArrayList<WareHouse> warehouseList = CommonCache.getInstance(null).getWareHouses(false);//这里获取到本地缓存的warehouseList
                        if (warehouseList == null || warehouseList.size() == 0) {
                            //同一个处理
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        } else {
                            for (int warehouseIndex = 0; warehouseIndex < warehouseList.size(); warehouseIndex++) {
                                WareHouse wareHouse1 = warehouseList.get(warehouseIndex);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(wareHouse1.wareHouseId);
                                warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                warehouseBean.setName(wareHouse1.getWareHouseName());
                                //获取单位信息
                                ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                String masterUnit = skuCombine1.getMasterUnit();
                                double sale = skuCombine1.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStandardPrice());//避免逻辑错乱，销售价位-1就是没有
                                double stockPrice = skuCombine1.getPurchasePrice() == null ? -1 : Double.parseDouble(skuCombine1.getPurchasePrice());
                                double stock = wareHouse1.stockQuantity;//仓库库存有了

                                unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                    Unit unit1 = assistUnit.get(unitIndex);
                                    unitBeen.add(new UnitBean(unit1));
                                }
                                warehouseBean.setUnitList(unitBeen);
                                //不用考虑批号信息，直接是空的批号数据
                                BatchBean batchBean = new BatchBean();
                                batchBean.setId(-1);
                                batchBean.setWarehouseBatchId(-1);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setUnitList(unitBeen);
                                List<BatchBean> batchBeanList = new ArrayList<>();
                                batchBeanList.add(batchBean);
                                warehouseBean.setBatchList(batchBeanList);
                                warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                            }
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        }
                        currentSkuBean.setWarehouseBeanList(warehouseBeen);
                    } else {
                        if (orderType == 3 || orderType == 5) {
                            //使用本地所有仓库
                            ArrayList<WareHouse> warehouseList = CommonCache.getInstance(null).getWareHouses(false);//这里获取到本地缓存的warehouseList
                            if (warehouseList == null || warehouseList.size() == 0) {
                                //同一个处理
                                currentSkuBean.setWarehouseBeanList(warehouseBeen);
                            } else {
                                for (int warehouseIndex = 0; warehouseIndex < warehouseList.size(); warehouseIndex++) {
                                    WareHouse wareHouse1 = warehouseList.get(warehouseIndex);
                                    WarehouseBean warehouseBean = new WarehouseBean();
                                    warehouseBean.setId(wareHouse1.wareHouseId);
                                    warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                    warehouseBean.setName(wareHouse1.getWareHouseName());
                                    //获取单位信息
                                    ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                    String masterUnit = skuCombine1.getMasterUnit();
                                    double sale = skuCombine1.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStandardPrice());//避免逻辑错乱，销售价位-1就是没有
                                    double stockPrice = skuCombine1.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStockPrice());
                                    double stock = wareHouse1.stockQuantity;//仓库库存有了
                                    unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                    // For types 3 and 5, the return price is the standard price,
                                    // or -1 when it is absent.
                                    unitBeen.get(0).setCurrentGoodsReturnPrice(skuCombine1.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStandardPrice()));
                                    // With hasStockPrice set, a null stock price string still
                                    // yields -1 as the cost.
                                    if (skuCombine1.hasStockPrice) {
                                        unitBeen.get(0).setCostPrice(skuCombine1.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStockPrice()));
                                    } else {
                                        unitBeen.get(0).setCostPrice(-3.14);//无成本价时的标识值
                                    }
                                    //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                    for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                        Unit unit1 = assistUnit.get(unitIndex);
                                        unitBeen.add(new UnitBean(unit1));
                                    }
                                    warehouseBean.setUnitList(unitBeen);
                                    //不用考虑批号信息，直接是空的批号数据
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(-1);
                                    batchBean.setWarehouseBatchId(-1);
                                    batchBean.setName("");
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setUnitList(unitBeen);
                                    List<BatchBean> batchBeanList = new ArrayList<>();
                                    batchBeanList.add(batchBean);
                                    warehouseBean.setBatchList(batchBeanList);
                                    warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                }
                                currentSkuBean.setWarehouseBeanList(warehouseBeen);
                            }
                            currentSkuBean.setWarehouseBeanList(warehouseBeen);
                        } else {
                            // Response warehouses: an empty list drops the SKU by clearing
                            // filterFlag.
                            if (wareHouses1.size() <= 0) {
                                //无仓库的sku 需要被过滤
                                filterFlag = false;
                            } else {
                                for (int warehouseIndex = 0; warehouseIndex < wareHouses1.size(); warehouseIndex++) {
                                    WareHouse wareHouse1 = wareHouses1.get(warehouseIndex);
                                    WarehouseBean warehouseBean = new WarehouseBean();
                                    warehouseBean.setId(wareHouse1.wareHouseId);
                                    warehouseBean.setInventoryId(wareHouse1.warehouseInventoryId);
                                    warehouseBean.setName(wareHouse1.getWareHouseName());
                                    //获取单位信息
                                    ArrayList<UnitBean> unitBeen = new ArrayList<>();
                                    // Type 11 adds the warehouse's virtual quantity. With virtual
                                    // inventory enabled, the sum must exceed 0.0001, or the
                                    // warehouse is skipped.
                                    double stock = wareHouse1.stockQuantity;//仓库库存有了
                                    //虚拟库存
                                    if (orderType == 11) {
                                        stock += wareHouse1.warehouseInventoryVirtualQuantity;
                                    }
                                    //开启虚拟库存时 预售单跳过库存为0的仓库
                                    if (orderType == 11 && CommonCache.getInstance(view.getCurContext()).isVirtualInventory() && stock <= 0.0001) {
                                        continue;
                                    }
                                    // An empty master unit name falls back to the literal 件.
                                    String masterUnit = TextUtils.isEmpty(skuCombine1.getMasterUnit())?"件": skuCombine1.getMasterUnit();
                                    double sale = skuCombine1.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStandardPrice());//避免逻辑错乱，销售价位-1就是没有
                                    double stockPrice = skuCombine1.getPurchasePrice() == null ? -1 : Double.parseDouble(skuCombine1.getPurchasePrice());

                                    unitBeen.add(new UnitBean(0, masterUnit, sale, stockPrice, stock, true, saleUnitFlag));
                                    // The cost price is parsed from the stock price string, and is
                                    // -1 when absent.
                                    double costPrice1 = skuCombine1.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStockPrice());
                                    unitBeen.get(0).setCostPrice(costPrice1);
                                    // Return price: the standard price for types 5 and 3, the
                                    // purchase price for type 13, and left unset for other types.
                                    if (orderType == 5 || orderType == 3) {
                                        unitBeen.get(0).setCurrentGoodsReturnPrice(skuCombine1.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine1.getStandardPrice()));
                                    } else if (orderType == 13) {
                                        unitBeen.get(0).setCurrentGoodsReturnPrice(skuCombine1.getPurchasePrice() == null ? -1 : Double.parseDouble(skuCombine1.getPurchasePrice()));
                                    }
                                    //单位 获取本地 辅助单位 并根据相关数据 填充 对应的 stock 和 scale 辅助单位 不初始化 换算比例
                                    for (int unitIndex = 0; unitIndex < assistUnit.size(); unitIndex++) {
                                        Unit unit1 = assistUnit.get(unitIndex);
                                        unitBeen.add(new UnitBean(unit1));
                                    }
                                    warehouseBean.setUnitList(unitBeen);
                                    //处理批号的信息
                                    ArrayList<BatchListItem> batchListItems = wareHouse1.batchListItems;//返回的这里不为空 但是无批号开启的时候是空的
                                    ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                    //虚拟单据不用考虑批号
                                    if (orderType == 11) {
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(0);
                                        batchBean.setWarehouseBatchId(0);
                                        batchBean.setName("");
                                        batchBean.setProductionDate("");
                                        batchBean.setExpirationDate("");
                                        ArrayList<UnitBean> unitBeen1 = copyUnitList(unitBeen);
                                        unitBeen1.get(0).setStockQuantity(stock);
                                        batchBean.setUnitList(unitBeen1);
                                        batchBeans.add(batchBean);
                                        warehouseBean.setBatchList(batchBeans);
                                    } else {
                                        //非虚拟单据
                                        if (currentSkuBean.isManualDesignation()) {
                                            // Manual designation: missing batch data drops the
                                            // warehouse, except for types 3, 5 and 13. Otherwise
                                            // the batches are built as in the list converter.
                                            if (batchListItems == null || batchListItems.size() == 0) {
                                                //无批号
                                                if (orderType != 3 && orderType != 5 && orderType != 13) {
                                                    continue;
                                                }
                                                BatchBean batchBean = new BatchBean();
                                                batchBean.setId(0);
                                                batchBean.setWarehouseBatchId(0);
                                                batchBean.setName("");
                                                batchBean.setProductionDate("");
                                                batchBean.setExpirationDate("");
                                                batchBean.setUnitList(copyUnitList(unitBeen));
                                                batchBeans.add(batchBean);
                                                warehouseBean.setBatchList(batchBeans);
                                            } else {
                                                //有批号
                                                for (int batchIndex = 0; batchIndex < batchListItems.size(); batchIndex++) {
                                                    BatchListItem batchListItem = batchListItems.get(batchIndex);
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(batchListItem.batchId);
                                                    batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                    batchBean.setName(batchListItem.batchName);
                                                    batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                    batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                                    ArrayList<UnitBean> unitBeen1 = copyUnitList(unitBeen);
                                                    unitBeen1.get(0).setStockQuantity(batchListItem.quantity);
                                                    if (orderType == 5 || orderType == 3) {
                                                        unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                    } else if (orderType == 13) {
                                                        unitBeen1.get(0).setStockPrice(batchListItem.stockPrice);
                                                        unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                        unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                    }
                                                    unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                    batchBean.setUnitList(unitBeen1);
                                                    batchBeans.add(batchBean);
                                                }
                                                warehouseBean.setBatchList(batchBeans);
                                            }

                                        } else {
                                            //不需要录入批号
                                            if (!currentSkuBean.isManualBatch() && CommonCache.getInstance(null).isGoodsFIFO()) {
                                                //先进先出，不录入批号
                                                BatchBean batchBean = new BatchBean();
                                                // Reached when the SKU is not a manual batch and
                                                // FIFO is on. Because manualBatch was set to the
                                                // inverse of FIFO above, this matches the list
                                                // converter's goodsFIFO test as long as the cached
                                                // setting does not change between the two reads.
                                                batchBean.setId(0);
                                                batchBean.setWarehouseBatchId(0);
                                                batchBean.setName("");
                                                batchBean.setProductionDate("");
                                                batchBean.setExpirationDate("");
                                                batchBean.setUnitList(copyUnitList(unitBeen));
                                                batchBeans.add(batchBean);
                                                warehouseBean.setBatchList(batchBeans);
                                            } else {
                                                // With FIFO off, the same batch rules apply as under
                                                // manual designation.
                                                if (batchListItems == null || batchListItems.size() == 0) {
                                                    //无批号
                                                    if (orderType != 3 && orderType != 5 && orderType != 13) {
                                                        continue;
                                                    }
                                                    BatchBean batchBean = new BatchBean();
                                                    batchBean.setId(0);
                                                    batchBean.setWarehouseBatchId(0);
                                                    batchBean.setName("");
                                                    batchBean.setProductionDate("");
                                                    batchBean.setExpirationDate("");
                                                    batchBean.setUnitList(copyUnitList(unitBeen));
                                                    batchBeans.add(batchBean);
                                                    warehouseBean.setBatchList(batchBeans);

                                                } else {
                                                    //有批号
                                                    for (int batchIndex = 0; batchIndex < batchListItems.size(); batchIndex++) {
                                                        BatchListItem batchListItem = batchListItems.get(batchIndex);
                                                        BatchBean batchBean = new BatchBean();
                                                        batchBean.setId(batchListItem.batchId);
                                                        batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                                        batchBean.setName(batchListItem.batchName);
                                                        batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                                        batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                                        unitBeen.get(0).setStockQuantity(stock);
                                                        ArrayList<UnitBean> unitBeen1 = copyUnitList(unitBeen);
                                                        unitBeen1.get(0).setStockQuantity(batchListItem.quantity);
                                                        if (orderType == 5 || orderType == 3) {
                                                            unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.masterUnitActualPrice);
                                                        } else if (orderType == 13) {
                                                            unitBeen1.get(0).setStockPrice(batchListItem.stockPrice);
                                                            unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                            unitBeen1.get(0).setCurrentGoodsReturnPrice(batchListItem.stockPrice);
                                                        }
                                                        unitBeen1.get(0).setCostPrice(batchListItem.stockPrice);
                                                        batchBean.setUnitList(unitBeen1);
                                                        batchBeans.add(batchBean);
                                                    }
                                                    warehouseBean.setBatchList(batchBeans);
                                                }

                                            }
                                        }
                                    }
                                    //处理是入库还是出库 的问题
                                    if (orderType == 6) {
                                        // Same inbound and outbound ordering as in the list
                                        // converter.
                                        if (wareHouse1.inWarehouseId > 0 && wareHouse1.outWarehouseId < 0) {
                                            warehouseBean.setCheckoutWarehouse(false);
                                            if (warehouseBeen.size() == 1 || warehouseBeen.size() == 0) {
                                                warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                            } else {
                                                //数据出错
                                                LogUtil.e("ssd 调拨单有问题， 调入库处理 数据返回的仓库数量大于两个");
                                            }
                                        } else if (wareHouse1.inWarehouseId < 0 && wareHouse1.outWarehouseId > 0) {
                                            warehouseBean.setCheckoutWarehouse(true);
                                            if (warehouseBeen.size() == 0) {
                                                warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                            } else if (warehouseBeen.size() == 1) {
                                                //首先 解决仓库的 顺序问题
                                                warehouseBeen.add(0, warehouseBean);
                                            } else {
                                                //数据出错
                                                LogUtil.e("ssd 调拨单有问题， 调出库处理 数据返回的仓库数量大于两个");
                                            }
                                        } else {
                                            //数据出错
                                            LogUtil.e("ssd 调拨单有问题， 调拨单 出库入库的warehouseId 有问题  数据返回的仓库数量大于两个");
                                        }
                                    } else {
                                        warehouseBeen.add(warehouseBean);//依次添加到仓库列表中
                                    }
                                }
                                // If all response warehouses were skipped, the SKU is dropped as
                                // well.
                                if (warehouseBeen.size() == 0) {
                                    //如果仓库大于0，但是里面的仓库信息一个都不符合条件，也要被过滤
                                    filterFlag = false;
                                } else {
                                    // The placeholder uses checkinWarehouseId. The allocation scan
                                    // passes its destination warehouse here, while the other scan
                                    // paths pass -1.
                                    if (orderType == 6 && warehouseBeen.size() == 1) {
                                        //仓库数量为1的情况 有个隐藏bug 入库单和出库单中只有一个说明另一个没有分配到
                                        WareHouse wareHouse1 = CommonCache.getInstance(view.getCurContext()).getWarehouseById(checkinWarehouseId);
                                        WarehouseBean warehouseBean1 = new WarehouseBean();
                                        warehouseBean1.setId(checkinWarehouseId);
                                        warehouseBean1.setInventoryId(-1);
                                        warehouseBean1.setName(wareHouse1 == null ? "" : wareHouse1.getWareHouseName());
                                        ArrayList<UnitBean> warehouseBeen2 = new ArrayList<>();
                                        String masterUnit = warehouseBeen.get(0).getMasterUnitName();
                                        //初始化 不可选的unit
                                        warehouseBeen2.add(new UnitBean(0, masterUnit, 0, 0, 0, true, false));
                                        warehouseBeen2.get(0).setCostPrice(0);
                                        warehouseBean1.setUnitList(warehouseBeen2);
                                        //不用考虑批号信息，直接是空的批号数据
                                        BatchBean batchBean1 = new BatchBean();
                                        batchBean1.setId(-1);
                                        batchBean1.setWarehouseBatchId(-1);
                                        batchBean1.setName("");
                                        batchBean1.setProductionDate("");
                                        batchBean1.setExpirationDate("");
                                        batchBean1.setUnitList(warehouseBeen2);
                                        List<BatchBean> batchBeanList1 = new ArrayList<>();
                                        batchBeanList1.add(batchBean1);
                                        warehouseBean1.setBatchList(batchBeanList1);
                                        warehouseBeen.add(warehouseBean1);
                                    }
                                    currentSkuBean.setWarehouseBeanList(warehouseBeen);
                                }
                            }
                        }
                    }
                    //以上已经获取完毕了，对应批号也是和仓库对应的
                    if (filterFlag) {
                        // A SKU is added only when it is shelved and either a response warehouse
                        // survived or its warehouses came from the cache.
                        skuBeanList.add(currentSkuBean);
                    }
                }
            }
        }
        //过滤0sku 情况
        if (skuBeanList.size() == 0) {
            // If no SKU survives, the product is marked not stocked. The empty list is still set,
            // so this method never leaves a null SKU list.
            goodsSelectorItemBean.setStocked(false);
        }
        goodsSelectorItemBean.setSkuBeanList(skuBeanList);
        return goodsSelectorItemBean;
    }

    //复制基本单位和辅助单位
    private ArrayList<UnitBean> copyUnitList(ArrayList<UnitBean> unitBeenList) {
        // Copies unit beans field by field into new UnitBean objects, so one batch can change its
        // stock and prices without touching the warehouse list. historySalePrice is not among the
        // copied fields. The last-price merges run after conversion and write into each batch's
        // copies.
        ArrayList<UnitBean> unitBeans = new ArrayList<>();
        for (int unitIndex = 0; unitIndex < unitBeenList.size(); unitIndex++) {
            UnitBean unitBean = unitBeenList.get(unitIndex);
            UnitBean unitBean1 = new UnitBean();
            unitBean1.setId(unitBean.getId());
            unitBean1.setName(unitBean.getName());
            unitBean1.setSalePrice(unitBean.getSalePrice());
            unitBean1.setStockPrice(unitBean.getStockPrice());
            unitBean1.setCostPrice(unitBean.getCostPrice());
            unitBean1.setStockQuantity(unitBean.getStockQuantity());
            unitBean1.setActualQuantity(unitBean.getActualQuantity());
            unitBean1.setActualSalePrice(unitBean.getActualSalePrice());
            unitBean1.setActualStockPrice(unitBean.getActualStockPrice());
            unitBean1.setActualQuantity(unitBean.getActualQuantity());
            unitBean1.setMasterUnit(unitBean.isMasterUnit());
            unitBean1.setHasFixedConversion(unitBean.isHasFixedConversion());
            unitBean1.setConversion(unitBean.getConversion());
            unitBean1.setConversionMasterQuantity(unitBean.getConversionMasterQuantity());
            unitBean1.setConversionAssistantQuantity(unitBean.getConversionAssistantQuantity());
            unitBean1.setDefaultSaleUnit(unitBean.isDefaultSaleUnit());
            unitBean1.setActualSaleUnit(unitBean.isActualSaleUnit());
            // The return price is copied too, so batch copies start from the warehouse-level value
            // before any batch-specific override.
            unitBean1.setCurrentGoodsReturnPrice(unitBean.getCurrentGoodsReturnPrice());
            unitBeans.add(unitBean1);
        }
        return unitBeans;
    }

    /**
     * Collects every SKU id of the order into the quantity request, in order and with duplicates
     * kept. Null goods and goods without SKUs are skipped. Returns null when the order has no
     * goods at all.
     */
    private OrderInventoryListInfo getOrderInventoryListInfo(OrderBean orderBean) {
        //将重要信息构成 list用于查询
        OrderInventoryListInfo orderInventoryListInfo = new OrderInventoryListInfo();
        ArrayList<Long> skuIdList = new ArrayList<>();
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = orderBean.getGoodsSelectorItemBeanList();
        if (goodsSelectorItemBeanList == null || goodsSelectorItemBeanList.size() <= 0) {
            return null;
        } else {
            //遍历商品 列表 提取其中的 skuId 获取对应的 数据
            for (int goodsIndex = 0; goodsIndex < goodsSelectorItemBeanList.size(); goodsIndex++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(goodsIndex);
                if (goodsSelectorItemBean == null) {
                    continue;
                }
                //根据 判断是否需要遍历
                ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
                if (skuBeanList == null || skuBeanList.size() <= 0) {
                    continue;
                }
                for (int skuIndex = 0; skuIndex < skuBeanList.size(); skuIndex++) {
                    SkuBean skuBean = skuBeanList.get(skuIndex);
                    skuIdList.add(skuBean.getId());
                }
            }
        }
        orderInventoryListInfo.inventoryIdList = skuIdList;
        // Every SKU is queried against the single default warehouse from the cache, whatever
        // warehouses the order itself uses.
        orderInventoryListInfo.warehouseId = CommonCache.getInstance(null).getDefaultWareHouseID();
        return orderInventoryListInfo;
    }

    /**
     * Merges the stock response into the order in place. Example:
     * {"55":{"quantity":40,"batch_list":[{"batch_id":3,"quantity":15}]}} sets 40 on every
     * warehouse master unit of SKU 55. Under manual designation or manual batch, a first batch
     * with id 3 gets 15, and a first batch with id 4 gets 0. For other SKUs the first batch gets
     * 40.
     */
    private OrderBean updateOrderInventoryQuantity(OrderBean orderBean, OrderInventoryListResult o) {
        JSONObject priceObject = o.getPriceObject();
        LogUtil.e("ssd test : get inventory list result : " + o.inventoryList);
        // A null price object leaves the order unchanged.
        if (priceObject == null) {
            return orderBean;
        }
        //更新每个商品各仓库及批号的库存数量
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = orderBean.getGoodsSelectorItemBeanList();
        for (int goodsIndex = 0; goodsIndex < goodsSelectorItemBeanList.size(); goodsIndex++) {
            GoodsSelectorItemBean currentItemBean = goodsSelectorItemBeanList.get(goodsIndex);
            if (currentItemBean == null) {
                continue;
            }
            ArrayList<SkuBean> skuBeanArrayList = (ArrayList<SkuBean>) currentItemBean.getSkuBeanList();
            if (skuBeanArrayList == null || skuBeanArrayList.size() <= 0) {
                continue;
            }
            for (int skuIndex = 0; skuIndex < skuBeanArrayList.size(); skuIndex++) {
                SkuBean bean = skuBeanArrayList.get(skuIndex);
                // The SKU id, as a string, is the lookup key. Keys are matched ignoring case, and
                // the scan stops at the first match.
                String openKey = bean.getId() + "";
                JSONObject itemObject = null;
                Iterator<String> iterator = priceObject.keys();
                boolean findStockFlag = false;
                while (iterator.hasNext()) {
                    String key = iterator.next() + "";
                    if (openKey.equalsIgnoreCase(key)) {
                        itemObject = priceObject.optJSONObject(key);
                        findStockFlag = true;
                        break;
                    }
                }
                List<WarehouseBean> warehouseBeanList = bean.getWarehouseBeanList();
                // SKUs that are missing from the response, or that have no warehouses, keep their
                // previous quantities.
                if (warehouseBeanList == null || warehouseBeanList.size() <= 0 || !findStockFlag) {
                    continue;
                }
                for (int warehouseIndex = 0; warehouseIndex < warehouseBeanList.size(); warehouseIndex++) {
                    WarehouseBean warehouseBean = warehouseBeanList.get(warehouseIndex);
                    // Each warehouse receives the SKU-level quantity, so several warehouses of one
                    // SKU show the same number. optDouble without a default yields NaN when
                    // quantity is absent.
                    warehouseBean.getMasterUnit().setStockQuantity(itemObject.optDouble("quantity"));
                    List<BatchBean> batchBeanList = warehouseBean.getBatchList();
                    //开启批号的情况 各自有不同的读取数据
                    JSONArray batchArray = itemObject.optJSONArray("batch_list");
                    boolean manualDesignation = bean.isManualDesignation();
                    // Batch rules: manual designation and manual batch both match batch_id against
                    // the warehouse's first batch, setting 0 when the array is empty or nothing
                    // matches. A SKU that is not a manual batch gives its first batch the whole
                    // SKU quantity. Every branch writes only index 0 of the batch list.
                    if (manualDesignation) {
                        if (batchArray == null || batchArray.length() == 0) {
                            batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                            continue;
                        }
                        boolean findBatchFlag = false;
                        for (int batchIndex = 0; batchIndex < batchArray.length(); batchIndex++) {
                            // The batch compared is index 0 on every pass; batchIndex walks only
                            // the response array.
                            BatchBean batchBean = batchBeanList.get(0);
                            try {
                                JSONObject item = batchArray.getJSONObject(batchIndex);
                                if (item == null) {
                                    continue;
                                }
                                // optLong returns 0 when batch_id is absent, so a missing id
                                // matches a first batch whose id is 0.
                                if (item.optLong("batch_id") == batchBean.getId()) {
                                    batchBeanList.get(0).getMasterUnit().setStockQuantity(item.optDouble("quantity"));
                                    findBatchFlag = true;
                                    break;
                                }

                            } catch (Exception e) {
                                // getJSONObject throws for an element that is not an object. The
                                // error is printed and that element is skipped.
                                e.printStackTrace();
                            }

                        }
                        // If no batch matched, that batch is left at 0 stock.
                        if (!findBatchFlag) {
                            batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                        }
                    } else if (!bean.isManualBatch()) {
                        //非手动批号 不走 批号列表这部分
                        batchBeanList.get(0).getMasterUnit().setStockQuantity(itemObject.optDouble("quantity"));
                    } else {
                        if (batchArray == null || batchArray.length() == 0) {
                            batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                            continue;
                        }
                        boolean findBatchFlag = false;
                        for (int batchIndex = 0; batchIndex < batchArray.length(); batchIndex++) {
                            BatchBean batchBean = batchBeanList.get(0);
                            try {
                                JSONObject item = batchArray.getJSONObject(batchIndex);
                                if (item == null) {
                                    continue;
                                }
                                if (item.optLong("batch_id") == batchBean.getId()) {
                                    batchBeanList.get(0).getMasterUnit().setStockQuantity(item.optDouble("quantity"));
                                    findBatchFlag = true;
                                    break;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (!findBatchFlag) {
                            batchBeanList.get(0).getMasterUnit().setStockQuantity(0);
                        }
                    }

                }
            }
        }

        return orderBean;
    }

    //获取历史售价
    private LastSalePriceInfo getLastSalePriceInfo(long customerId, ArrayList<GoodsSelectorItemBean> itemBeans) {
        // Returns null for a null or empty list. Otherwise it collects every SKU id of every
        // product, skipping null products and products without SKUs, and pairs the ids with the
        // customer id.
        if (itemBeans == null || itemBeans.size() <= 0) {
            return null;
        }
        //将重要信息构成 list用于查询
        ArrayList<Long> skuIdList = new ArrayList<>();
        //遍历商品 列表 提取其中的 skuId 获取对应的 数据
        for (int goodsIndex = 0; goodsIndex < itemBeans.size(); goodsIndex++) {
            GoodsSelectorItemBean goodsSelectorItemBean = itemBeans.get(goodsIndex);
            if (goodsSelectorItemBean == null) {
                continue;
            }
            //根据 判断是否需要遍历
            ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
            if (skuBeanList == null || skuBeanList.size() <= 0) {
                continue;
            }
            for (int skuIndex = 0; skuIndex < skuBeanList.size(); skuIndex++) {
                SkuBean skuBean = skuBeanList.get(skuIndex);
                skuIdList.add(skuBean.getId());
            }
        }
        // The id list can be empty when no product had SKUs; the request is still built and
        // returned.
        LastSalePriceInfo lastSalePriceInfo = new LastSalePriceInfo();
        lastSalePriceInfo.customerId = customerId;
        lastSalePriceInfo.inventoryIdList = skuIdList;
        return lastSalePriceInfo;
    }

    //根据返回结果来设置不同的 历史售价
    private ArrayList<GoodsSelectorItemBean> afterGetLastPriceSuccess(LastSalePriceResult o,
                                                                      ArrayList<GoodsSelectorItemBean> itemBeanList) {
        // Applies the same merge as updateGoodsLastPrice to a whole list, using the JSON object
        // that the result has already parsed. A null object or an empty list returns the input
        // untouched. Otherwise the same list instance comes back, mutated.
        JSONObject priceObject = o.getPriceObject();
        if (priceObject == null) {
            return itemBeanList;
        }
        if (priceObject == null || itemBeanList == null || itemBeanList.size() <= 0) {
            return itemBeanList;
        }
        //获取某个商品的 最近 售价信息并更新最近售价信息
        for (int goodsIndex = 0; goodsIndex < itemBeanList.size(); goodsIndex++) {
            GoodsSelectorItemBean currentItemBean = itemBeanList.get(goodsIndex);
            if (currentItemBean == null) {
                continue;
            }
            ArrayList<SkuBean> skuBeanArrayList = (ArrayList<SkuBean>) currentItemBean.getSkuBeanList();
            if (skuBeanArrayList == null || skuBeanArrayList.size() <= 0) {
                continue;
            }
            //寻找是否有对应商品的最新售价如果没有，需要设置标识给基本单位和辅助单位
            for (int skuIndex = 0; skuIndex < skuBeanArrayList.size(); skuIndex++) {
                SkuBean currentSku = skuBeanArrayList.get(skuIndex);
                String currentKey = currentSku.getId() + "";
                JSONObject priceObject1 = null;
                boolean findPriceFlag = false;
                // For each SKU the keys are scanned one by one, ignoring case, starting again from
                // the first key.
                Iterator<String> iterator = priceObject.keys();
                //先查找是否有对应的商品最新售价信息。
                while (iterator.hasNext()) {
                    String key = iterator.next() + "";
                    if (currentKey.equalsIgnoreCase(key)) {
                        priceObject1 = priceObject.optJSONObject(key);
                        LogUtil.e("ssd test : find last price:  22222" + priceObject1.toString());
                        findPriceFlag = true;
                        break;
                    }
                }
                List<WarehouseBean> warehouseBeanList = currentSku.getWarehouseBeanList();
                if (warehouseBeanList == null || warehouseBeanList.size() <= 0) {
                    //不需要在SDK层更新仓库的信息
                } else {
                    for (int warehouseIndex = 0; warehouseIndex < warehouseBeanList.size(); warehouseIndex++) {
                        WarehouseBean warehouseBean = warehouseBeanList.get(warehouseIndex);
                        //更新基本单位的最近售价信息
                        List<BatchBean> batchBeanList = warehouseBean.getBatchList();
                        // Only batch unit lists receive history prices. The warehouse's own unit
                        // list is updated only where a batch shares it.
                        for (int batchIndex = 0; batchIndex < batchBeanList.size(); batchIndex++) {
                            List<UnitBean> unitBeanList = batchBeanList.get(batchIndex).getUnitList();
                            if (unitBeanList == null || unitBeanList.size() <= 0) {
                            } else {
                                for (int unitIndex = 0; unitIndex < unitBeanList.size(); unitIndex++) {
                                    //根据是否是基本单位 来确定是否单独读取 最近商品售价信息
                                    if (unitBeanList.get(unitIndex).isMasterUnit()) {
                                        // Master unit: "price", or -1, as in updateGoodsLastPrice.
                                        unitBeanList.get(unitIndex).setHistorySalePrice(findPriceFlag ? priceObject1.optDouble("price", -1) : -1);
                                    } else {
                                        //辅助单位的售价需要根据标识位来处理未查询到
                                        if (findPriceFlag == false) {
                                            unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                        } else {
                                            //查询到之后需要如果有却根据json的内容来更新，如果没有需要赋值 -1；
                                            JSONObject assistPriceObject = priceObject1.optJSONObject("assist_price");
                                            // Assist units take assist_last_price under their own
                                            // unit id inside assist_price, and get -1 when either
                                            // level is missing.
                                            if (assistPriceObject != null) {
                                                JSONObject assistObject = assistPriceObject.optJSONObject(unitBeanList.get(unitIndex).getId() + "");
                                                if (assistObject != null) {
                                                    unitBeanList.get(unitIndex).setHistorySalePrice(assistObject.optDouble("assist_last_price", -1));
                                                } else {
                                                    unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                                }
                                            } else {
                                                unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return itemBeanList;
    }
}
