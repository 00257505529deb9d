/*
 * Declares the roles for the sales order history screen, which shows filtered order lists and can
 * delete a draft. The presenter offers one method per filter, each taking a date range plus a
 * SalesOrderListInfo. The model exposes only a general list call and a draft call, both keyed by
 * the info object. Deleting returns EmptyResult, and the view gets the row position back.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 销售出库历史界面契约
 */

public class SalesOrderListContract {

    public interface ISalesOrderListView  extends BaseViewInterface {
        void updateSalesList(String totalCount,SalesOrderListResult result);
        /**
         * position is the pos given to deleteDraft, so the view can drop that row.
         */
        void deleteDraftSuccess(int position);
    }

    public interface ISalesOrderListPresenter {
        void getSalesList(String startDate, String endDate, SalesOrderListInfo info);
        void deleteDraft(int pos, DeleteSaleDraftInfo deleteSaleDraftInfo);//删除草稿
        void getNoCancelPayList(String startDate, String endDate, SalesOrderListInfo info);//未收款列表
        void getCanceledPayList(String startDate, String endDate, SalesOrderListInfo info);//已作废列表
        void getFinshPayList(String startDate, String endDate, SalesOrderListInfo info);//已收款列表
        void getDebtPayList(String startDate, String endDate, SalesOrderListInfo info);//欠款列表
        void getGoodsReturnNoCancelPayList(String startDate, String endDate, SalesOrderListInfo info);//退货订单待作废订单
        void getDraftList(String startDate, String endDate, SalesOrderListInfo info);//草稿列表
        void getUnpayedList(String startDate, String endDate, SalesOrderListInfo info);//未付款列表
    }

    public interface ISalesOrderListModel {
        void getSalesOrderList(SalesOrderListInfo info, HttpResultCallBack<SalesOrderListResult> callBack);
        /**
         * Same request and result types as getSalesOrderList, but drafts go through their own
         * call.
         */
        void getDraft(SalesOrderListInfo info, HttpResultCallBack<SalesOrderListResult> callBack);
        void deleteDraft(DeleteSaleDraftInfo info, HttpResultCallBack<EmptyResult> callBack);
    }
}
