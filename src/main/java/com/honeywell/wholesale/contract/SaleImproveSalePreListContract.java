/*
 * Declares the roles for a pre-sale history list: the presenter takes a date range and a
 * SalesOrderListInfo, the model fetches by the info object alone through HttpResultCallBack, and
 * the view receives the result with its total count as a String.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 销售出库历史预售界面契约
 */
public class SaleImproveSalePreListContract {

    public interface ISaleImproveSalePreListView  extends BaseViewInterface {
        void updateSalesList(String totalCount,SalesOrderListResult result);
    }

    public interface ISaleImproveSalePreListPresenter {
        void getSalesList(String startDate, String endDate, SalesOrderListInfo info);
    }

    public interface ISaleImproveSalePreListModel {
        void getSalesOrderList(SalesOrderListInfo info, HttpResultCallBack<SalesOrderListResult> callBack);
    }

}
