/*
 * Shows the detail screen for one business document (sales, check-in, returns, loss, allocation,
 * pre-orders, stock taking, payables, receivables and cost or income flows), picked by intent
 * extras: an integer type code, a status, an id and an editable flag. initView builds the list and
 * asks BillingResultPresenter for the data. The result arrives in updateOrderDetailResult,
 * updateCostAndIncomeDetailResult or updatepayReceiveOrderDetailResult, each of which decides
 * whether the title-bar action, pay button and print button are shown, then hands the data to the
 * list adapter. getDetailInfo, part of the view contract, builds the type-specific request object.
 * The title-bar action cancels, revokes or deletes the document, the pay button opens a payment
 * screen whose result reloads this one, and the print button offers in-app or cloud printing.
 * mOrderType, mOrderStatus and mOrderId are the shared state read by almost every step.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.BillingResultContract;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderDetailInfo;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.PrintOnPCInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseRollBackInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.net.HttpStatusConstants;
import com.honeywell.wholesale.net.IndependentNetworkRequestManager;
import com.honeywell.wholesale.presenter.BillingResultPresenter;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.ConnectPrinterListener;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.ui.adapter.OrderDetailListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.ImageDownloadUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuCheckBoxDialog;
import com.honeywell.wholesale.ui.widgets.dialog.BottomSelectPrinterDialog;
import com.honeywell.wholesale.ui.widgets.dialog.CommonEditDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the view half of the billing-result contract: the presenter built in initView drives
 * loading and cancelling, and reports back through the update and success callbacks below.
 */
