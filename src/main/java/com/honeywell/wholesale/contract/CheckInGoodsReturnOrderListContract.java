/*
 * Declares the contract for the purchase goods-return order list. The presenter has six list
 * methods, from getPurchaseList to getDebtPayList, and each takes the same refresh direction,
 * begin time and PurchaseOrderListInfo. The model offers one getPurchaseOrderList call, and the
 * view has one updateCheckInGoodsReturnList. All six variants therefore share a single request
 * type and a single result type.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 进货退货单列表页面的contract
 */
public class CheckInGoodsReturnOrderListContract {

    public interface ICheckInGoodsReturnOrderListPresenter {

        /**
         * The direction and begin time are plain Strings passed next to the request object, not
         * inside it, and the model call takes only the request object.
         */
        void getPurchaseList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);

        void getUnpayedList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);

        void getNoCancelPayList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);

        void getFinshPayList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);

        void getCanceledPayList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);

        void getDebtPayList(String refreshDriect, String beginTime, PurchaseOrderListInfo purchaseOrderListInfo);
    }

    public interface ICheckInGoodsReturnOrderListView extends BaseViewInterface {
        /**
         * Receives the refresh direction alongside the result, so the view learns how to apply the
         * page from the caller rather than from the result itself.
         */
        void updateCheckInGoodsReturnList(String refreshDirect, PurchaseOrderListResult purchaseOrderListResult);
    }

    public interface ICheckInGoodsReturnOrderListModel {
        void getPurchaseOrderList(PurchaseOrderListInfo purchaseOrderListInfo, HttpResultCallBack<PurchaseOrderListResult> httpResultCallBack);
    }
}
