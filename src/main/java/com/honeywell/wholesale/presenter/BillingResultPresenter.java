/*
 * Loads, cancels and prints finished orders for the billing result screen. updateOrderDetail
 * routes a numeric order type to one loader. Each loader takes the view's detail info, casts it to
 * the request type that kind of order needs, and calls one of two models. Most loaders turn the
 * reply into an OrderDetailBean through a DocumentsDealingModel converter so one view method can
 * show any kind, while pay/receive and cost/income results go to their own view methods. Every
 * detail load also triggers a print-extra fetch, whose text is kept in CommonCache for later
 * printing.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.BillingResultContract;
import com.honeywell.wholesale.entity.AllocationOrderDetailResult;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderDetailInfo;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrintExtraResult;
import com.honeywell.wholesale.entity.PrintOnPCInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseRollBackInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.model.BillingResultModel;
import com.honeywell.wholesale.model.BillingResultModel02;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class BillingResultPresenter extends BasePresenter implements BillingResultContract.IBillingResultPresenter{
    BillingResultContract.IBillingResultView mResultView ;
    /**
     * The older model serves pay/receive, cost/income, sale cancel, print extra and PC printing.
     */
    BillingResultContract.IBillingResultModel mResultModel ;
    /**
     * The newer model serves every other detail load, plus rollback and the goods-return and
     * allocation cancels.
     */
    BillingResultContract.IBillingResultModel mResultModel02 ;
    /**
     * Supplies the login shop id for getPrintExtra; printOnPc uses its own context argument
     * instead.
     */
    Context context ;

    public BillingResultPresenter(Context context , BillingResultContract.IBillingResultView mResultView) {
        this.mResultView = mResultView;
        this.mResultModel = new BillingResultModel();
        this.mResultModel02 = new BillingResultModel02() ;
        this.context = context ;
    }

    @Override
    public void updateOrderDetail(int orderType) {
        // Types 0 and 11 load as sale orders, 1 and 12 as purchases, and 9 and 10 both as
        // cost/income; for example, 13 goes to updateCheckinGoodsReturn. Any type without a case,
        // such as 2, loads no detail at all.
        switch (orderType) {

            case 0:
            case 11:
                updateSaleOrderDetail();
                break;
            case 1:
            case 12:
                updatePurchaseOrderDetail();
                break;
            case 3:
                updateGoodsreturnOrderDetail();
                break;
            case 4:
                updateLossOrderDetail();
                break;
            case 5:
                updateBillingGoodsreturnOrderDetail();
                break ;
            case 6:
                updateAllocationOrderDetail();
                break ;
            case 9:
                updateCostAndIncomeOrderDetail();
                break ;
            case 10:
                updateCostAndIncomeOrderDetail();
                break ;
            case 13:
                updateCheckinGoodsReturn();
                break ;
            case 14:
                updateStockTaking();
                break ;
        }

        // Runs after the switch for every orderType, including unmatched ones, so the print extra
        // text is refreshed whenever a detail load is requested.
        getPrintExtra();
    }

    public void updateStockTaking() {
        // Each loader casts the view's detail info to its own request type, so the view must
        // supply the class that matches the orderType it passed, or a ClassCastException follows.
        StockTakingDraftInfo detailInfo = (StockTakingDraftInfo) mResultView.getDetailInfo();
        mResultModel02.updateStockTakingInfo(detailInfo, new BasePresenter.SimpleCallBack<StockTakingOrderDetail>(mResultView) {
            @Override
            public void success(StockTakingOrderDetail stockTakingOrderDetail) {
                // Converting into OrderDetailBean lets all these loaders share the single
                // updateOrderDetailResult view method.
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferStockTakingOrder(stockTakingOrderDetail);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }

    @Override
    public void updateOrderPayReceiveDetail(int orderType ,int payReceiveStatus) {
        // The request is built only from the view's detail info, and the result goes to a
        // dedicated view method without conversion.
        ContactPayReceiveOrderDetailInfo detailInfo = (ContactPayReceiveOrderDetailInfo) mResultView.getDetailInfo();

        mResultModel.updatePayReceiveInfo(detailInfo,new BasePresenter.SimpleCallBack<ContactPayreceiveOrderDetailResult>(mResultView) {
            @Override
            public void success(ContactPayreceiveOrderDetailResult contactPayreceiveOrderDetailResult) {
                mResultView.updatepayReceiveOrderDetailResult(contactPayreceiveOrderDetailResult);
            }
        });
    }

    public void updateCheckinGoodsReturn() {
        // Kept final because the success callback reads info.orderType when converting the reply.
        final PurchaseOrderDetailInfo info = (PurchaseOrderDetailInfo) mResultView.getDetailInfo();
        mResultModel02.updatePurchaseGoodsReturnResultInfo(info, new BasePresenter.SimpleCallBack<PurchaseOrderDetailResult>(mResultView) {
            @Override
            public void success(PurchaseOrderDetailResult purchaseOrderDetailResult) {
                // Uses the same purchase converter from DocumentsDealingModel as
                // updatePurchaseOrderDetail, keyed by the request's own order type.
                OrderDetailBean orderDetailBean = DocumentsDealingModel.transferPurchaseOrderBeanToOrderDetail(info.orderType, purchaseOrderDetailResult);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }

    public void updateLossOrderDetail() {
        SaleOrderDetailInfo detailInfo = (SaleOrderDetailInfo) mResultView.getDetailInfo();
        mResultModel02.updateLossResultInfo(detailInfo , new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(mResultView) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                // Loss orders share the sale request and result types but have their own
                // converter.
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferLossOrderDetail(saleOrderDetailResult);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }

    private void updateCostAndIncomeOrderDetail() {
        // Serves both types 9 and 10 with one request, through the older model.
        ContactPayReceiveOrderDetailInfo detailInfo = (ContactPayReceiveOrderDetailInfo) mResultView.getDetailInfo();
        mResultModel.updateCostAndIncomeInfo(detailInfo, new BasePresenter.SimpleCallBack<ContactCostAndIncomeResult>(mResultView) {
            @Override
            public void success(ContactCostAndIncomeResult contactCostAndIncomeResult) {
                mResultView.updateCostAndIncomeDetailResult(contactCostAndIncomeResult);
            }
        });
    }

    private void updateAllocationOrderDetail() {
        SaleOrderDetailInfo detailInfo = (SaleOrderDetailInfo) mResultView.getDetailInfo();
        // The request's orderType is overwritten with 6 on the view's own object before sending,
        // whatever it held before.
        detailInfo.orderType = 6 ;
        mResultModel02.updateAllocationInfo02(detailInfo, new BasePresenter.SimpleCallBack<AllocationOrderDetailResult>(mResultView) {
            @Override
            public void success(AllocationOrderDetailResult allocationOrderDetailResult) {
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferAllocationOrderBeanToOrderDetail(allocationOrderDetailResult) ;
                mResultView.updateOrderDetailResult(orderDetailBean);

            }
        });
    }

    private void updateGoodsreturnOrderDetail() {
        SaleOrderDetailInfo saleOrderDetailInfo = (SaleOrderDetailInfo) mResultView.getDetailInfo();
        // The request goes out with orderType 1, while the reply below is converted as type 3, the
        // value that routed here.
        saleOrderDetailInfo.orderType = 1 ;
        mResultModel02.updateGoodsReturnInfo(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(mResultView) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferOrderBeanToOrderDetail(3,saleOrderDetailResult);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }

    private void updateBillingGoodsreturnOrderDetail() {
        SaleOrderDetailInfo saleOrderDetailInfo = (SaleOrderDetailInfo) mResultView.getDetailInfo();
        // Matches the goods-return loader, except that type 5 is used for both the request and the
        // converter.
        saleOrderDetailInfo.orderType = 5 ;
        mResultModel02.updateGoodsReturnInfo(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(mResultView) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferOrderBeanToOrderDetail(5,saleOrderDetailResult);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }


    private void updateSaleOrderDetail() {
        //SaleOrder Result detail
        final SaleOrderDetailInfo info = (SaleOrderDetailInfo) mResultView.getDetailInfo();
        mResultModel02.updateBillingResultInfo(info, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(mResultView) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                // Unlike the return loaders, the conversion type is derived from the request
                // through BeanConstance.transferOrderTye rather than fixed.
                OrderDetailBean orderDetailBean = DocumentsDealingModel02.transferOrderBeanToOrderDetail(BeanConstance.transferOrderTye(info.orderType),saleOrderDetailResult);
                mResultView.updateOrderDetailResult(orderDetailBean);
            }
        });
    }

    private void updatePurchaseOrderDetail() {
        final PurchaseOrderDetailInfo info=  (PurchaseOrderDetailInfo) mResultView.getDetailInfo();
        // Only this loader checks for null; with no detail info nothing is requested and the view
        // keeps its current content.
        if(info!=null){
            mResultModel02.updatePurchaseResultInfo(info,new BasePresenter.SimpleCallBack<PurchaseOrderDetailResult>(mResultView) {
                @Override
                public void success(PurchaseOrderDetailResult purchaseOrderDetailResult) {
                    OrderDetailBean orderDetailBean = DocumentsDealingModel.transferPurchaseOrderBeanToOrderDetail(info.orderType,purchaseOrderDetailResult);
                    mResultView.updateOrderDetailResult(orderDetailBean);
                }
            });
        }

    }

    @Override
    public void cancelOrder(SaleOrderCancelInfo info) {
        // Sale cancels go through the older model; rollback and the goods-return and allocation
        // cancels below use the newer one.
        mResultModel.cancelOrder(info, new BasePresenter.SimpleCallBack<SaleOrderCancelResult>(mResultView) {
            @Override
            public void success(SaleOrderCancelResult saleOrderCancelResult) {
                // All four cancel and rollback paths report the same cancelOrderSuccess, so the
                // view cannot tell which one finished.
                mResultView.cancelOrderSuccess();
            }
        });
    }

    @Override
    public void rollbackPurchase(PurchaseRollBackInfo info) {
        mResultModel02.rollbackOrder(info, new BasePresenter.SimpleCallBack<EmptyResult>(mResultView) {
            @Override
            public void success(EmptyResult emptyResult) {
                mResultView.cancelOrderSuccess();
            }
        });
    }

    @Override
    public void cancelGoodsReturnOrder(SaleOrderCancelInfo info) {
        mResultModel02.cancelGoodsReturnOrder(info, new BasePresenter.SimpleCallBack<SaleOrderCancelResult>(mResultView) {
            @Override
            public void success(SaleOrderCancelResult saleOrderCancelResult) {
                mResultView.cancelOrderSuccess();
            }
        });
    }

    @Override
    public void cancelAllocationOrder(SaleOrderCancelInfo info) {
        mResultModel02.cancelAllocationOrder(info, new BasePresenter.SimpleCallBack<SaleOrderCancelResult>(mResultView) {
            @Override
            public void success(SaleOrderCancelResult saleOrderCancelResult) {
                mResultView.cancelOrderSuccess();
            }
        });
    }

    @Override
    public void getPrintExtra() {
        // The shop id comes from the context given to the constructor.
        ShopIdItem item = new ShopIdItem(PreferenceUtil.getLoginShopId(context)) ;
        mResultModel.getPrintExtraMessage(item, new BasePresenter.SimpleCallBack<PrintExtraResult>(mResultView) {
            @Override
            public void success(PrintExtraResult printExtraResult) {
                // A null reply leaves whatever message the cache already holds.
                if(printExtraResult!=null){
                    CommonCache.getInstance(null).setPrintExtraMessage(printExtraResult.printAttachedInformation);
                }

            }

            @Override
            public void onFailed(String msg, int type) {
                // Default failure handling runs first, then the cached text is set to empty so an
                // earlier message is not reused for printing.
                super.onFailed(msg, type);
                CommonCache.getInstance(null).setPrintExtraMessage("");
            }

        });
    }

    @Override
    public void printOnPc(Context context,long saleId, String orderNumber) {
        // Reads the token and shop id through the context passed in, not the field, and wraps them
        // with the sale id and order number into one print request.
        String mToken = PreferenceUtil.getUserBasicInfo(context).getToken();
        SaleOrderDetailInfo info = new SaleOrderDetailInfo();
        info.saleId = saleId;
        info.shopId = PreferenceUtil.getLoginShopId(context);
        info.orderNumber = orderNumber;
        PrintOnPCInfo printOnPCInfo = new PrintOnPCInfo();
        printOnPCInfo.saleOrderDetailInfo = info;
        printOnPCInfo.token = mToken;
        mResultModel.printOnPc(printOnPCInfo, new SimpleCallBack<EmptyResult>(mResultView) {
            @Override
            public void success(EmptyResult emptyResult) {
                // Reports through the view's generic success callback, not a print-specific one.
                mResultView.success();
            }
        });
    }

    @Override
    public void deleteDraft() {

    }
}