public class OrderDetailActivity extends WholesaleTitleBarActivity
        implements BillingResultContract.IBillingResultView {
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView mRecyclerViewOrderDetail;

    OrderDetailListAdapter mOrderDetailListAdapter;
    /**
     * Analytics key from the intent, read only when the screen type is 0; oneMoreBill records it
     * in place of the status-based key when it is non-empty.
     */
    String mOrderSubContent = "";
    /**
     * Screen type code from the "type111" extra; initTitle, getDetailInfo and the cancel dialog
     * each switch on it, and it is overwritten when the payment screen returns.
     */
    int mOrderType;
    /**
     * 订单详情 列表 子类型
     */
    int mOrderSubType;
    /**
     * Status from the "order_status" extra (default 2). In the title-bar click handler 2 revokes,
     * 1 cancels, 0 deletes a draft, and 3 has no action.
     */
    int mOrderStatus;
    /**
     * When false, initRightText sets nothing up, initView attaches no listeners to pay and print,
     * and the result callbacks leave every action hidden; nested detail screens opened from list
     * rows pass false.
     */
    boolean bEditable = true;
    /**
     * Id of the shown document. Each request copies it into a different field depending on the
     * type, such as saleId, purchaseId, preSaleId, prePurchaseId or adjustId.
     */
    long mOrderId;
    BillingResultPresenter resultPresenter;
    /**
     * Null until updateOrderDetailResult runs. The pay button, both print menus, cloudPrint and
     * the return-order cancel branch all read it, so they depend on that callback having run
     * first.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Read from the boolean extra "type", which is a different key from the integer "type111".
     * When true on a completed type 0 or 1 document, the title-bar action stays hidden.
     */
    boolean fromPayReceive = false;
    /**
     * Default printer, looked up once in initView; used by the older checkbox print menu and
     * disconnected in onDestroy.
     */
    PrinterDeviceBean mPrinterDeviceBean = null;
    /**
     * Filled only by updateCostAndIncomeDetailResult (types 9 and 10); the pay button serializes
     * it and reads its status fields to set "pay_on_credit".
     */
    ContactCostAndIncomeResult contactCostAndIncomeResult;
    /**
     * Filled only for types 7 and 8; passed to the debt-flow screen when a list row of item type 7
     * is tapped.
     */
    ContactPayreceiveOrderDetailResult mContactPayreceiveOrderDetailResult;
    Button mBtnPrintOrder;
    Button mBtnPay;

    /**
     * Request code for the payment screen; onActivityResult reacts to this code only.
     */
    public static final int REQUEST_CODE_PAY = 1001;

    @Override
    protected void initIntentValue() {
        // Extra defaults: type 0, subType 1, status 2, id 0, editable true. A screen opened with
        // only an id is therefore treated as a completed, editable sale.
        super.initIntentValue();
        mOrderType = getIntent().getIntExtra("type111",0);
        mOrderSubType = getIntent().getIntExtra("subType",1);
        mOrderStatus = getIntent().getIntExtra("order_status", 2);
        mOrderId = getIntent().getLongExtra("sale_id", 0);
        bEditable = getIntent().getBooleanExtra("editable",true);
        fromPayReceive = getIntent().getBooleanExtra("type",false);
        // The sub-content extra is read only for sales; for every other type mOrderSubContent
        // stays at its empty initial value.
        if (mOrderType == 0) {
            mOrderSubContent = getIntent().getStringExtra("subcontent11");
        }
    }

    @Override
    protected void initTitle(TextView titleTextView) {
        super.initTitle(titleTextView);
        // Type 2 and any unlisted code keep this generic title, because the default branch does
        // not change it.
        int titleResId = R.string.ws_title_order_status;
        switch (mOrderType) {
            case 0:
                /**
                 * 批发销售单详情(mOrderType = 0)
                 */
                titleResId = R.string.ws_billing_order_detail;
                break;
            case 1:
                /**
                 * 入库单详情(mOrderType = 1)
                 */
                titleResId = R.string.ws_check_in_order_detail;
                break;
            case 3:
            case 5:
                /**
                 * 销售退货详情：按实物退货(mOrderType = 3)、按金额退货(mOrderType = 5)
                 */
                titleResId = R.string.ws_goods_return_order_detail;
                break;
            case 4:
                /**
                 * 报损单详情(mOrderType = 4)
                 */
                titleResId = R.string.ws_loss_order_detail;
                break;
            case 6:
                /**
                 * 调拨单详情(mOrderType = 6)
                 */
                titleResId = R.string.ws_allocation_order_detail;
                break;
            case 7:
                /**
                 * 应付款详情(mOrderType = 7)
                 */
                titleResId = R.string.ws_title_payable_management;
                break;
            case 8:
                /**
                 * 应收款详情(mOrderType = 8)
                 */
                titleResId = R.string.ws_title_receivable_management;
                break;
            case 9:
                /**
                 * 成本流水(mOrderType = 9)
                 */
                titleResId = R.string.ws_title_cost_detail;
                break;
            case 10:
                /**
                 * 收入流水(mOrderType = 10)
                 */
                titleResId = R.string.ws_title_income_detail;
                break;
            case 11:
                /**
                 * 零售预售单(mOrderType = 11)
                 */
                titleResId = R.string.ws_billing_pre_order_detail;
                break;
            case 12:
                titleResId = R.string.ws_check_in_pre_order_detail;
                break;
            case 13:
                titleResId = R.string.ws_check_in_goods_return_order_detail;
                break;
            case 14:
                titleResId = R.string.ws_stock_taking_order_detail;
                break;
            default:
                break;
        }
        titleTextView.setText(titleResId);
    }

    @Override
    protected void initRightText(final TextView mRightText) {
        // With bEditable false the base setup is skipped and no click listener is attached, so the
        // title-bar text never acts.
        if (bEditable) {
            super.initRightText(mRightText);
            switch (mOrderStatus) {
                case 0:
                case 1:
                    mRightText.setText(getString(R.string.ws_cancel_order));
                    break;
                case 2:
                    mRightText.setText(getString(R.string.ws_revoke_order));
                    // Sets the revoke label, then lets initRevokeStatus hide it for types 0, 1, 3,
                    // 5 and 6 when the user lacks that type's revoke permission.
                    initRevokeStatus(mRightText);
                    break;
                case 3:
                    break;
                default:
                    break;
            }
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps that come too soon after the last one, so a double tap does not
                    // open two dialogs or send two requests.
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    // Status 2 opens a revoke dialog and status 1 a cancel dialog; both send the
                    // same per-type requests. Status 0 calls deleteDraft right away, with no
                    // confirmation.
                    if (mOrderStatus == 2) {
                        new CommonEditDialog(OrderDetailActivity.this, R.style.ws_common_dialog, "", new CommonEditDialog.OnEditCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                // The dialog is dismissed before the confirmed check, so both
                                // buttons close it; only a confirmed close sends a request, with
                                // the typed text as cancelComment.
                                dialog.dismiss();
                                if (confirmed) {
                                    /* 根据单据类型，调用不同接口 */
                                    if (mOrderType == 11) {
                                        // Retail pre-orders carry the id in preSaleId rather than
                                        // saleId, and go through the same cancelOrder call as
                                        // plain sales.
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.preSaleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 11;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 0) {
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 0;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 12) {
                                        PurchaseRollBackInfo purchaseRollBackInfo = new PurchaseRollBackInfo();
                                        // Purchase pre-orders go through rollbackPurchase with the
                                        // id in prePurchaseSummaryId.
                                        purchaseRollBackInfo.prePurchaseSummaryId = mOrderId;
                                        purchaseRollBackInfo.orderType = 12;
                                        purchaseRollBackInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(purchaseRollBackInfo);
                                    } else if (mOrderType == 1) {
                                        PurchaseRollBackInfo purchaseRollBackInfo = new PurchaseRollBackInfo();
                                        purchaseRollBackInfo.purchaseSummaryId = mOrderId;
                                        // Screen type 1 is sent as backend order type 4, the same
                                        // mapping getDetailInfo uses to load the check-in order.
                                        purchaseRollBackInfo.orderType = 4;
                                        purchaseRollBackInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(purchaseRollBackInfo);
                                    } else if (mOrderType == 3 ||
                                            mOrderType == 5) {
                                        /* 按金额退货的单据作废时带上 saleToRefundFlag */
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        // For return screens the final type comes from the loaded
                                        // bean, not from the screen type. A bean type of 5 sends
                                        // orderType 5 with saleToRefundFlag true; any other sends
                                        // 1 with false. A screen opened as 3 whose bean reports 5
                                        // is therefore cancelled as type 5.
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        saleOrderCancelInfo.orderType = 5;
                                        if (mOrderDetailBean.getOrderType() == 5) {
                                            saleOrderCancelInfo.saleToRefundFlag = true;
                                            saleOrderCancelInfo.orderType = 5;
                                        } else {
                                            saleOrderCancelInfo.saleToRefundFlag = false;
                                            saleOrderCancelInfo.orderType = 1;
                                        }
                                        resultPresenter.cancelGoodsReturnOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 13) {//入库退货单
                                        PurchaseRollBackInfo saleOrderCancelInfo = new PurchaseRollBackInfo();
                                        // Purchase returns carry the id in returnPurchaseSummary
                                        // and share rollbackPurchase with the other purchase
                                        // documents.
                                        saleOrderCancelInfo.returnPurchaseSummary = mOrderId;
                                        saleOrderCancelInfo.orderType = 13;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(saleOrderCancelInfo);
                                    } else if (mOrderType == 6) {
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        // Allocation orders use their own presenter call,
                                        // cancelAllocationOrder, not cancelOrder.
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 6;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelAllocationOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 4) {
                                        SaleOrderCancelInfo info = new SaleOrderCancelInfo();
                                        info.saleId = mOrderId;
                                        // Loss orders (screen type 4) are sent as order type 3,
                                        // the same mapping getDetailInfo uses.
                                        info.orderType = 3;
                                        info.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(info);
                                    } else if (mOrderType == 14) {//盘点
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        // Stock taking is sent with adjustId and order type 17,
                                        // matching the StockTakingDraftInfo built in
                                        // getDetailInfo.
                                        saleOrderCancelInfo.adjustId = mOrderId;
                                        saleOrderCancelInfo.orderType = 17;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    }
                                }
                            }
                        })
                                .setTitle(OrderDetailActivity.this.getString(R.string.ws_revoke))
                                .setPositiveButton(OrderDetailActivity.this.getString(R.string.ws_sure))
                                .setNegativeButton(OrderDetailActivity.this.getString(R.string.ws_cancel)).show();
                    } else if (mOrderStatus == 1) {
                        // Same per-type mapping as the revoke dialog above, under the cancel-order
                        // title. Types 7 to 10 have no branch, so confirming does nothing for
                        // them.
                        new CommonEditDialog(OrderDetailActivity.this, R.style.ws_common_dialog, "", new CommonEditDialog.OnEditCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                dialog.dismiss();
                                if (confirmed) {
                                    /* 根据单据类型，调用不同接口 */
                                    if (mOrderType == 11) {
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.preSaleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 11;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 0) {
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 0;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 12) {
                                        PurchaseRollBackInfo purchaseRollBackInfo = new PurchaseRollBackInfo();
                                        purchaseRollBackInfo.prePurchaseSummaryId = mOrderId;
                                        purchaseRollBackInfo.orderType = 12;
                                        purchaseRollBackInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(purchaseRollBackInfo);
                                    } else if (mOrderType == 1) {
                                        PurchaseRollBackInfo purchaseRollBackInfo = new PurchaseRollBackInfo();
                                        purchaseRollBackInfo.purchaseSummaryId = mOrderId;
                                        purchaseRollBackInfo.orderType = 4;
                                        purchaseRollBackInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(purchaseRollBackInfo);
                                    } else if (mOrderType == 3 ||
                                            mOrderType == 5) {
                                        /* 按金额退货的单据作废时带上 saleToRefundFlag */
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        // As in the revoke branch, the loaded bean's type picks
                                        // between a refund-by-amount cancel (5, flag true) and an
                                        // ordinary return cancel (1, flag false).
                                        if (mOrderDetailBean.getOrderType() == 5) {
                                            saleOrderCancelInfo.orderType = 5;
                                            saleOrderCancelInfo.saleToRefundFlag = true;
                                        } else {
                                            saleOrderCancelInfo.orderType = 1;
                                            saleOrderCancelInfo.saleToRefundFlag = false;
                                        }
                                        resultPresenter.cancelGoodsReturnOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 13) {//入库退货单
                                        PurchaseRollBackInfo saleOrderCancelInfo = new PurchaseRollBackInfo();
                                        saleOrderCancelInfo.returnPurchaseSummary = mOrderId;
                                        saleOrderCancelInfo.orderType = 13;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.rollbackPurchase(saleOrderCancelInfo);
                                    } else if (mOrderType == 6) {
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.saleId = mOrderId;
                                        saleOrderCancelInfo.orderType = 6;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelAllocationOrder(saleOrderCancelInfo);
                                    } else if (mOrderType == 4) {
                                        SaleOrderCancelInfo info = new SaleOrderCancelInfo();
                                        info.saleId = mOrderId;
                                        info.orderType = 3;
                                        info.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(info);
                                    } else if (mOrderType == 14) {//盘点
                                        SaleOrderCancelInfo saleOrderCancelInfo = new SaleOrderCancelInfo();
                                        saleOrderCancelInfo.adjustId = mOrderId;
                                        saleOrderCancelInfo.orderType = 17;
                                        saleOrderCancelInfo.cancelComment = ((CommonEditDialog)dialog).getContent();
                                        resultPresenter.cancelOrder(saleOrderCancelInfo);
                                    }
                                }
                            }
                        })
                                .setTitle(OrderDetailActivity.this.getString(R.string.ws_cancel_order))
                                .setPositiveButton(getString(R.string.ws_sure))
                                .setNegativeButton(getString(R.string.ws_cancel)).show();
                    } else if (mOrderStatus == 0) {
                        // Draft deletion passes no arguments here and asks for no confirmation.
                        resultPresenter.deleteDraft();
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The default printer is read only once, so a default changed on another screen is not
        // seen by this screen's checkbox print path until it is reopened.
        mPrinterDeviceBean = PrinterDeviceOper.getInstance(getApplicationContext()).getDefaultPrinterDeviceBean();
        // The title-bar action and both buttons start hidden; the result callbacks decide which to
        // show once data has arrived.
        mRightText.setVisibility(View.GONE);
        mBtnPrintOrder = findView(R.id.btn_print);
        mBtnPay = findView(R.id.btn_pay);
        mBtnPay.setVisibility(View.GONE);
        mBtnPrintOrder.setVisibility(View.GONE);
        if (bEditable) {
            mBtnPrintOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomMenuDialog();
                }
            });
            mBtnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the payment screen the document id, the serialized detail and the
                    // screen type, so it can work from the loaded data.
                    Intent intent = new Intent(OrderDetailActivity.this,PayListActivity02.class);
                    intent.putExtra("sale_id",mOrderId);
                    // Cost and income flows (9, 10) send the cost/income result; every other type
                    // sends the order bean.
                    if (mOrderType == 10 || mOrderType == 9) {
                        intent.putExtra("content11",JsonUtil.toJson(contactCostAndIncomeResult));
                    } else {
                        intent.putExtra("content11",JsonUtil.toJson(mOrderDetailBean));
                    }
                    intent.putExtra("type111", mOrderType);
                    if (mOrderType == 10 || mOrderType == 9) {
                        // For flows, "pay_on_credit" is true only when operateType 0 has payment
                        // 2, or operateType 1 has purchaseStatus 2. For example operateType 0 with
                        // payment, payStatus and orderStatus all 0 sends false, and any other
                        // operateType sends false.
                        if (contactCostAndIncomeResult.operateType == 0) {
                            if (contactCostAndIncomeResult.payment==2) {
                                intent.putExtra("pay_on_credit",true);
                            } else if (contactCostAndIncomeResult.payment==0 && contactCostAndIncomeResult.payStatus == 0 && contactCostAndIncomeResult.orderStatus == 0) {
                                intent.putExtra("pay_on_credit",false);
                            } else {
                                intent.putExtra("pay_on_credit",false);
                            }
                        } else if (contactCostAndIncomeResult.operateType == 1) {
                            if (contactCostAndIncomeResult.purchaseStatus == 2) {
                                intent.putExtra("pay_on_credit",true);
                            } else {
                                intent.putExtra("pay_on_credit",false);
                            }
                        } else {
                            intent.putExtra("pay_on_credit",false);
                        }
                    } else {
                        // For orders, status 2 sends true and status 1 sends false; status 0 sends
                        // false only for purchase pre-orders (12), and other statuses send no
                        // "pay_on_credit" extra at all.
                        if (mOrderStatus == 2) {
                            intent.putExtra("pay_on_credit", true);
                        } else if (mOrderStatus == 1) {
                            intent.putExtra("pay_on_credit", false);
                        }
                        if (mOrderStatus == 0 && mOrderType == 12) {
                            intent.putExtra("pay_on_credit", false);
                        }
                    }
                    // Tells the payment screen it was started from a detail screen.
                    intent.putExtra("from_order_detail",true);
                    // The payment screen's answer comes back in onActivityResult under
                    // REQUEST_CODE_PAY.
                    startActivityForResult(intent, REQUEST_CODE_PAY);
                }
            });
        } else {
            // A read-only screen keeps both buttons hidden and attaches no listeners to them.
            mBtnPrintOrder.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
        }
        mRecyclerViewOrderDetail = findView(R.id.rv_order_detail);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter is built while mOrderDetailBean is still null; the real data arrives later
        // through setData, setData2 or setData3.
        mOrderDetailListAdapter = new OrderDetailListAdapter(OrderDetailActivity.this,mOrderDetailBean, mOrderType);
        mRecyclerViewOrderDetail.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewOrderDetail.setAdapter(mOrderDetailListAdapter);
        mOrderDetailListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, int type) {
                // Item type 5 opens the linked document read-only, and only on an editable screen.
                // From a sale (0) the row opens a by-amount return (5); from a return (3 or 5) it
                // opens the sale (0). The nested screen gets editable false, so its own rows of
                // this kind do nothing.
                if (type == 5) {
                    if (bEditable) {
                        if (mOrderType == 0) {//销售单明细
                            Intent intent = new Intent(OrderDetailActivity.this, OrderDetailActivity.class);
                            intent.putExtra("type111", 5);
                            // The linked id comes from the tapped row's own info, not from this
                            // screen's mOrderId.
                            intent.putExtra("sale_id", mOrderDetailListAdapter.getDataList().get(pos).info.saleId);
                            intent.putExtra("editable", false);
                            startActivity(intent);
                        } else if (mOrderType == 5 || mOrderType == 3) {//销售退货单明细
                            Intent intent = new Intent(OrderDetailActivity.this, OrderDetailActivity.class);
                            intent.putExtra("type111", 0);
                            intent.putExtra("sale_id", mOrderDetailListAdapter.getDataList().get(pos).info.saleId);
                            intent.putExtra("editable", false);
                            startActivity(intent);
                        }
                    }
                } else if (type == 6) {
                    // Item type 6 opens the debt flow with subType 1 and the serialized order
                    // bean; item type 7 below uses subType 2 and the pay/receive result.
                    Intent intent = new Intent(OrderDetailActivity.this, OrderDetailDebtFlowActivity.class);
                    intent.putExtra("type111",mOrderType);
                    intent.putExtra("subType",1);
                    intent.putExtra("content11", JsonUtil.toJson(mOrderDetailBean));
                    startActivity(intent);
                } else if (type == 7) {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderDetailDebtFlowActivity.class);
                    intent.putExtra("type111",mOrderType);
                    intent.putExtra("subType",2);
                    intent.putExtra("content11", JsonUtil.toJson(mContactPayreceiveOrderDetailResult));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos, int type) {

            }
        });
        // The presenter is created after the adapter because the result callbacks write straight
        // into mOrderDetailListAdapter.
        resultPresenter = new BillingResultPresenter(getCurContext(), this);
        // Payables (7) and receivables (8) go through the pay/receive request with the sub-type;
        // every other type, cost and income flows included, goes through updateOrderDetail with
        // the screen type.
        if (mOrderType == 7
                || mOrderType == 8
                ) {
             /* 获取应付款、应收款详情 */
            resultPresenter.updateOrderPayReceiveDetail(mOrderType,mOrderSubType);
        } else {
            /* 获取订单 */
            resultPresenter.updateOrderDetail(mOrderType);
        }
    }

    @Override
    public void updateOrderDetailResult(OrderDetailBean bean) {
        // Stored first, because the visibility checks below and the later click handlers all read
        // the field.
        mOrderDetailBean = bean;
        if (bEditable) {
            // Completed documents show the pay button, labelled as settling a credit order, only
            // when payStatus is 4 and the type is sale or check-in, and then only if
            // initBtnPayStatus leaves it visible.
            if (mOrderStatus == 2) {
                /* 已完成订单 */
                if ( mOrderDetailBean.getPayStatus() == 4
                        && (mOrderType == 0 || mOrderType == 1)) {
                    /* 欠账单详情 + 权限 */
                    mBtnPay.setText(getText(R.string.ws_order_pay_on_credit));
                    mBtnPay.setVisibility(View.VISIBLE);
                    initBtnPayStatus();
                } else {
                    mBtnPay.setVisibility(View.GONE);
                }
                // The first matching branch wins. A sale with at least one goods-return history
                // entry hides the action. Bean types 3, 5 and 13, and screen types 11 and 12, hide
                // it when isPeOrderCancelHiding is true. Bean types 7 and 8, and sale or check-in
                // opened from pay/receive, always hide it. Anything else shows revoke, subject to
                // permission.
                if (mOrderType == 0
                        && mOrderDetailBean.getGoodsReturnHistoryList() != null
                        && mOrderDetailBean.getGoodsReturnHistoryList().size() > 0) {
                    mRightText.setVisibility(View.GONE);
                } else if (mOrderDetailBean.getOrderType() == 3
                        || mOrderDetailBean.getOrderType() == 5) {
                    if (mOrderDetailBean.isPeOrderCancelHiding()) {
                        mRightText.setVisibility(View.GONE);
                    } else {
                        mRightText.setText(getString(R.string.ws_revoke_order));
                        mRightText.setVisibility(View.VISIBLE);
                        initRevokeStatus(mRightText);
                    }
                } else if (mOrderDetailBean.getOrderType() == 7
                        || mOrderDetailBean.getOrderType() == 8
                        ) {
                    mRightText.setVisibility(View.GONE);
                } else if (fromPayReceive
                        && (mOrderType == 0 || mOrderType == 1)) {//欠账单、进货单，仅正常状态的单据可以打印，不需要处理撤销和退货
                    mRightText.setVisibility(View.GONE);
                } else if (mOrderType == 11
                        || mOrderType == 12) {
                    if (mOrderDetailBean.isPeOrderCancelHiding()) {
                        mRightText.setVisibility(View.GONE);
                    } else {
                        mRightText.setText(getString(R.string.ws_revoke_order));
                        mRightText.setVisibility(View.VISIBLE);
                        initRevokeStatus(mRightText);
                    }
                } else if (mOrderDetailBean.getOrderType() == 13) {
                    if (mOrderDetailBean.isPeOrderCancelHiding()) {
                        mRightText.setVisibility(View.GONE);
                    } else {
                        mRightText.setText(getString(R.string.ws_revoke_order));
                        mRightText.setVisibility(View.VISIBLE);
                        initRevokeStatus(mRightText);
                    }
                } else {
                    mRightText.setText(getString(R.string.ws_revoke_order));
                    mRightText.setVisibility(View.VISIBLE);
                    initRevokeStatus(mRightText);
                }

                // Only sales get a print button; every other type hides it.
                if (mOrderType == 0) {
                    mBtnPrintOrder.setVisibility(View.VISIBLE);
                } else {
                    /* 其他订单类型不显示打印 */
                    mBtnPrintOrder.setVisibility(View.GONE);
                }
            } else if (mOrderStatus == 1) {
                /* 欠账订单详情 */
                if (mOrderType == 11
                        || mOrderType == 12) {
                    // Status 1 still shows the revoke label for pre-orders, while the other types
                    // below use the cancel label; both go through the same permission check.
                    if (mOrderDetailBean.isPeOrderCancelHiding()) {
                        mRightText.setVisibility(View.GONE);
                    } else {
                        mRightText.setText(getString(R.string.ws_revoke_order));
                        mRightText.setVisibility(View.VISIBLE);
                        initRevokeStatus(mRightText);
                    }
                } else if (mOrderDetailBean.getOrderType() == 3
                        || mOrderDetailBean.getOrderType() == 5) {
                    if (mOrderDetailBean.isPeOrderCancelHiding()) {
                        mRightText.setVisibility(View.GONE);
                    } else {
                        mRightText.setText(R.string.ws_cancel_order);
                        mRightText.setVisibility(View.VISIBLE);
                        initRevokeStatus(mRightText);
                    }
                } else {
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(R.string.ws_cancel_order);
                    initRevokeStatus(mRightText);
                }
                // Unfinished orders always show a plain pay button at first; initBtnPayStatus may
                // hide it for types 0, 1, 3, 5 and 12, and other types keep it visible.
                mBtnPay.setVisibility(View.VISIBLE);
                mBtnPay.setText(getText(R.string.ws_pay));
                initBtnPayStatus();
                if (mOrderType == 0) {
                    mBtnPrintOrder.setVisibility(View.VISIBLE);
                } else {
                    mBtnPrintOrder.setVisibility(View.GONE);
                    /* 其他订单类型不显示打印 */
                }
            } else if (mOrderStatus == 0
                    || mOrderStatus == 3
                    ) {
                // Status 0 and status 3 documents get neither pay nor print here; the title-bar
                // action is not touched in this branch.
                mBtnPay.setVisibility(View.GONE);
                mBtnPrintOrder.setVisibility(View.GONE);
            }
            // This runs after every status branch, so pre-orders never show pay, even in the
            // status 1 case that just made it visible.
            if (mOrderType == 11
                    || mOrderType == 12) {
                /* 预售单不显示结账 */
                mBtnPay.setVisibility(View.GONE);
            }
        }
        // The adapter gets the bean whether or not the screen is editable; only the action
        // controls above depend on bEditable.
        mOrderDetailListAdapter.setData(mOrderDetailBean);
    }

    @Override
    public void updateCostAndIncomeDetailResult(ContactCostAndIncomeResult result) {
        // Cost and income flows never show the title-bar action; only the pay button is decided
        // here.
        contactCostAndIncomeResult = result;
        mRightText.setVisibility(View.GONE);
        if (bEditable) {
            // Same rule as the pay_on_credit extra: operateType 0 with payment 2, or operateType 1
            // with purchaseStatus 2, shows the credit-settle label. operateType 0 with payment,
            // payStatus and orderStatus all 0 shows plain pay, and every other case hides the
            // button.
            if (contactCostAndIncomeResult.operateType == 0) {
                if (contactCostAndIncomeResult.payment==2) {
                    mBtnPay.setVisibility(View.VISIBLE);
                    mBtnPay.setText(getText(R.string.ws_order_pay_on_credit));
                } else if (contactCostAndIncomeResult.payment==0 && contactCostAndIncomeResult.payStatus == 0 && contactCostAndIncomeResult.orderStatus == 0) {
                    mBtnPay.setVisibility(View.VISIBLE);
                    mBtnPay.setText(getText(R.string.ws_pay));
                } else {
                    mBtnPay.setVisibility(View.GONE);
                }
            } else if (contactCostAndIncomeResult.operateType == 1) {
                if (contactCostAndIncomeResult.purchaseStatus == 2) {
                    mBtnPay.setVisibility(View.VISIBLE);
                    mBtnPay.setText(getText(R.string.ws_order_pay_on_credit));
                } else {
                    mBtnPay.setVisibility(View.GONE);
                }
            } else {
                mBtnPay.setVisibility(View.GONE);
            }
        } else {
            mBtnPay.setVisibility(View.GONE);
        }
        mOrderDetailListAdapter.setData3(contactCostAndIncomeResult);
    }

    @Override
    public void updatepayReceiveOrderDetailResult(ContactPayreceiveOrderDetailResult result) {
        // Payable and receivable details have no actions at all; both controls are hidden and only
        // the list is filled.
        mContactPayreceiveOrderDetailResult = result;
        mRightText.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mOrderDetailListAdapter.setData2(mContactPayreceiveOrderDetailResult);
    }

    @Override
    public Object getDetailInfo() {
        // Builds the request object for the current screen type. Sale-side types carry the login
        // shop id and saleId; purchase-side types use purchaseId, prePurchaseId or
        // goodsreturnPurchaseId without a shop id; type 2 and unknown codes return null.
        switch (mOrderType) {
            case 0:
                /* 批发销售单详情 */
                SaleOrderDetailInfo info = new SaleOrderDetailInfo();
                info.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                info.saleId = mOrderId;
                // The screen type and backend order type match for sales, but not everywhere:
                // check-in 1 becomes 4, physical return 3 becomes 1, and loss 4 becomes 3.
                info.orderType = 0;//批发销售单
                return info;
            case 1:
                /* 入库单详情 */
                PurchaseOrderDetailInfo info1 = new PurchaseOrderDetailInfo();
                info1.purchaseId = mOrderId;
                info1.orderType = 4;//入库单
                return info1;
            case 3://销售退货单-按实物
                SaleOrderDetailInfo returnInfo = new SaleOrderDetailInfo();
                returnInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                returnInfo.saleId = mOrderId;
                returnInfo.orderType = 1;
                return returnInfo;
            case 5://销售退货单-按金额
                SaleOrderDetailInfo returnByAmountInfo = new SaleOrderDetailInfo();
                returnByAmountInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                returnByAmountInfo.saleId = mOrderId;
                returnByAmountInfo.orderType = 5;
                return returnByAmountInfo;
            case 4:
                /* 报损单详情 */
                SaleOrderDetailInfo info2 = new SaleOrderDetailInfo();
                info2.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                info2.saleId = mOrderId;
                info2.orderType = 3;//报损单
                return info2;
            case 6:
                /* 调拨单详情 */
                SaleOrderDetailInfo info3 = new SaleOrderDetailInfo();
                info3.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                info3.saleId = mOrderId;
                info3.orderType = 6;//调拨单详情
                return info3;
            case 7:
                /* 欠款管理 */
                ContactPayReceiveOrderDetailInfo info4 = new ContactPayReceiveOrderDetailInfo(PreferenceUtil.getLoginShopId(getCurContext()),mOrderId);
                // Payables (7) and receivables (8) both send order type 7 with the shop id and
                // document id.
                info4.orderType = 7;//应付款详情
                return info4;
            case 8:
                /* 欠款管理 */
                ContactPayReceiveOrderDetailInfo info5 = new ContactPayReceiveOrderDetailInfo(PreferenceUtil.getLoginShopId(getCurContext()),mOrderId);
                info5.orderType = 7;
                return info5;
            case 9:
                /* 成本流水 */
                ContactPayReceiveOrderDetailInfo info6 = new ContactPayReceiveOrderDetailInfo(PreferenceUtil.getLoginShopId(getCurContext()),mOrderId,mOrderSubType,mOrderType);
                info6.orderType = 9;
                return info6;
            case 10:
                /* 收入流水 */
                ContactPayReceiveOrderDetailInfo info7 = new ContactPayReceiveOrderDetailInfo(PreferenceUtil.getLoginShopId(getCurContext()),mOrderId,mOrderSubType,mOrderType);
                info7.orderType = 10;
                return info7;
            case 11:
                /* 零售预售单 */
                SaleOrderDetailInfo info8 = new SaleOrderDetailInfo();
                info8.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                info8.saleId = mOrderId;
                info8.orderType = 11;//零售预售单
                return info8;
            case 12:
                /* 进货预售单 */
                PurchaseOrderDetailInfo info9 = new PurchaseOrderDetailInfo();
                info9.prePurchaseId = mOrderId;
                info9.orderType = 12;//进货预售单
                return info9;
            case 13:
                /* 进货退货单详情 */
                PurchaseOrderDetailInfo purchaseOrderDetailInfo = new PurchaseOrderDetailInfo();
                purchaseOrderDetailInfo.goodsreturnPurchaseId = mOrderId;
                purchaseOrderDetailInfo.orderType = 13;//进货退货单详情
                return purchaseOrderDetailInfo;
            case 14:
                /* 盘点 */
                StockTakingDraftInfo stockTakingDraftInfo = new StockTakingDraftInfo();
                // Stock taking uses a draft-info object with order type 17 and the id in adjustId,
                // the same pair the cancel dialog sends.
                stockTakingDraftInfo.orderType = 17;//盘点
                stockTakingDraftInfo.adjustId = mOrderId;
                return stockTakingDraftInfo;
            default:
                return null;
        }
    }

    @Override
    public void success() {
        // Result code 2 tells the caller that the operation finished; finish then also posts the
        // refresh event.
        setResult(2);
        finish();
    }

    @Override
    public void finish() {
        // Every path that closes this screen, back press included, posts event 114 after the
        // activity is finished.
        super.finish();
        EventBus.getDefault().post(new MainEvent(114));
    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtil.showShort(getCurContext(), R.string.ws_order_detail_operation_success);
        EventBus.getDefault().post(new MainEvent(104));
        EventBus.getDefault().post(new MainEvent(105));
        finish();
    }

    BottomSelectPrinterDialog mBottomSelectPrinterDialog;
    BottomMenuCheckBoxDialog mBottomMenuCheckBoxDialog;
    /**
     * Picks which print menu is used: true means the printer-and-template picker, false the older
     * checkbox menu. Show, dismiss and destroy all branch on it.
     */
    boolean bIsNew = true;

    /**
     * Each dialog is created lazily on first use and then reused, so template and printer choices
     * persist while the screen is open.
     */
    public void showBottomMenuDialog() {
        if (bIsNew) {
            if (mBottomSelectPrinterDialog == null) {
                initBottomMenuDialog();
            }
            mBottomSelectPrinterDialog.show();
        } else {
            if (mBottomMenuCheckBoxDialog == null) {
                initBottomMenuDialog();
            }
            mBottomMenuCheckBoxDialog.show();
        }
    }

    private void initBottomMenuDialog() {
        if (bIsNew) {
            mBottomSelectPrinterDialog = new BottomSelectPrinterDialog(OrderDetailActivity.this, new BottomSelectPrinterDialog.IBtmPrintListener() {
                @Override
                public void onPrintListener(PrinterDeviceBean selectedPrinter, PrintTemplateDetailBean printTemplateSize, int linknum, int subtype) {
                    // Attaches the cached extra print message to the order before branching, so
                    // cloud and in-app prints both carry it. The print button is shown only after
                    // the bean has loaded.
                    mOrderDetailBean.setAttachInfo(CommonCache.getInstance(getCurContext()).getPrintExtraMessage());
                    if (selectedPrinter == null) {
                        showToastShort(R.string.ws_printer_no_default);
                    } else {
                        // A printer id of -1 marks cloud printing; sub-type 1 becomes printType 1
                        // in the cloud request, and any other sub-type becomes 0.
                        if (selectedPrinter.getId() == -1) {//云打印
                            cloudPrint(subtype == 1);
                        } else {//应用内打印
                            // Collects the template's picture1, picture2 and company_logo settings
                            // that have a non-empty first HD image source. Each one gets a false
                            // flag in finished at the same index as in picList, so a callback can
                            // find its entry by index.
                            List<PrintTemplateDetailOptionBean> list = printTemplateSize.getSetting_list();
                            List<Boolean> finished = new ArrayList<>();
                            List<PrintTemplateDetailOptionBean> picList = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    PrintTemplateDetailOptionBean item = list.get(i);
                                    if ("picture1".equalsIgnoreCase(list.get(i).getPt_key_name())
                                            || "picture2".equalsIgnoreCase(list.get(i).getPt_key_name())
                                            || "company_logo".equalsIgnoreCase(list.get(i).getPt_key_name())) {
                                        if (item.getPic_list() != null && item.getPic_list().size() > 0 && item.getPic_list().get(0) != null && !TextUtils.isEmpty(item.getPic_list().get(0).getPic_hd_src())) {
                                            finished.add(false);
                                            picList.add(item);
                                        }
                                    }
                                }
                            }
                            // With no images to fetch, printing starts at once, with no loading
                            // dialog.
                            if (finished.isEmpty()) {
                                appPrint(selectedPrinter, printTemplateSize,linknum, subtype);
                            } else {
                                // The loading dialog stays up until appPrint dismisses it, once
                                // the last download has reported back.
                                showLoadingTipDialog("加载中...");
                                for (int i = 0; i < picList.size(); i++) {
                                    final int pos = i;
                                    ImageDownloadUtil.download(getApplicationContext(), picList.get(i).getPic_list().get(0).getPic_hd_src(), new ImageDownloadUtil.DownloadResultListener() {
                                        @Override
                                        public void onSuccess(String path) {
                                            // On success the remote source is replaced by the
                                            // downloaded local path, so the printer works from the
                                            // local file.
                                            finished.set(pos, true);
                                            picList.get(pos).getPic_list().get(0).setPic_hd_src(path);
                                            // The callback that completes the last pending
                                            // download starts printing. With two images, the first
                                            // success leaves flags [true, false] and nothing
                                            // happens; the second result makes them [true, true]
                                            // and appPrint runs.
                                            if (isDownloadCompleted(finished)) {
                                                appPrint(selectedPrinter, printTemplateSize,linknum, subtype);
                                            }
                                        }

                                        @Override
                                        public void onFailed() {
                                            // A failed download still counts as done and its
                                            // source is blanked, so one bad image does not stop
                                            // the print from starting.
                                            finished.set(pos, true);
                                            picList.get(pos).getPic_list().get(0).setPic_hd_src("");
                                            if (isDownloadCompleted(finished)) {
                                                appPrint(selectedPrinter, printTemplateSize,linknum, subtype);
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    }
                }

                @Override
                public void onCancle() {

                }
            });
        } else {
            // The older menu offers two rows, in-app printing (position 0) and PC printing
            // (position 1), plus a delivery-order checkbox whose starting state comes from
            // preferences.
            List<BottomMenuCheckBoxDialog.ItemBean> itemList = new ArrayList<>();
            itemList.add(new BottomMenuCheckBoxDialog.ItemBean(getString(R.string.ws_print_order_mobile), null));
            itemList.add(new BottomMenuCheckBoxDialog.ItemBean(getString(R.string.ws_print_order_pc), null));
            mBottomMenuCheckBoxDialog = new BottomMenuCheckBoxDialog(OrderDetailActivity.this, getString(R.string.ws_cb_text_delivery_order), PreferenceUtil.getBoolean(getApplicationContext(), "is_delivery_order", false), itemList, new BottomMenuCheckBoxDialog.OnItemClickListener() {
                public void itemClick(View view, int pos, boolean checked) {
                    // The checkbox state is saved on every row tap, so it becomes the starting
                    // state the next time the menu is built.
                    PreferenceUtil.commitBoolean(getApplicationContext(), "is_delivery_order", checked);
                    dismissBottomMenuDialog();
                    if (pos == 0) {
                        // 应用内打印
                        mOrderDetailBean.setAttachInfo(CommonCache.getInstance(getCurContext()).getPrintExtraMessage());
                        // In-app printing here uses the default printer read in initView; with
                        // none set, only a toast is shown.
                        if (mPrinterDeviceBean == null) {
                            showToastShort(R.string.ws_printer_no_default);
                        } else {
                            // The printer helper is picked by the printer's model id; the checkbox
                            // flag travels with the order as the delivery-order choice.
                            PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), OrderDetailActivity.this).print(mPrinterDeviceBean, mOrderDetailBean, checked, new ConnectPrinterListener() {
                                @Override
                                public void connectFailed(int errorCode, String msg) {
                                    showToastShort(R.string.ws_print_fail_common_tip);
                                }

                                @Override
                                public void connectSuccess() {
                                    showToastShort(R.string.ws_print_success);
                                }
                            });
                        }
                    } else if (pos == 1) {
                        // PC端打印
                        cloudPrint(checked);
                    }
                }
            });
            // Tapping outside or pressing back closes the menu without printing.
            mBottomMenuCheckBoxDialog.setCanceledOnTouchOutside(true);
            mBottomMenuCheckBoxDialog.setCancelable(true);
        }
    }

    /**
     * Returns the AND of all flags; a null or empty list counts as complete. For example [true,
     * false] gives false and [true, true] gives true.
     */
    boolean isDownloadCompleted(List<Boolean> list) {
        boolean finish = true;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                finish = finish && list.get(i);
            }
        }
        return finish;
    }

    private void appPrint(PrinterDeviceBean selectedPrinter, PrintTemplateDetailBean printTemplateSize, int nNum, final int subtype) {
        // Closes the download loading dialog first; when no images were fetched it was never
        // shown.
        dismissLoadingTipDialog();
        PrinterHelper.getPrinterUtil(selectedPrinter.getModelId(), OrderDetailActivity.this).print(selectedPrinter, mOrderDetailBean, printTemplateSize,nNum, new ConnectPrinterListener() {
            @Override
            public void connectFailed(int errorCode, String msg) {
                // Error code 1911 carries a message from the printer code, which is shown as is;
                // every other failure shows the generic print-failure text.
                if (errorCode == 1911) {
                    /* 自定义提示内容 */
                    showToastShort(msg);
                } else {
                    showToastShort(R.string.ws_print_fail_common_tip);
                }
            }

            @Override
            public void connectSuccess() {
                showToastShort(R.string.ws_print_success);
            }
        });
    }

    /**
     * Sends a PC print job for the loaded order: the user token, order id, login shop id, order
     * number, and printType 1 for a delivery order or 0 otherwise.
     */
    private void cloudPrint(final boolean printType) {//pc端打印
        final String key = PreferenceUtil.getUserBasicInfo(getCurContext()).getToken();
        SaleOrderDetailInfo saleOrderDetailInfo = new SaleOrderDetailInfo();
        saleOrderDetailInfo.saleId = mOrderDetailBean.getOrderId();
        saleOrderDetailInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        saleOrderDetailInfo.orderNumber = mOrderDetailBean.getOrderNumber();
        PrintOnPCInfo info = new PrintOnPCInfo();
        info.saleOrderDetailInfo = saleOrderDetailInfo;
        info.token = key;
        info.saleOrderDetailInfo.printType = printType ? 1 : 0;
        IndependentNetworkRequestManager.RequestForPcPrinter(info, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("ssd request fail");
                // OkHttp delivers callbacks off the main thread, so each toast is posted to a
                // main-looper Handler before it touches the UI.
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable run = new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.ws_status_1, Toast.LENGTH_SHORT).show();
                    }
                };
                handler.post(run);

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable run = new Runnable() {
                    public void run() {
                        if (response.isSuccessful()) {
                            showToastShort(R.string.ws_status_200);
                        } else {
                            // A non-2xx reply is turned into text by status code, falling back to
                            // the generic 4000 message when the code has no entry.
                            ToastUtil.showShort(getCurContext(), HttpStatusConstants.getStatusMessage(getCurContext(), response.code(), getString(R.string.ws_status_4000)));
                        }
                    }
                };
                handler.post(run);

            }
        });
    }

    /**
     * Dismisses only the flavor chosen by bIsNew, and only if it exists and is showing.
     */
    public void dismissBottomMenuDialog() {
        if (bIsNew) {
            if (mBottomSelectPrinterDialog != null && mBottomSelectPrinterDialog.isShowing()) {
                mBottomSelectPrinterDialog.dismiss();
            }
        } else {
            if (mBottomMenuCheckBoxDialog != null && mBottomMenuCheckBoxDialog.isShowing()) {
                mBottomMenuCheckBoxDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses the menu, unregisters the picker's broadcast receiver and drops the reference, so
     * a later show builds a fresh dialog.
     */
    public void destroyBottomMenuDialog() {
        if (bIsNew) {
            dismissBottomMenuDialog();
            if (mBottomSelectPrinterDialog != null) {
                mBottomSelectPrinterDialog.unregisterSelectBroadcast();
                mBottomSelectPrinterDialog = null;
            }
        } else {
            dismissBottomMenuDialog();
            mBottomMenuCheckBoxDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the print menu first, then disconnects the printer helper for the default
        // printer's model, if there is a default printer.
        destroyBottomMenuDialog();
        if (mPrinterDeviceBean != null) {
            CommonPrinterUtil printerUtil = PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), OrderDetailActivity.this);
            if (printerUtil != null) {
                printerUtil.disconnect();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                // Any returned data triggers a reload, whatever the result code. Missing extras
                // fall back to type 0, status 2 and id 0. The reload always goes through
                // updateOrderDetail, not the pay/receive request.
                if (data != null) {
                    mOrderType = data.getIntExtra("type111", 0);
                    mOrderStatus = data.getIntExtra("order_status", 2);
                    mOrderId = data.getLongExtra("sale_id",0);
                    resultPresenter.updateOrderDetail(mOrderType);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only ever hides or re-shows a button that the caller has already decided to show. Returns
     * (3, 5) need the return-pay permission and refundFlag false; sales need the sale-pay
     * permission and saleFlag false; check-in and purchase pre-orders need their pay permission;
     * other types are left as they are.
     */
    private void initBtnPayStatus() {
        if (mBtnPay != null) {
            if (mOrderType == 3
                    || mOrderType == 5) {
                mBtnPay.setVisibility(PermissionControlUtil.isGoodsReturnPayPermissionOwned(getApplicationContext()) && !CommonCache.getInstance(getCurContext()).getCashierStatusInfo().refundFlag?View.VISIBLE:View.GONE);
            } else if (mOrderType == 0) {
                mBtnPay.setVisibility(PermissionControlUtil.isSalePayPermissionOwned(getApplicationContext()) && !CommonCache.getInstance(getCurContext()).getCashierStatusInfo().saleFlag?View.VISIBLE:View.GONE);
            } else if (mOrderType == 1) {
                mBtnPay.setVisibility(PermissionControlUtil.isCheckInPayPermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
            } else if (mOrderType == 12) {
                mBtnPay.setVisibility(PermissionControlUtil.isCheckInPrePayPermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * Permission gate for the title-bar action on sales, check-ins, returns and allocations; other
     * types keep whatever visibility the caller set.
     */
    private void initRevokeStatus(TextView view) {
        if (mOrderType == 0) {
            view.setVisibility(PermissionControlUtil.isSaleRevokePermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
        }
        if (mOrderType == 1) {
            view.setVisibility(PermissionControlUtil.isCheckInRevokePermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
        }
        if (mOrderType == 3
                || mOrderType == 5) {
            view.setVisibility(PermissionControlUtil.isGoodsReturnRevokePermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
        }
        if (mOrderType == 6) {
            view.setVisibility(PermissionControlUtil.isAllocationRevokePermissionOwned(getApplicationContext())?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Only sales act here: opens the sale editor in mode 5 with this order's id, then records one
     * recordUAT key. mOrderSubContent wins when non-empty; otherwise the key depends on status 2,
     * 1 or 3, and any other status records nothing.
     */
    public void oneMoreBill() {
        if(mOrderType == 0){
            Intent intent = new Intent(this,SaleMainActivity.class);
            intent.putExtra("type",5);
            intent.putExtra("id111",mOrderDetailBean.getOrderId());
            startActivity(intent);
            if (!TextUtils.isEmpty(mOrderSubContent)) {
                CommonCache.recordUAT(mOrderSubContent);
            } else {
                if(mOrderStatus == 2){
                    CommonCache.recordUAT("app_finished_once_again");
                } else if (mOrderStatus == 1) {
                    CommonCache.recordUAT("app_unfinished_once_again");
                } else if (mOrderStatus == 3) {
                    CommonCache.recordUAT("app_cancelled_onece_again");
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }
}
