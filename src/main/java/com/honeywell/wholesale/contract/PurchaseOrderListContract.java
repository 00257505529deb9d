/*
 * Defines the lists of purchase orders. Seven presenter queries share a date type, start date and
 * PurchaseOrderListInfo, while the model offers one fetch returning PurchaseOrderListResult. The
 * view has a single update that takes a type string with the result.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseOrderListContract {
    public interface IPurchaseOrderListModel{
        void getPurchaseOrderList(PurchaseOrderListInfo infoModel, HttpResultCallBack<PurchaseOrderListResult> httpCallBack);
    }

    public interface IPurchaseOrderListPresenter{
        void getDraftList(String dateType, String startDate, PurchaseOrderListInfo infoModel);
        void getPurchaseList(String dateType, String startDate, PurchaseOrderListInfo infoModel);
        void getUnpayedList(String dateType, String startDate, PurchaseOrderListInfo infoModel);

        /**
         * These four queries share names and parameter order with four of the loss order list
         * queries, differing only in the info type.
         */
        void getFinshPayList(String dateType, String startDate, PurchaseOrderListInfo infoModel);
        void getNoCancelPayList(String dateType, String startDate, PurchaseOrderListInfo infoModel);
        void getDebtPayList(String dateType, String startDate, PurchaseOrderListInfo infoModel);
        void getCanceledPayList(String dateType, String startDate, PurchaseOrderListInfo infoModel);

    }

    public interface IPurchaseOrderListView extends BaseViewInterface{
        /**
         * With every query type ending in this one method, the type string is what tells the view
         * which list a result belongs to.
         */
        void updatePurchaseList(String type, PurchaseOrderListResult purchaseOrderListResult);
    }
}
